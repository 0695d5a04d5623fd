/*
 * Checks LogbackAsyncAppender in two ways. Configured from an XML resource, an event logged
 * through the context must reach the nested list appender with its message formatted. Called
 * directly, isDiscardable decides by level and logger name which events may be dropped.
 */
package com.alsabex.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.Test;

public class LogbackAsyncAppenderTest {

    /**
     * Builds a bare event with message "m" and no caller class, arguments or throwable, since only
     * logger name and level matter to isDiscardable.
     */
    private static ILoggingEvent event(LoggerContext context, String loggerName, Level level) {
        return new LoggingEvent(null, context.getLogger(loggerName), level, "m", null, null);
    }

    @Test
    public void eventsReachTheWrappedAppender() throws Exception {
        LoggerContext context = new LoggerContext();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        configurator.doConfigure(getClass().getResource("/log/async-appender.xml"));
        // Both appender names must match those declared in the resource, and the list appender is
        // fetched from inside the async one.
        LogbackAsyncAppender async = (LogbackAsyncAppender) context.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).getAppender("ASYNC");
        ListAppender<ILoggingEvent> list = (ListAppender<ILoggingEvent>) async.getAppender("LIST");

        org.slf4j.Logger logger = context.getLogger("com.example.Service");
        logger.info("hello {}", "world");
        // Stopping the context before asserting lets the asynchronous appender hand its queued
        // event to the list; reading earlier could find the list empty.
        context.stop();

        assertEquals(1, list.list.size());
        assertEquals("hello world", list.list.get(0).getFormattedMessage());
    }

    @Test
    public void onlyLowLevelsAndForeignInfoAreDiscardable() {
        LoggerContext context = new LoggerContext();
        LogbackAsyncAppender appender = new LogbackAsyncAppender();
        // In these cases DEBUG is dropped even for the project's own logger, WARN and ERROR are
        // kept, and INFO is kept only under the project's own package prefix.
        assertTrue(appender.isDiscardable(event(context, "com.alsabex.common.X", Level.DEBUG)));
        assertFalse(appender.isDiscardable(event(context, "com.example.X", Level.WARN)));
        assertFalse(appender.isDiscardable(event(context, "com.example.X", Level.ERROR)));
        assertFalse(appender.isDiscardable(event(context, "com.alsabex.common.X", Level.INFO)));
        assertTrue(appender.isDiscardable(event(context, "com.example.X", Level.INFO)));
    }
}
