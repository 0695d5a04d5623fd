/*
 * Unchecked exception that SimpleExecutorService throws around a failed Callable, keeping message
 * and cause.
 */
package com.alsabex.common.execute;

/**
 * 执行Callable异常
 */
public class CallException extends RuntimeException {
	private static final long serialVersionUID = 7725273289936884163L;
	public CallException(String message,Throwable cause){
        super(message,cause);
    }
}
