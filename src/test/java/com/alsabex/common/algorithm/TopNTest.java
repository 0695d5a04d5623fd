/*
 * Tests containers made by TopNBuilder. A generic one keeps the largest entries and lists them
 * ascending, and a time-based one keeps the most recently inserted entries. The builder refuses a
 * zero size, and it also refuses any choice of kind other than exactly one.
 */
package com.alsabex.common.algorithm;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TopNTest {

    /**
     * Inserts in argument order, which matters for the time-based case.
     */
    private static void insert(TopN<Integer> topN, int... values) {
        for (int value : values) {
            topN.insert(value);
        }
    }

    @Test
    public void genericKeepsTheLargestInAscendingOrder() {
        TopN<Integer> topN = TopNBuilder.<Integer>newTopN().size(10).generic().build();
        for (int i = 1; i <= 15; i++) {
            topN.insert(i);
        }
        insert(topN, 40, 30);
        // Inserting 1..15, then 40 and 30, into a size-10 container drops 1..7; the ten largest
        // come back ascending, with 30 before 40 despite being inserted later.
        assertEquals(Arrays.asList(8, 9, 10, 11, 12, 13, 14, 15, 30, 40), topN.getAll());
    }

    @Test
    public void genericNotFullListsOnlyTheInsertedEntries() {
        TopN<Integer> topN = TopNBuilder.<Integer>newTopN().size(10).generic().build();
        insert(topN, 5, 9, 7);
        // Below capacity nothing is dropped, and the three entries come back sorted, not in
        // insertion order.
        assertEquals(Arrays.asList(5, 7, 9), topN.getAll());
    }

    @Test
    public void timeBasedKeepsTheLatest() {
        TopN<Integer> topN = TopNBuilder.<Integer>newTopN().size(3).timeBased().build();
        insert(topN, 1, 2, 3, 4, 5);
        // Size 3 after inserting 1..5 keeps only the last three, in insertion order.
        assertEquals(Arrays.asList(3, 4, 5), topN.getAll());
    }

    @Test(expected = IllegalArgumentException.class)
    public void sizeZeroIsRefused() {
        TopNBuilder.<Integer>newTopN().size(0).generic().build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void neitherKindIsRefused() {
        // No kind chosen, so build has nothing to make.
        TopNBuilder.<Integer>newTopN().size(3).build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void bothKindsAreRefused() {
        // Choosing both kinds is as invalid as choosing none.
        TopNBuilder.<Integer>newTopN().size(3).generic().timeBased().build();
    }
}
