/*
 * Stages named pool gauges and request timers in two maps and copies them into a Dropwizard
 * MetricRegistry, which a JMX reporter started in the constructor exposes. The add and remove
 * methods only change the staging maps. Entries reach the registry when setEnablePoolMonitor or
 * setEnableRequestMonitor is called: true registers every staged entry of that kind, false removes
 * each by name. Map changes, the enable switches and stop all lock on this instance, so
 * registration walks a map that cannot change mid-loop. stop clears both maps and stops the
 * reporter on its first call only.
 */
package com.alsabex.common.net;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.JmxReporter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.google.common.collect.Maps;

import java.util.Map;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public class HttpClientMetrics {


    /**
     * The flags are only stored here, so nothing staged later is registered until a setter is
     * called; the reporter starts at once.
     */
    public HttpClientMetrics(MetricRegistry metricRegistry, boolean enablePoolMonitor, boolean enableRequestMonitor) {
        this.metricRegistry = metricRegistry;
        this.enablePoolMonitor = enablePoolMonitor;
        this.enableRequestMonitor = enableRequestMonitor;
        jmxReporter = JmxReporter.forRegistry(metricRegistry).build();
        jmxReporter.start();
    }


    /**
     * The isStop guard makes repeat calls no-ops. Clearing the maps means later enable toggles
     * find nothing to register or remove.
     */
    public synchronized void stop() {
        if (!isStop) {
            poolGauges.clear();
            timerMap.clear();
            jmxReporter.stop();
            isStop = true;
        }
    }


    public boolean isEnablePoolMonitor() {
        return enablePoolMonitor;
    }


    public String getPoolMonitorName() {
        return poolMonitorName;
    }

    public void setPoolMonitorName(String poolMonitorName) {
        this.poolMonitorName = poolMonitorName;
    }

    public MetricRegistry getMetricRegistry() {
        return metricRegistry;
    }


    /**
     * The reporter stays bound to the registry given to the constructor, and metrics already
     * registered are not moved.
     */
    public void setMetricRegistry(MetricRegistry metricRegistry) {
        this.metricRegistry = metricRegistry;
    }

    public boolean isEnableRequestMonitor() {
        return enableRequestMonitor;
    }


    public String getRequestMetricName() {
        return requestMetricName;
    }

    public void setRequestMetricName(String requestMetricName) {
        this.requestMetricName = requestMetricName;
    }


    /**
     * The name must be non-null and at least two characters, so "a" is rejected and "ab" accepted.
     * A second put under the same name replaces the earlier gauge in the map.
     */
    public void addPoolGauge(String name, Gauge<?> gauge) {
        checkNotNull(name);
        checkArgument(name.length() > 1);
        checkNotNull(gauge);
        synchronized (this) {
            poolGauges.put(name, gauge);
        }
    }

    /**
     * Only the staging map changes, so a gauge already in the registry is no longer found by a
     * later unregister.
     */
    public void removePoolGauge(String name) {
        checkNotNull(name);
        checkArgument(name.length() > 1);
        synchronized (this) {
            poolGauges.remove(name);
        }
    }

    public void addRequestTimer(String name, Timer timer) {
        checkNotNull(name);
        checkArgument(name.length() > 1);
        checkNotNull(timer);
        synchronized (this) {
            timerMap.put(name, timer);
        }
    }


    public void removeRequestTimer(String name) {
        checkNotNull(name);
        checkArgument(name.length() > 1);

        synchronized (this) {
            timerMap.remove(name);
        }
    }

    /**
     * MetricRegistry.register throws IllegalArgumentException for a name already taken, so a
     * repeated enable skips entries that are already there and carries on with the rest.
     */
    private void registerPoolMetrics() {
        for (Map.Entry<String, Gauge<?>> entry : poolGauges.entrySet()) {
            try {
                metricRegistry.register(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException ignore) {
                //can safely ignore
            }
        }
    }


    /**
     * Each staged name is removed; a name absent from the registry is simply passed over.
     */
    private void unregisterPoolMetrics() {
        for (Map.Entry<String, Gauge<?>> entry : poolGauges.entrySet()) {
            try {
                metricRegistry.remove(entry.getKey());
            } catch (IllegalArgumentException ignore) {
                //can safely ignore
            }
        }
    }

    /**
     * Holding the lock keeps addPoolGauge and removePoolGauge out while the loop walks the map.
     * Calling with true twice is harmless because duplicates are skipped.
     */
    public synchronized void setEnablePoolMonitor(boolean enablePoolMonitor) {
        this.enablePoolMonitor = enablePoolMonitor;
        if (enablePoolMonitor) {
            registerPoolMetrics();
        } else {
            unregisterPoolMetrics();
        }
    }

    /**
     * Same scheme as the pool gauges: names already registered are skipped.
     */
    private void registerRequestMetrics() {
        for (Map.Entry<String, Timer> timerEntry : timerMap.entrySet()) {
            try {
                metricRegistry.register(timerEntry.getKey(), timerEntry.getValue());
            } catch (IllegalArgumentException ignore) {
                //can safely ignore
            }
        }
    }

    private void unregisterRequestMetrics() {
        for (Map.Entry<String, Timer> timerEntry : timerMap.entrySet()) {
            try {
                metricRegistry.remove(timerEntry.getKey());
            } catch (IllegalArgumentException ignore) {
                //can safely ignore
            }
        }
    }

    /**
     * Locked like the pool switch, so timer staging and registration do not interleave.
     */
    public synchronized void setEnableRequestMonitor(boolean enableRequestMonitor) {
        this.enableRequestMonitor = enableRequestMonitor;
        if (enableRequestMonitor) {
            registerRequestMetrics();
        } else {
            unregisterRequestMetrics();
        }
    }

    /**
     * Volatile because the request director reads the request flag on every call without taking
     * the lock.
     */
    private volatile boolean enablePoolMonitor;
    private volatile boolean enableRequestMonitor;

    private String poolMonitorName;
    private String requestMetricName;

    /**
     * Read and written only inside stop, under this instance's lock.
     */
    private boolean isStop = false;

    /**
     * Keys are full dotted metric names and go into the registry unchanged.
     */
    private Map<String, Gauge<?>> poolGauges = Maps.newHashMap();
    private Map<String, Timer> timerMap = Maps.newHashMap();

    private JmxReporter jmxReporter;
    private MetricRegistry metricRegistry;
}
