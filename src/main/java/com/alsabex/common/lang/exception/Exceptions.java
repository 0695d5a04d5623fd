package com.alsabex.common.lang.exception;

/**
 * 异常工具类
 */
public abstract class Exceptions {

    /**
     * A runtime exception that records no stack trace, for failures reported by message alone.
     */
    public static RuntimeException newRuntimeExceptionWithoutStackTrace(String message) {
        // The stack trace is not writable, so getStackTrace returns an empty array.
        return new SystemException(message, null, true, false);
    }

    public static RuntimeException newRuntimeExceptionWithoutStackTrace(Throwable cause) {
        // A null cause gives a null message.
        return new SystemException(cause == null ? null : cause.toString(), cause, true, false);
    }
}
