/*
 * Tests looking up enum constants and static methods of an enum given only its class name. It also
 * checks that an unknown class name gives null and logs one warning.
 */
package com.alsabex.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alsabex.common.lang.enums.ProductTypeEnum;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.Test;
import org.slf4j.LoggerFactory;

public class EnumUtilTest {

    private static final String PRODUCT_TYPE = ProductTypeEnum.class.getName();

    @Test
    public void looksUpConstantsAndStaticMethods() {
        assertSame(ProductTypeEnum.CASHIER, EnumUtil.getEnum(PRODUCT_TYPE, "CASHIER"));
        // ProductTypeEnum is expected to have exactly 20 constants, so adding or removing one
        // breaks this assertion.
        assertEquals(20, EnumUtil.getEnumList(PRODUCT_TYPE).size());
        assertSame(ProductTypeEnum.ALL, EnumUtil.getEnumMap(PRODUCT_TYPE).get("ALL"));
        // Calls the enum's static getByCode with "CASHIER" and returns its result.
        assertSame(ProductTypeEnum.CASHIER, EnumUtil.getMethod(PRODUCT_TYPE, "getByCode", "CASHIER"));
    }

    @Test
    public void unknownClassGivesNullAndLogsAWarning() {
        // Casting to logback's Logger lets the test attach a ListAppender that records events in
        // memory.
        Logger logger = (Logger) LoggerFactory.getLogger(EnumUtil.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        try {
            assertNull(EnumUtil.getEnum("no.such.Enum", "X"));
        } finally {
            // Detached in finally so a failing lookup leaves no appender on the shared logger.
            logger.detachAppender(appender);
        }
        // Exactly one event, at WARN level.
        assertEquals(1, appender.list.size());
        assertEquals(Level.WARN, appender.list.get(0).getLevel());
    }
}
