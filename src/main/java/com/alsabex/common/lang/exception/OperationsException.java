package com.alsabex.common.lang.exception;

/**
 * 系统操作错误异常
 * 
 * @see SystemException
 */
public class OperationsException extends SystemException {

    /**
     * Fixed serial version for serialization compatibility.
     */
    private static final long serialVersionUID = -4413878292859506933L;

    /**
     * 构造方法。
     */
    public OperationsException() {}

    /**
     * 受保护的构造方法。
     * 
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param enableSuppression {@link #addSuppressed(Throwable)}、{@link #getSuppressed()}
     *            启用与否， 异常进行抑制
     * @param writableStackTrace {@link #getStackTrace()}、{@link #setStackTrace(StackTraceElement[])}
     *            是否可写，将堆栈丢弃
     */
    protected OperationsException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        // Protected, so only subclasses can turn off suppression or stack trace writing.
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public OperationsException(String message, Throwable cause) {
        // The message is passed through unchanged; no prefix is added here.
        super(message, cause);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public OperationsException(String message) {
        super(message);
    }

    /**
     * 构造方法。
     * 
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public OperationsException(Throwable cause) {
        // The message is derived from the cause by the Throwable contract.
        super(cause);
    }
}
