/*
 * Pooling connection manager that reports its pool state through an HttpClientMetrics. The three
 * constructors all chain to the five-argument one, which takes the metrics' pool monitor name as
 * the prefix and stages one gauge built from the pool totals. shutdown closes the pool and then
 * stops the shared metrics.
 */
package com.alsabex.common.net;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.DnsResolver;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultDnsResolver;
import org.apache.http.pool.PoolStats;

public class MonitoredClientConnManager extends PoolingClientConnectionManager {

    private String monitorName = getClass().getCanonicalName();
    private HttpClientMetrics httpClientMetrics;

    public MonitoredClientConnManager(SchemeRegistry schemeRegistry, HttpClientMetrics httpClientMetrics) {
        // A TTL of -1 ms means pooled connections get no time-to-live limit.
        this(schemeRegistry, httpClientMetrics, -1, TimeUnit.MILLISECONDS);
    }

    public MonitoredClientConnManager(SchemeRegistry schemeRegistry, HttpClientMetrics httpClientMetrics, long connTTL, TimeUnit connTTLTimeUnit) {
        // Name lookups go through the system default DNS resolver.
        this(httpClientMetrics, schemeRegistry, connTTL, connTTLTimeUnit, new SystemDefaultDnsResolver());
    }

    public MonitoredClientConnManager(HttpClientMetrics httpClientMetrics, SchemeRegistry schreg,
                                      long connTTL, TimeUnit connTTLTimeUnit, DnsResolver dnsResolver) {
        super(schreg, connTTL, connTTLTimeUnit, dnsResolver);
        // This must run before initGauge, because addGauge uses monitorName as the prefix of the
        // gauge name.
        monitorName =  httpClientMetrics.getPoolMonitorName();
        this.httpClientMetrics = httpClientMetrics;
        initGauge();
        httpClientMetrics.setEnableRequestMonitor(httpClientMetrics.isEnablePoolMonitor());
    }


    private void initGauge() {
        // The value is rebuilt from getTotalStats on each read, giving for example
        // {"availableConnections":3,"leasedConnections":2 ,"maxConnections":20
        // ,"pendingConnections":0}.
        addGauge("connManagerStats", new Gauge<String>() {
            @Override
            public String getValue() {
                PoolStats poolStats = getTotalStats();
                StringBuilder statsBuilder = new StringBuilder(256);
                statsBuilder.append("{").append("\"availableConnections\"").append(":").append(poolStats.getAvailable()).append(",")
                        .append("\"leasedConnections\"").append(":").append(poolStats.getLeased()).append(" ,")
                        .append("\"maxConnections\"").append(":").append(poolStats.getMax()).append(" ,")
                        .append("\"pendingConnections\"").append(":").append(poolStats.getPending()).append("}");
                return statsBuilder.toString();
            }

        });
    }


    /**
     * Names are joined with a dot, so prefix "pool" gives "pool.connManagerStats".
     */
    private void addGauge(String name, Gauge<?> gauge) {
        httpClientMetrics.addPoolGauge(MetricRegistry.name(monitorName, name), gauge);
    }


    @Override
    public void shutdown() {
        // The pool is closed first, then the metrics' maps are cleared and the JMX reporter
        // stopped.
        super.shutdown();
        httpClientMetrics.stop();
    }
}
