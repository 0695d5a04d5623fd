/*
 * Checks that OperationContext.build copies its four arguments into the matching getters. It also
 * records an IP address that resolves to a non-loopback address.
 */
package com.alsabex.common.lang.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.InetAddress;

import org.junit.Test;

public class OperationContextTest {

    @Test
    public void buildFillsTheFieldsAndThisHostsAddress() throws Exception {
        OperationContext context = OperationContext.build("u1", "tom", OperationContext.OperationTypeEnum.member,
                OperationContext.BusinessTypeEnum.TEST);
        assertEquals("u1", context.getOperationId());
        assertEquals("tom", context.getOperationName());
        assertEquals(OperationContext.OperationTypeEnum.member, context.getOperationType());
        assertEquals(OperationContext.BusinessTypeEnum.TEST, context.getBusinessType());
        assertFalse(InetAddress.getByName(context.getOperationIp()).isLoopbackAddress());
    }
}
