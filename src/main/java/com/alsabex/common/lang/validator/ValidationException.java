package com.alsabex.common.lang.validator;

/**
 * The concrete exception thrown by the {@link com.alsabex.common.lang.validator.Validators} methods to indicate a
 * method argument cannot be validated.
 *
 */
public class ValidationException extends IllegalArgumentException {


    public ValidationException(){}

    /**
     * String.valueOf turns a null message into the text "null" instead of leaving the message
     * null.
     */
    public ValidationException(String message) {
        super(String.valueOf(message));
    }

    /**
     * Skipping stack capture keeps these frequent argument failures cheap; the trace of the
     * exception is therefore empty.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
