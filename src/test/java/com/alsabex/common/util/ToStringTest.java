/*
 * Checks ToString-based rendering. A DtoBase subclass prints as its simple name with its readable
 * properties, here amount before id although declared the other way round. A fluently built
 * DigestLog shows its set fields and extension map, and ParameterHolderSupport prints with empty
 * braces.
 */
package com.alsabex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsabex.common.lang.ParameterHolderSupport;
import com.alsabex.common.lang.dto.DtoBase;
import com.alsabex.common.log.DigestLog;

import org.junit.Test;

public class ToStringTest {

    public static class Order extends DtoBase {
        private String id = "o1";
        private int amount = 3;

        public String getId() { return id; }
        public int getAmount() { return amount; }
    }

    @Test
    public void printsReadablePropertiesByName() {
        assertEquals("Order{amount=3, id=o1}", new Order().toString());
        // Only containment is checked, since the other fields and their order are not fixed by
        // this test.
        String digest = new DigestLog().gid("g1").bizCode("B1").appendExt("k", "v").toString();
        assertTrue(digest, digest.startsWith("DigestLog{"));
        assertTrue(digest, digest.contains("gid=g1"));
        assertTrue(digest, digest.contains("bizCode=B1"));
        assertTrue(digest, digest.contains("ext={k=v}"));
    }

    @Test
    public void invisibleGettersOfTheInterfaceAreLeftOut() {
        assertEquals("ParameterHolderSupport{}", ToString.toString(new ParameterHolderSupport()));
    }
}
