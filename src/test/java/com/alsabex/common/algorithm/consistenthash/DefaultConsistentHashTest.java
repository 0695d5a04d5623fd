/*
 * Tests a consistent hash over nodes a, b and c. Lookups must be repeatable, reach every node,
 * move off a node marked down and give null once all nodes are down. The class also checks that
 * find needs build first and that addNode after build is refused unless regular rebuilding is on.
 * It further checks that a node weight above the maximum is refused, and that nodes marked down
 * and then up are back after the captured rebuild task runs.
 */
package com.alsabex.common.algorithm.consistenthash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DefaultConsistentHashTest {

    private final NodeImpl a = new NodeImpl("a");
    private final NodeImpl b = new NodeImpl("b");
    private final NodeImpl c = new NodeImpl("c");

    private DefaultConsistentHash built() {
        DefaultConsistentHash hash = new DefaultConsistentHash();
        hash.addNodes(Arrays.<Node>asList(a, b, c));
        // build must come after the adds; find on an unbuilt hash throws, as
        // findBeforeBuildIsRefused checks.
        hash.build();
        return hash;
    }

    @Test
    public void findIsStableSpreadsAndSkipsDownNodes() {
        DefaultConsistentHash hash = built();
        Node node = hash.find("user-42");
        assertNotNull(node);
        assertEquals(node, hash.find("user-42"));

        Set<Node> reached = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            reached.add(hash.find("key-" + i));
        }
        // With 1000 distinct keys, every one of the three nodes must be hit at least once.
        assertEquals(new HashSet<>(Arrays.<Node>asList(a, b, c)), reached);

        // Marking the owner of user-42 down must reroute that key to another live node with no
        // explicit rebuild.
        hash.markNodeAsDown(node);
        Node other = hash.find("user-42");
        assertNotNull(other);
        assertNotEquals(node, other);

        hash.markNodeAsDown(a);
        hash.markNodeAsDown(b);
        hash.markNodeAsDown(c);
        // With no node up there is nothing to return, so find gives null rather than throwing.
        assertNull(hash.find("user-42"));
    }

    @Test
    public void nodeMarkedDownComesBackWhenMarkedUpAgain() {
        final Runnable[] rebuild = new Runnable[1];
        // The override records the rebuild task instead of scheduling it, so the test runs each
        // rebuild by hand and stays deterministic.
        DefaultConsistentHash hash = new DefaultConsistentHash(new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
                rebuild[0] = command;
                return null;
            }
        });
        // With regular rebuilding on, the hash hands its rebuild task to the executor above, and
        // addNode after build is accepted, unlike addNodeAfterBuildWithoutRebuildingIsRefused.
        hash.setShouldRebuildRegularly(true);
        hash.addNodes(Arrays.<Node>asList(a, b, c));
        hash.build();
        NodeImpl d = new NodeImpl("d");
        hash.addNode(d);
        hash.markNodeAsDown(a);
        hash.markNodeAsDown(d);
        // First rebuild runs while a and the late-added d are down.
        rebuild[0].run();
        hash.markNodeAsUp(a);
        hash.markNodeAsUp(d);
        // A second rebuild after both are marked up must bring back a and d, so getNodes lists all
        // four.
        rebuild[0].run();
        assertEquals(new HashSet<>(Arrays.<Node>asList(a, b, c, d)), new HashSet<>(hash.getNodes()));
    }

    @Test(expected = IllegalStateException.class)
    public void findBeforeBuildIsRefused() {
        DefaultConsistentHash hash = new DefaultConsistentHash();
        hash.addNode(a);
        hash.find("user-42");
    }

    @Test(expected = UnsupportedOperationException.class)
    public void addNodeAfterBuildWithoutRebuildingIsRefused() {
        built().addNode(new NodeImpl("d"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void weightAboveTheMaximumIsRefused() {
        // Weight 11 is above the allowed maximum, and the NodeImpl constructor itself refuses it,
        // before any hash is involved.
        new NodeImpl("heavy", true, 11);
    }
}
