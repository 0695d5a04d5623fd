/*
 * Two genders, each with a code equal to its constant name and a Chinese display text returned by
 * message().
 */
package com.alsabex.common.lang.enums;

/**
 * 性别
 */
public enum GenderEnum implements Messageable {

    MALE("MALE", "男"),
    FEMALE("FEMALE", "女");

    private final String code;
    private final String message;

    GenderEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }
}
