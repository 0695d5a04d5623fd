/*
 * Checks that wrapping an InvocationTargetException exposes, as the cause, the exception the
 * reflected call threw rather than the reflective wrapper.
 */
package com.alsabex.common.clazz;

import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;

public class InvocationTargetRunTimeExceptionTest {

    @Test
    public void causeIsTheTargetException() {
        IllegalStateException target = new IllegalStateException("inner");
        assertSame(target, new InvocationTargetRunTimeException(new InvocationTargetException(target)).getCause());
    }
}
