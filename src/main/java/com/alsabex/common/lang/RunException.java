/*
 * Unchecked exception whose extra constructors take a StringBuilder or StringBuffer message and
 * turn it to text through toText before delegating to the String constructors.
 */
package com.alsabex.common.lang;

/**
 * 运行时异常，消息可以用StringBuilder或StringBuffer给出
 */
public class RunException extends RuntimeException {

    private static final long serialVersionUID = 6120372816519364120L;

    public RunException() {
        super();
    }

    public RunException(String msg) {
        super(msg);
    }

    public RunException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public RunException(Throwable cause) {
        super(cause);
    }

    public RunException(StringBuilder msg) {
        this(toText(msg));
    }

    public RunException(StringBuffer msg) {
        this(toText(msg));
    }

    public RunException(StringBuilder msg, Throwable cause) {
        this(toText(msg), cause);
    }

    public RunException(StringBuffer msg, Throwable cause) {
        this(toText(msg), cause);
    }

    private static String toText(CharSequence msg) {
        // A null builder becomes a null message rather than the text "null" that String.valueOf
        // would give.
        return msg == null ? null : msg.toString();
    }
}
