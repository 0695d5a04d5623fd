/*
 * Reports an expression error as a RunException. Every constructor passes its arguments straight
 * to the matching RunException constructor, and builder and buffer messages go unconverted.
 */
package com.alsabex.common.lang;

/**
 * 表达式异常类
 */
public class ExpressionException extends RunException {

    private static final long serialVersionUID = -141865235669633368L;

    public ExpressionException() {
        super();
    }

    public ExpressionException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ExpressionException(String msg) {
        super(msg);
    }

    public ExpressionException(StringBuffer msg, Throwable cause) {
        super(msg, cause);
    }

    public ExpressionException(StringBuffer msg) {
        super(msg);
    }

    public ExpressionException(StringBuilder msg, Throwable cause) {
        super(msg, cause);
    }

    public ExpressionException(StringBuilder msg) {
        super(msg);
    }

    public ExpressionException(Throwable cause) {
        super(cause);
    }

}
