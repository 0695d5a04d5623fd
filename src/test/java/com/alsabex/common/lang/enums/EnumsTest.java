/*
 * Checks the reflective enum lookup in Enums. Both a simple class name and a fully qualified one
 * resolve to ProductTypeEnum, an unknown code yields null, and an unknown enum class name raises a
 * RuntimeException instead of returning null.
 */
package com.alsabex.common.lang.enums;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EnumsTest {

    @Test
    public void findsByCodeAndMessage() {
        assertSame(ProductTypeEnum.EASY_TRADE, Enums.getEnumByCode("ProductTypeEnum", "EASY_TRADE"));
        assertSame(ProductTypeEnum.EASY_TRADE,
                Enums.getEnumByMessage("com.alsabex.common.lang.enums.ProductTypeEnum", "易交易"));
        assertNull(Enums.getEnumByCode("ProductTypeEnum", "NO_SUCH_CODE"));
    }

    @Test(expected = RuntimeException.class)
    public void unknownClassIsRefused() {
        Enums.getEnumByCode("NoSuchEnum", "X");
    }
}
