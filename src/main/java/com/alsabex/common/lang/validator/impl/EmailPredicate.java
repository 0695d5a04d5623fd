package com.alsabex.common.lang.validator.impl;

import com.google.common.base.Predicate;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Email address: local@domain, the domain with at least one dot. Null is not valid.
 */
public enum EmailPredicate implements Predicate<String> {

    INSTANCE;

    private static final Pattern PATTERN = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    @Override
    public boolean apply(@Nullable String input) {
        return input != null && PATTERN.matcher(input).matches();
    }
}
