package com.alsabex.common.lang.exception;

/**
 * 外部系统通信错误异常
 * 
 * @see ExternalSystemException
 */
public class ExternalSystemCommunicationException extends ExternalSystemException {

    /**
     * Fixed serial version for serialization compatibility.
     */
    private static final long serialVersionUID = 245220096913565355L;

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public ExternalSystemCommunicationException(String message, Throwable cause) {
        // Keeps the cause so the underlying communication failure can still be inspected.
        super(message, cause);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public ExternalSystemCommunicationException(String message) {
        super(message);
    }
}
