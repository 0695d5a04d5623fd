/*
 * Logback appender that queues events only when Env.isOnline() is true. A daemon thread created in
 * start takes events one at a time, turns each LoggingEvent into a JSON array of headers plus SQL
 * body, and passes that string to logHandleFunction, which by default POSTs it to the configured
 * URL. The queue, URL, sender thread and handler are static and so shared by every instance, while
 * the stop flag belongs to each instance. stop needs start to have run first, because it
 * interrupts the thread that start created.
 */
package com.alsabex.common.log;

import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.UnsynchronizedAppenderBase;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alsabex.common.env.Env;
import com.alsabex.common.lang.util.DateUtil;
import com.alsabex.common.net.HttpRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.annotation.Nullable;

/**
 * 长时间SQL慎用WARNING LOG
 */
public class SQLWarnLogAppender extends UnsynchronizedAppenderBase {

    private static String sqlWarnLogServerUrl = "";//SQL日志上报rest地址
    // 待处理队列容量
    private static BlockingQueue<Object> queue = new ArrayBlockingQueue<Object>(100);
    /**
     * Static, so a second start replaces this reference and stop then interrupts only the latest
     * thread.
     */
    private static Thread sqlLogSender;
    /**
     * The sender loop checks this between takes; stop sets it and then interrupts the thread so
     * that a blocked take wakes up and the loop exits.
     */
    private volatile boolean stop = false;
    /**
     * Package-private so code in the same package can swap it through setlogHandleFunction instead
     * of posting over HTTP.
     */
    static Function<String, Void> logHandleFunction = new HttpFunction();

    @Override
    public void start() {
        super.start();
        stop = false;
        sqlLogSender = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stop) {
                    try {
                        // take blocks until an event arrives. The interrupt sent by stop surfaces
                        // here as InterruptedException, which is swallowed, and the loop then
                        // rechecks the stop flag.
                        Object o = queue.take();
                        // 处理
                        handleSQLLog(o);
                    } catch (InterruptedException e1) {
                        // swallow as no much meaningful for exceptions
                    } catch (Exception e) {
                        // Other failures, such as a failed post or a malformed message, are
                        // printed, and the loop goes on with the next event.
                        e.printStackTrace();
                    }
                }
            }
        });
        sqlLogSender.setDaemon(true);
        sqlLogSender.setName("SQLWarnLogExecutor");
        sqlLogSender.start();
    }

    private void handleSQLLog(Object o) {
        // Objects that are not LoggingEvent instances are skipped. A null from marshall still
        // reaches the handler, and the default HttpFunction ignores it.
        if (o instanceof LoggingEvent) {
            String json = marshall((LoggingEvent) o);
            logHandleFunction.apply(json);
        }
    }

    /**
     * Sets the server url the SQL logs are posted to.
     *
     * @param sqlWarnLogServerUrl
     */
    public void setSqlWarnLogServerUrl(String sqlWarnLogServerUrl) {
        // Writes a static field, so a URL set on one appender instance applies to every instance.
        SQLWarnLogAppender.sqlWarnLogServerUrl = sqlWarnLogServerUrl;
    }

    /**
     * Sets the function handling the marshalled SQL logs.
     *
     * @param logHandleFunction
     */
    static void setlogHandleFunction(Function<String, Void> logHandleFunction) {
        SQLWarnLogAppender.logHandleFunction = logHandleFunction;
    }

    /**
     * Marshall logging event to string
     *
     * @param event
     * @return JSON string, or null if the message has fewer than three lines
     */
    private String marshall(LoggingEvent event) {
        String msg = event.getFormattedMessage();
        // Expected shape: the first line is "type:result", the middle lines hold the SQL and the
        // last line starts with "params:". For example, "SLOW:120ms\nselect *\nfrom t\nparams:[1]"
        // gives type SLOW, result 120ms, body "select *\nfrom t" and params [1].
        String[] msgs = msg.split("\n");
        if (msgs.length >= 3) {
            List<Map<String, Object>> list = Lists.newArrayList();
            Map<String, Object> map = Maps.newHashMap();
            Map<String, Object> headers = Maps.newHashMap();
            Date now = new Date();
            headers.put("time", DateUtil.simpleFormat(now));
            headers.put("timestamp", now.getTime());
            headers.put("appName", getAppName());
            headers.put("logType", "sql");
            // A first line without ':' leaves a single element, so reading index 1 throws and the
            // sender loop prints the error. Any parts after a second colon are ignored.
            String lineOnes[] = msgs[0].split(":");
            String type = lineOnes[0];
            headers.put("type", type);
            String result = lineOnes[1];
            headers.put("result", result);
            StringBuilder sb = new StringBuilder();
            // The middle lines are joined with "\n", so the SQL body keeps its line breaks.
            for (int i = 1; i < msgs.length - 1; i++) {
                sb.append(i > 1 ? "\n" : "").append(msgs[i]);
            }
            map.put("body", sb.toString());
            // Only the first "params:" is removed; a last line without it is sent unchanged.
            String params = msgs[msgs.length - 1].replaceFirst("params:", "");
            headers.put("params", params);
            map.put("headers", headers);
            list.add(map);
            return JSON.toJSONString(list);
        }
        return null;

    }

    private String getAppName() {
        // Read on every event; returns null when the property is unset.
        return System.getProperty("zds.appName");
    }

    @Override
    protected void append(Object eventObject) {
        try {
            if (Env.isOnline()) {//验证环境
                // put blocks the logging thread while all 100 queue slots are full, until the
                // sender thread takes an event.
                queue.put(eventObject);
            }
        } catch (InterruptedException e) {
            // The event is dropped; the interrupt is kept for the caller.
            Thread.currentThread().interrupt();
        }


    }

    @Override
    public void stop() {
        super.stop();
        stop = true;
        // Without this interrupt, a sender blocked in take would never see the stop flag.
        sqlLogSender.interrupt();
    }

    /**
     * Log handling consuming http request
     */
    private static class HttpFunction implements Function<String, Void> {
        @Nullable
        @Override
        public Void apply(String json) {
            // Null or empty JSON, as produced for a message with fewer than three lines, is not
            // sent.
            if (!Strings.isNullOrEmpty(json)) {
                // Both timeouts are 5000 ms, and the status code returned by code() is discarded.
                HttpRequest.post(sqlWarnLogServerUrl)
                        .readTimeout(5000).connectTimeout(5000)
                        .send(json).code();
            }
            return null;
        }
    }
}
