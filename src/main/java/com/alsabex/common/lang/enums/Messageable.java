/*
 * Pairs a code with a message. Enums looks up constants by either one.
 */
package com.alsabex.common.lang.enums;

public interface Messageable {

    String code();

    String message();
}
