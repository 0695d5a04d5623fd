package com.alsabex.common.lang.validator.impl;

import com.google.common.base.Predicate;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Mobile phone no.: 11 digits starting with 1. Null is not valid.
 */
public enum MobileNoPredicate implements Predicate<String> {

    INSTANCE;

    /**
     * Only the leading 1 and the length are checked. No country prefix, spaces or dashes are
     * allowed.
     */
    private static final Pattern PATTERN = Pattern.compile("1\\d{10}");

    @Override
    public boolean apply(@Nullable String input) {
        return input != null && PATTERN.matcher(input).matches();
    }
}
