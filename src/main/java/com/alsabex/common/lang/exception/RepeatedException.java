package com.alsabex.common.lang.exception;

/**
 * 基本重复异常
 * 
 * @see SystemException
 */
public class RepeatedException extends SystemException {

    /**
     * Fixed serial version for serialization compatibility.
     */
    private static final long serialVersionUID = 7216344528897115598L;

    /**
     * 构造方法。
     */
    public RepeatedException() {}

    /**
     * 受保护的构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @param enableSuppression {@link #addSuppressed(Throwable)}、{@link #getSuppressed()}
     *            启用与否， 异常进行抑制
     * @param writableStackTrace {@link #getStackTrace()}、{@link #setStackTrace(StackTraceElement[])}
     *            是否可写，将堆栈丢弃
     */
    protected RepeatedException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        // Protected, so only subclasses can control suppression and a writable stack trace.
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public RepeatedException(String message, Throwable cause) {
        // Base type for duplicate conditions; subclasses add the repeated value.
        super(message, cause);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public RepeatedException(String message) {
        super(message);
    }

    /**
     * 构造方法。
     * 
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public RepeatedException(Throwable cause) {
        // The message is derived from the cause by the Throwable contract.
        super(cause);
    }
}
