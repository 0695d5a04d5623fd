package com.alsabex.common.lang.validator.impl;

import com.google.common.base.Predicate;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * HTTP url: http:// or https:// with a host, optionally a port and a path. Null is not valid.
 */
public enum HttpUrlPredicate implements Predicate<String> {

    INSTANCE;

    /**
     * The scheme must be lowercase and the host takes no IPv6 brackets. Anything after /, ? or #
     * must contain no whitespace.
     */
    private static final Pattern PATTERN = Pattern.compile("https?://[\\w-]+(\\.[\\w-]+)*(:\\d+)?([/?#]\\S*)?");

    @Override
    public boolean apply(@Nullable String input) {
        return input != null && PATTERN.matcher(input).matches();
    }
}
