/*
 * Extends the digest log with an ordered list of tracker entries, each holding a node, code and
 * description. Callers append entries through either addTracker overload, and trackingLog renders
 * them as a multi-line chain. The list is created on the first add. toString shows only the
 * tracker list, not the inherited digest fields.
 */
package com.alsabex.common.log;

import com.google.common.collect.Lists;

import java.util.List;

public class TrackableDigestLog extends DigestLog {


    /**
     * Null until the first addTracker or setLogTrackers call.
     */
    protected List<LogTracker> logTrackers = null;


    /**
     * remove(0) takes the first tracker out of the list, so a second call starts from what was the
     * second entry; a null or empty list makes this throw. With trackers A and B the result is
     * "TRACKING:[A]", a line separator, then "-->[B]", and only B stays in the list. A list passed
     * to setLogTrackers is shortened in place.
     */
    public String trackingLog() {
        StringBuilder tracking = new StringBuilder();
        tracking.append("TRACKING:").append(logTrackers.remove(0).trackLog());

        for (LogTracker tracker : logTrackers) {
            tracking.append(DELIMITER_LINE).append(DELIMITER_TRACK)
                    .append(tracker.trackLog());
        }
        return tracking.toString();
    }

    /**
     * Returns the DigestLog type, so a chain that continues after this call loses the
     * TrackableDigestLog methods without a cast; the string overload returns TrackableDigestLog.
     */
    public DigestLog addTracker(LogTracker tracker) {
        if (logTrackers == null) {
            logTrackers = Lists.newArrayList();
        }
        logTrackers.add(tracker);
        return this;
    }

    private static LogTracker newTracker(String trackNode, String trackCode, String trackDesc) {
        return new LogTracker(trackNode, trackCode, trackDesc);
    }


    public TrackableDigestLog addTracker(String trackNode, String trackCode, String trackDesc) {
        if (logTrackers == null) {
            logTrackers = Lists.newArrayList();
        }
        logTrackers.add(newTracker(trackNode, trackCode, trackDesc));
        return this;
    }


    public List<LogTracker> getLogTrackers() {
        return logTrackers;
    }

    public void setLogTrackers(List<LogTracker> logTrackers) {
        this.logTrackers = logTrackers;
    }

    public static class LogTracker {

        protected long priority;

        protected String trackNode;

        protected String trackCode;

        protected String trackDesc;


        public LogTracker(String trackNode, String trackCode, String trackDesc) {
            this.trackNode = trackNode;
            this.trackCode = trackCode;
            this.trackDesc = trackDesc;
        }


        /**
         * Private, but the outer class can still call it because Java lets an enclosing class use
         * a nested class's private members.
         */
        private String trackLog() {
            return "[" + "trackNode=" + trackNode + ", "
                    + "trackCode=" + trackCode + ", "
                    + "trackDesc=" + trackDesc + "]";
        }

        public void setPriority(long priority) {
            this.priority = priority;
        }

        public void setTrackNode(String trackNode) {
            this.trackNode = trackNode;
        }

        public void setTrackCode(String trackCode) {
            this.trackCode = trackCode;
        }

        public void setTrackDesc(String trackDesc) {
            this.trackDesc = trackDesc;
        }

        public String getTrackNode() {
            return trackNode;
        }

        public String getTrackCode() {
            return trackCode;
        }

        public String getTrackDesc() {
            return trackDesc;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackableDigestLog{");
        // LogTracker does not override toString, so each entry prints as its class name and hash
        // rather than its trackLog text.
        sb.append("logTrackers=").append(logTrackers);
        sb.append('}');
        return sb.toString();
    }
}
