/*
 * Runs bean validation on an object with the validator from ZDSValidatorFactory and turns every
 * constraint violation into a single CRequestCheckException. The public entry point hands its
 * violation set to the protected overload, which throws only when the set holds at least one
 * violation.
 */
package com.alsabex.common.lang.validator;

import com.alsabex.common.service.CRequestCheckException;

import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * JSR303参数验证工具类
 */
public class  ValidateUtils {

    /**
     * 参数验证
     *
     * @param object 待验证对象，为null时不做验证
     * @param <T>
     */
    public static <T> void validate(T object) {

        // A null object counts as valid, so no validator call is made and nothing is thrown.
        if (object == null) {
            return;
        }

        Set<ConstraintViolation<T>> constraintViolations = ZDSValidatorFactory.INSTANCE.getValidator().validate(object);
        validate(constraintViolations);

    }


    /**
     * @param constraintViolations 验证结果
     * @param <T>
     * @throws com.alsabex.common.service.CRequestCheckException 存在验证错误时抛出
     */
    protected static <T> void validate(Set<ConstraintViolation<T>> constraintViolations)
            throws CRequestCheckException {

        CRequestCheckException exception = null;

        if ((constraintViolations != null) && !constraintViolations.isEmpty()) {

            exception = new CRequestCheckException();

            for (ConstraintViolation<T> constraintViolation : constraintViolations) {

                // Each violation adds its property path, such as "user.name", with its message;
                // the loop finishes before the single throw below.
                exception.addError(constraintViolation.getPropertyPath().toString(), constraintViolation.getMessage());

            }

        }

        if (exception != null) {

            throw exception;

        }

    }

}
