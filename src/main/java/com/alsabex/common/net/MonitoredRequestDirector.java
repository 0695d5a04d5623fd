/*
 * Request director that times GET and POST executions with two timers shared by every instance
 * through static fields. The first instance built copies its HttpClientMetrics into a static
 * field, stages both timers under the request metric name and syncs the request flag. Metrics
 * passed to later instances are ignored. execute checks the request flag on each call, picks a
 * timer by HTTP method and wraps the parent's execute, so the time is recorded even when the
 * request throws.
 */
package com.alsabex.common.net;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.AuthenticationStrategy;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultRequestDirector;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;

public class MonitoredRequestDirector extends DefaultRequestDirector {


    /**
     * Compared ignoring case, so "get" also selects the GET timer.
     */
    private static final String GET = "GET";
    private static final String POST = "POST";

    /**
     * Read without a lock on each construction and written only after the timers and metrics are
     * in place.
     */
    private static volatile boolean init = false;
    /**
     * Shared by all instances and taken from the first constructor call only.
     */
    private static HttpClientMetrics httpClientMetrics;
    private static Timer getTimer;
    private static Timer postTimer;


    /**
     * 构造一个 MonitoredRequestDirector.
     */
    public MonitoredRequestDirector(Log log, HttpRequestExecutor requestExec,
                                    ClientConnectionManager conman,
                                    ConnectionReuseStrategy reustrat,
                                    ConnectionKeepAliveStrategy kastrat,
                                    HttpRoutePlanner rouplan,
                                    HttpProcessor httpProcessor,
                                    HttpRequestRetryHandler retryHandler,
                                    RedirectStrategy redirectStrategy,
                                    AuthenticationStrategy targetAuthStrategy,
                                    AuthenticationStrategy proxyAuthStrategy,
                                    UserTokenHandler userTokenHandler,
                                    HttpParams params,
                                    HttpClientMetrics httpClientMetrics
    ) {
        super(log, requestExec, conman, reustrat, kastrat, rouplan, httpProcessor, retryHandler, redirectStrategy, targetAuthStrategy, proxyAuthStrategy, userTokenHandler, params);

        // Double-checked set-up. init is volatile and set last, so a thread that sees it set also
        // sees the metrics and timers; the inner check under the class lock keeps the set-up to a
        // single run.
        if (!init) {
            synchronized (MonitoredRequestDirector.class) {
                if (!init) {
                    // Must be set before initTimerMap, since addTimer reads this static field.
                    MonitoredRequestDirector.httpClientMetrics = httpClientMetrics;
                    initTimerMap();
                    httpClientMetrics
                            .setEnableRequestMonitor(
                                    httpClientMetrics.isEnablePoolMonitor()
                            );
                    init = true;

                }
            }
        }
    }


    /**
     * With request metric name "http" the timers are staged as "http.getRequests" and
     * "http.postRequests".
     */
    private void initTimerMap() {
        getTimer = addTimer("getRequests");
        postTimer = addTimer("postRequests");
    }

    /**
     * The same Timer object is kept in a static field for recording and staged in the metrics map
     * for registration.
     */
    private Timer addTimer(String timerName) {
        Timer ret = new Timer();
        httpClientMetrics
                .addRequestTimer(
                        MetricRegistry.name(httpClientMetrics.getRequestMetricName(), timerName),
                        ret
                );
        return ret;
    }

    @Override
    public HttpResponse execute(HttpHost target, org.apache.http.HttpRequest request, HttpContext context) throws HttpException, IOException {
        // The flag is read on every request, so toggling request monitoring takes effect on the
        // next call without rebuilding the director.
        if (!httpClientMetrics.isEnableRequestMonitor()) {
            return super.execute(target, request, context);
        }
        Timer timer = timer(request);
        // Methods other than GET and POST, such as PUT, run untimed.
        if (null == timer) {
            return super.execute(target, request, context);
        }
        // The measured span covers all of the parent's execute, including any retries and
        // redirects it handles.
        Timer.Context timerContext = timer.time();
        try {
            return super.execute(target, request, context);
        } finally {
            timerContext.stop();
        }
    }


    private Timer timer(org.apache.http.HttpRequest request) {
        // The method comes from the request line.
        String method = request.getRequestLine().getMethod();
        if (GET.equalsIgnoreCase(method)) {
            return getTimer;
        } else if (POST.equalsIgnoreCase(method)) {
            return postTimer;
        }
        return null;
    }
}
