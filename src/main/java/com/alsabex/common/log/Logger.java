package com.alsabex.common.log;

/**
 * A thin wrapper over slf4j {@link org.slf4j.Logger}.
 */
public interface Logger extends org.slf4j.Logger {




    /**
     * 追踪
     *
     * @param format    format string
     * @param arguments format arguments
     */
    void trace(String format, Object... arguments);


    /**
     * Logs a message at DEBUG level.
     *
     * @param format    format string
     * @param arguments format arguments
     */
    @Override
    void debug(String format, Object... arguments);

    /**
     * Logs a message at INFO level.
     *
     * @param format    format string
     * @param arguments format arguments
     */
    @Override
    void info(String format, Object... arguments);


    /**
     * Logs a message at WARN level.
     *
     * @param format    format string
     * @param arguments format arguments
     */
    void warn(String format, Object... arguments);


    /**
     * Logs a message at ERROR level.
     *
     * @param format    format string
     * @param arguments format arguments
     */
    @Override
    void error(String format, Object... arguments);

}
