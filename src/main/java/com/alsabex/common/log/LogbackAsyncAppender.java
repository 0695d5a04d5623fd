/*
 * Asynchronous logback appender with a larger queue and caller data enabled, whose discard rule
 * decides which events may be dropped when the queue is nearly full.
 */
package com.alsabex.common.log;

import ch.qos.logback.classic.AsyncAppender;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;

/**
 * 非阻塞式Appender
 */
public class LogbackAsyncAppender extends AsyncAppender {

    private static final String LOGGER_NAME = "com.alsabex";

    public LogbackAsyncAppender() {
        setQueueSize(1024); // default is 256
        // With 1024 slots and a threshold of 100, logback starts dropping discardable events once
        // fewer than 100 slots remain.
        setDiscardingThreshold(100); // default discardingThreshold is queueSize/5 depth, here set it to 100.
        setIncludeCallerData(true); // default includeCallerData is false.
    }

    @Override
    protected boolean isDiscardable(ILoggingEvent event) {

        Level level = event.getLevel();

        // TRACE and DEBUG may be dropped, and WARN and ERROR are always kept. INFO is kept only
        // for loggers named under com.alsabex; a null or other logger name may be dropped.
        if (level.toInt() < Level.INFO_INT) {
            return true;
        } else if (level.toInt() > Level.INFO_INT) {
            return false;
        } else {
            // 系统内部INFO日志级别维持不丢弃
            return (event.getLoggerName() == null)
                    || !event.getLoggerName().startsWith(LOGGER_NAME);
        }

    }
}
