package com.alsabex.common.util;

/**
 * Spring's StringUtils with the blank check of commons-lang3.
 */
public abstract class StringUtils extends org.springframework.util.StringUtils {

    /**
     * True when the text is not null and holds at least one non-whitespace character.
     */
    public static boolean isNotBlank(String str) {
        // Whitespace is what Character.isWhitespace accepts, so tabs and newlines alone count as
        // blank.
        return org.apache.commons.lang3.StringUtils.isNotBlank(str);
    }
}
