/*
 * Wires the deprecated DefaultHttpClient of Apache HttpClient to a MonitoredClientConnManager and,
 * through an overridden factory method, to a MonitoredRequestDirector. Both share one
 * HttpClientMetrics bound to a Dropwizard MetricRegistry. Three requests go to a local server that
 * answers 200 with no body. They must be recorded in one timer per HTTP method under the request
 * metric prefix, and the pool statistics must appear as a JSON gauge under the pool monitor
 * prefix.
 */
package com.alsabex.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.codahale.metrics.MetricRegistry;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.apache.commons.logging.LogFactory;
import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.client.AuthenticationStrategy;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.RequestDirector;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

/**
 * Silences warnings for the deprecated client classes that the monitored types plug into.
 */
@SuppressWarnings("deprecation")
public class MonitoredHttpClientTest {

    @Test
    public void requestsAreTimedAndThePoolIsGauged() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        MetricRegistry registry = new MetricRegistry();
        HttpClientMetrics metrics = new HttpClientMetrics(registry, true, true);
        assertTrue(metrics.isEnablePoolMonitor());
        assertTrue(metrics.isEnableRequestMonitor());
        // The prefixes are set before any request or gauge read, and the metric names checked
        // below are built from them.
        metrics.setPoolMonitorName("pool");
        metrics.setRequestMetricName("http");
        MonitoredClientConnManager connManager = new MonitoredClientConnManager(SchemeRegistryFactory.createDefault(), metrics);
        // DefaultHttpClient obtains its request director through this factory method, so
        // overriding it puts the monitored director on every execute call.
        DefaultHttpClient client = new DefaultHttpClient(connManager) {
            @Override
            protected RequestDirector createClientRequestDirector(HttpRequestExecutor requestExec, ClientConnectionManager conman,
                    ConnectionReuseStrategy reustrat, ConnectionKeepAliveStrategy kastrat, HttpRoutePlanner rouplan,
                    HttpProcessor httpProcessor, HttpRequestRetryHandler retryHandler, RedirectStrategy redirectStrategy,
                    AuthenticationStrategy targetAuthStrategy, AuthenticationStrategy proxyAuthStrategy,
                    UserTokenHandler userTokenHandler, HttpParams params) {
                return new MonitoredRequestDirector(LogFactory.getLog(getClass()), requestExec, conman, reustrat, kastrat,
                        rouplan, httpProcessor, retryHandler, redirectStrategy, targetAuthStrategy, proxyAuthStrategy,
                        userTokenHandler, params, metrics);
            }
        };
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            for (HttpUriRequest request : new HttpUriRequest[]{new HttpGet(url), new HttpGet(url), new HttpPost(url)}) {
                // Consuming the entity releases the connection back to the pool before the next
                // request borrows one.
                EntityUtils.consume(client.execute(request).getEntity());
            }
            // Two GETs and one POST give timers named prefix, lower-case method and Requests, for
            // example http.getRequests with a count of 2.
            assertEquals(2, registry.getTimers().get("http.getRequests").getCount());
            assertEquals(1, registry.getTimers().get("http.postRequests").getCount());

            metrics.setEnablePoolMonitor(true);
            // The gauge value is a JSON string, which is parsed to read its maxConnections field.
            String stats = (String) registry.getGauges().get("pool.connManagerStats").getValue();
            assertEquals(20, JSON.parseObject(stats).getIntValue("maxConnections"));
        } finally {
            // Shuts down the pool before stopping the server, whether or not an assertion failed.
            connManager.shutdown();
            server.stop(0);
        }
    }
}
