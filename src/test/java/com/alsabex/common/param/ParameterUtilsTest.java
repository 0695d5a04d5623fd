/*
 * Checks ParameterUtils in both directions. An object's readable properties become named
 * parameters, and parameters are injected back into properties, with unknown names skipped or, in
 * strict mode, refused. A named value strategy registered in a SimpleExecutorService converts a
 * value before injection. A MultiValueMap expands into one parameter per value and folds back by
 * name.
 */
package com.alsabex.common.param;

import static org.junit.Assert.assertEquals;

import com.alsabex.common.beans.Person;
import com.alsabex.common.collection.LinkedMultiValueMap;
import com.alsabex.common.collection.MultiValueMap;
import com.alsabex.common.execute.SimpleExecutorService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class ParameterUtilsTest {

    @Test
    public void objectBecomesOneParameterPerReadableProperty() {
        Person person = new Person();
        person.setCode("7");
        Set<String> names = new TreeSet<>();
        for (Parameter parameter : ParameterUtils.objectConverToParameter(person)) {
            names.add(parameter.getName());
            if ("code".equals(parameter.getName())) {
                assertEquals("7", parameter.getValue());
            }
        }
        // Every readable property yields a parameter whether set or not, and the TreeSet makes the
        // comparison independent of order.
        assertEquals(new TreeSet<>(Arrays.asList("array", "code", "list", "map", "nested")), names);
    }

    @Test
    public void parametersAreInjectedAndUnknownNamesSkipped() {
        Person person = new Person();
        // In the two-argument form, the unknown name is skipped without an exception.
        ParameterUtils.parameterInjectObject(person,
                Arrays.asList(Parameter.newParameter("code", "9"), Parameter.newParameter("unknown", 1)));
        assertEquals("9", person.getCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void strictInjectionRefusesUnknownNames() {
        // The trailing true turns on strict mode, where an unknown name throws.
        ParameterUtils.parameterInjectObject(new Person(),
                Collections.singletonList(Parameter.newParameter("unknown", 1)), true);
    }

    @Test
    public void registeredStrategyConvertsAndUnknownOneIsRefused() {
        SimpleExecutorService registry = new SimpleExecutorService();
        registry.registerParamValueStrategy("upper", new UpperCaseStrategy());
        Person person = new Person();
        ParameterUtils.parameterInjectObject(person,
                Collections.singletonList(Parameter.newParameter("code", "abc", "upper")), registry, false);
        assertEquals("ABC", person.getCode());
        try {
            ParameterUtils.parameterInjectObject(person,
                    Collections.singletonList(Parameter.newParameter("code", "abc", "lower")), registry, false);
            throw new AssertionError("expected ParamValueStrategyNotFoundException");
        } catch (ParamValueStrategyNotFoundException expected) {
            // The unregistered "lower" strategy fails before anything is written, so the earlier
            // value stays.
            assertEquals("ABC", person.getCode());
        }
    }

    @Test
    public void repeatedNameKeepsAllItsValues() {
        MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
        map.add("a", 1);
        map.add("a", 2);
        map.add("b", 3);
        ListParameterContainer container = new ListParameterContainer();
        ParameterUtils.addParameters(container, map);
        // Two values under "a" and one under "b" give three parameters, and toMap regroups them
        // with the order of values kept.
        assertEquals(3, container.size());
        MultiValueMap<String, Object> back = ParameterUtils.toMap(container);
        assertEquals(Arrays.<Object>asList(1, 2), back.get("a"));
        assertEquals(Arrays.<Object>asList(3), back.get("b"));
    }
}
