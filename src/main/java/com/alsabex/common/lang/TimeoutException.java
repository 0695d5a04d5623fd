/*
 * Signals a timeout as a SystemException, either without a message or with one passed up.
 */
package com.alsabex.common.lang;

import com.alsabex.common.lang.exception.SystemException;

/**
 * 超时异常
 */
public class TimeoutException extends SystemException {
    private static final long serialVersionUID = 5419788348258892009L;

    public TimeoutException() {
    }

    public TimeoutException(String msg) {
        super(msg);
    }
}
