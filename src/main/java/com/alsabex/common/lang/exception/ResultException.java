/*
 * SystemException subtype with only message and message-with-cause constructors, both handed
 * straight to the parent.
 */
package com.alsabex.common.lang.exception;

/**
 * 结果异常，由结果信息携带
 * 
 * @see SystemException
 */
public class ResultException extends SystemException {

    private static final long serialVersionUID = -7039413565542917620L;

    public ResultException(String message) {
        super(message);
    }

    public ResultException(String message, Throwable cause) {
        super(message, cause);
    }
}
