/*
 * Enum singleton that builds the default Bean Validation validator once, on first use of the enum,
 * and returns that same instance.
 */
package com.alsabex.common.lang.validator;

import javax.validation.Validation;
import javax.validation.Validator;

/**
 * 共享的JSR303校验器
 */
public enum ZDSValidatorFactory {

    INSTANCE;

    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    public Validator getValidator() {
        return validator;
    }
}
