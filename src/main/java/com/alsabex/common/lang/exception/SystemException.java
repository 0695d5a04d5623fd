/*
 * Unchecked base exception whose constructors mirror RuntimeException's; the protected
 * four-argument one builds instances without suppression or a stack trace, as Exceptions does with
 * enableSuppression true and writableStackTrace false.
 */
package com.alsabex.common.lang.exception;

/**
 * 系统异常，本包异常的基类
 */
public class SystemException extends RuntimeException {

    private static final long serialVersionUID = -2618460213598713340L;

    public SystemException() {}

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }

    public SystemException(Throwable cause) {
        super(cause);
    }

    protected SystemException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
