/*
 * Starts a local HTTP server on a free port and points the SQL warn appender, configured from an
 * XML resource, at it through a context property. The test then checks that a well-formed SQL
 * warning logged in the online environment arrives as a JSON array holding the statement body and
 * parsed headers. The server must be running before configuration, because the URL is built from
 * its port.
 */
package com.alsabex.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsabex.common.env.Env;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SQLWarnLogAppenderTest {

    /**
     * Filled by the server thread and read by the test thread; the blocking queue lets the test
     * wait with a timeout for the asynchronous post.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    private LoggerContext context;

    @Before
    public void start() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sql", exchange -> {
            received.add(new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        context = new LoggerContext();
        context.putProperty("sqlWarnLogServerUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/sql");
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        configurator.doConfigure(getClass().getResource("/log/sql-warn-appender.xml"));
    }

    @After
    public void stop() {
        context.stop();
        server.stop(0);
        // Clears the online setting made by the test, so later tests in the same JVM do not
        // inherit it.
        System.clearProperty(Env.ENV_KEY);
    }

    @Test
    public void onlineSqlLogIsPostedAsJson() throws Exception {
        org.slf4j.Logger logger = context.getLogger("dao");
        // Logged before the environment is online, so it is expected not to be posted.
        logger.warn("SELECT:OK\nselect 0\nparams:[0]");
        System.setProperty(Env.ENV_KEY, Env.ONLINE);
        // No statement line sits between the header and params lines, and since only one entry is
        // expected below, this message is not posted either.
        logger.warn("SELECT:OK\nparams:[2]");
        // The first line gives type and result split at the colon, the middle lines form the body
        // joined by newlines, and the last line gives the params.
        logger.warn("SELECT:OK\nselect a\nfrom t\nparams:[1]");

        String json = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing was posted", json);
        JSONArray logs = JSON.parseArray(json);
        assertEquals(1, logs.size());
        assertEquals("select a\nfrom t", logs.getJSONObject(0).getString("body"));
        JSONObject headers = logs.getJSONObject(0).getJSONObject("headers");
        assertEquals("SELECT", headers.getString("type"));
        assertEquals("OK", headers.getString("result"));
        assertEquals("[1]", headers.getString("params"));
        assertEquals("sql", headers.getString("logType"));
        assertNotNull(headers.getString("time"));
    }
}
