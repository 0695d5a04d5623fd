package com.alsabex.common.beans;

/**
 * Scans the type of a bean's field, reached through the field itself or its methods.
 */
public interface FieldTypeScanner {

    /**
     * FIELD reaches the type through the field itself, METHOD through its methods.
     */
    enum Mode {
        FIELD, METHOD
    }
}
