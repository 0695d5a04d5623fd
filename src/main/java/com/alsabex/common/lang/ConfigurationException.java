/*
 * Signals a configuration error as a BasicInformationException. Each constructor takes an optional
 * message and cause, and the message may be a String, StringBuilder or StringBuffer.
 */
package com.alsabex.common.lang;

import com.alsabex.common.lang.exception.BasicInformationException;

/**
 * 配置异常
 */
public class ConfigurationException extends BasicInformationException {
    private static final long serialVersionUID = -616420747272304687L;

    public ConfigurationException() {
        super();
    }

    public ConfigurationException(String msg) {
        super(msg);
    }

    /**
     * Same conversion as the cause-taking builder form, with no cause.
     */
    public ConfigurationException(StringBuilder msg) {
        super(msg == null ? null : msg.toString());
    }

    /**
     * A buffer is turned into text here as well, and null stays null.
     */
    public ConfigurationException(StringBuffer msg) {
        super(msg == null ? null : msg.toString());
    }

    public ConfigurationException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * The builder and buffer forms convert the message to text here. A null builder gives a null
     * message.
     */
    public ConfigurationException(StringBuilder msg, Throwable cause) {
        super(msg == null ? null : msg.toString(), cause);
    }

    public ConfigurationException(StringBuffer msg, Throwable cause) {
        super(msg == null ? null : msg.toString(), cause);
    }
}
