package com.alsabex.common.lang.validator.impl;

import com.google.common.base.Predicate;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Cert no.: 15 digits, or 17 digits then a digit or X. Null is not valid.
 */
public enum CertNoPredicate implements Predicate<String> {

    INSTANCE;

    /**
     * A lowercase x is also accepted. matches() needs the whole text to fit, so surrounding spaces
     * fail.
     */
    private static final Pattern PATTERN = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    @Override
    public boolean apply(@Nullable String input) {
        return input != null && PATTERN.matcher(input).matches();
    }
}
