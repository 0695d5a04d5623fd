/*
 * SystemException subtype whose constructors pass straight to the parent; the protected
 * four-argument form lets subclasses turn off suppression or the stack trace.
 */
package com.alsabex.common.lang.exception;

/**
 * 外部系统错误异常
 * 
 * @see SystemException
 */
public class ExternalSystemException extends SystemException {

    private static final long serialVersionUID = 4135712245068741736L;

    public ExternalSystemException(String message) {
        super(message);
    }

    public ExternalSystemException(String message, Throwable cause) {
        super(message, cause);
    }

    protected ExternalSystemException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
