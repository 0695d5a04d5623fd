package com.alsabex.common.lang.exception;

/**
 * 外部系统基本业务错误异常
 * 
 * @see ExternalSystemException
 */
public class ExternalSystemBusinessException extends ExternalSystemException {

    /**
     * Fixed serial version for serialization compatibility.
     */
    private static final long serialVersionUID = -1210612775815123128L;

    /**
     * 错误代码
     */
    protected String code;
    /**
     * 错误描述
     */
    protected String description;

    /**
     * 受保护的构造方法。
     * 
     * @param code 错误代码
     * @param description 错误描述
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @param enableSuppression {@link #addSuppressed(Throwable)}、{@link #getSuppressed()}
     *            启用与否， 异常进行抑制
     * @param writableStackTrace {@link #getStackTrace()}、{@link #setStackTrace(StackTraceElement[])}
     *            是否可写，将堆栈丢弃
     */
    protected ExternalSystemBusinessException(String code, String description, String message,
            Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        // The full form lets subclasses turn off suppression or a writable stack trace.
        super(message, cause, enableSuppression, writableStackTrace);

        this.code = code;
        this.description = description;
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @param code 错误代码
     * @param description 错误描述
     */
    public ExternalSystemBusinessException(String code, String description, String message,
            Throwable cause) {
        // Unlike the id-based exceptions, the message is passed on unchanged with no prefix.
        super(message, cause);

        this.code = code;
        this.description = description;
    }

    /**
     * 构造方法。
     * 
     * @param code 错误代码
     * @param description 错误描述
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public ExternalSystemBusinessException(String code, String description, String message) {
        this(code, description, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param code 错误代码
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public ExternalSystemBusinessException(String code, String message) {
        // Description is left null in this form; only the code and the message are set.
        this(code, null, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param code 错误代码
     */
    public ExternalSystemBusinessException(String code) {
        // Only the code is set; the description, message and cause are all null.
        this(code, null, null, null);
    }

    /**
     * 获取错误代码。
     * 
     * @return 错误代码
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取错误描述。
     * 
     * @return 错误描述
     */
    public String getDescription() {
        return description;
    }
}
