/*
 * Tests an executor that runs a callable with a parameter container after passing values through
 * named strategies. A value whose parameter names upper is converted before the call, and one with
 * no strategy keeps its value. An unregistered strategy name throws before the callable runs, and
 * a failure inside the callable comes back wrapped in CallException. The registry queries must
 * agree after a registration and a removal.
 */
package com.alsabex.common.execute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alsabex.common.param.ListParameterContainer;
import com.alsabex.common.param.ParamValueStrategyNotFoundException;
import com.alsabex.common.param.Parameter;
import com.alsabex.common.param.UpperCaseStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SimpleExecutorServiceTest {

    private final SimpleExecutorService executor = new SimpleExecutorService();

    {
        // Instance initializer, so each test gets a fresh executor with only upper registered.
        executor.registerParamValueStrategy("upper", new UpperCaseStrategy());
    }

    @Test
    public void callableGetsConvertedParametersInOrder() {
        List<Object> values = executor.execute(parameters -> {
            List<Object> result = new ArrayList<>();
            parameters.forEach(parameter -> result.add(parameter.getValue()));
            return result;
        }, new ListParameterContainer(Parameter.newParameter("a", "x", "upper"), Parameter.newParameter("b", 1)));
        // x goes through upper and arrives as X; 1 names no strategy and arrives unchanged, in
        // container order.
        assertEquals(Arrays.<Object>asList("X", 1), values);
    }

    @Test
    public void unknownStrategyStopsBeforeTheCall() {
        boolean[] called = {false};
        try {
            // The lambda sets a flag, so the test can see whether the callable was ever reached.
            executor.execute(parameters -> called[0] = true,
                    new ListParameterContainer(Parameter.newParameter("a", "x", "lower")));
            throw new AssertionError("expected ParamValueStrategyNotFoundException");
        } catch (ParamValueStrategyNotFoundException expected) {
            assertFalse(called[0]);
        }
    }

    @Test
    public void failingCallableIsWrapped() {
        IllegalStateException failure = new IllegalStateException("boom");
        try {
            executor.execute(parameters -> {
                throw failure;
            }, null);
            throw new AssertionError("expected CallException");
        } catch (CallException expected) {
            assertSame(failure, expected.getCause());
        }
    }

    @Test
    public void registryQueriesAgree() {
        assertTrue(executor.containsParamValueStrategy("upper"));
        // One registered strategy gives a count of 1 and a name list holding just upper.
        assertEquals(1, executor.getStrategyCount());
        assertEquals(Collections.singletonList("upper"), executor.getParamValueStrategyNames());
        executor.removeParamValueStrategy("upper");
        assertFalse(executor.containsParamValueStrategy("upper"));
        assertEquals(0, executor.getStrategyCount());
    }
}
