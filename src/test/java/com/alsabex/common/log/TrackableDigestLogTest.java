/*
 * Checks that trackingLog prints trackers in the order added. The first follows a TRACKING:
 * prefix, and each later one follows IDigestLog.DELIMITER_LINE and an arrow.
 */
package com.alsabex.common.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackableDigestLogTest {

    @Test
    public void trackingLogListsTheTrackersInOrder() {
        TrackableDigestLog log = new TrackableDigestLog().addTracker("n1", "c1", "d1").addTracker("n2", "c2", "d2");
        assertEquals("TRACKING:[trackNode=n1, trackCode=c1, trackDesc=d1]" + IDigestLog.DELIMITER_LINE
                + "-->[trackNode=n2, trackCode=c2, trackDesc=d2]", log.trackingLog());
    }
}
