/*
 * Tests two ways of reaching into a Person graph by property name. An ObjectWrapper steps through
 * list indexes, array indexes, map keys and nested bean properties, and can convert the value it
 * reaches. A BeanWrapperProvider gives property wrappers whose accessors read and write the
 * underlying objects in place.
 */
package com.alsabex.common.beans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alsabex.common.util.conversion.TypeConversionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StandardObjectWrapperTest {

    /**
     * Builds a fresh graph for each test because providerWrappersReadAndWrite changes it; the list
     * is an ArrayList copy so it can grow.
     */
    private static Person person() {
        Person nested = new Person();
        nested.setCode("inner");
        Person person = new Person();
        person.setCode("7");
        person.setList(new ArrayList<>(Arrays.asList("a", "b")));
        person.setArray(new String[]{"x", "y"});
        Map<String, Object> map = new HashMap<>();
        map.put("k", "v");
        person.setMap(map);
        person.setNested(nested);
        return person;
    }

    @Test
    public void objectWrapperReachesElementsKeysAndNestedProperties() throws Exception {
        ObjectWrapper<Person> wrapper = new StandardObjectWrapper<>(person());
        // Index text "1" picks the second element, for a list and an array alike.
        assertEquals("b", wrapper.getPropertyObjectWrapper("list").getPropertyObjectWrapper("1").getWrappedInstance());
        assertEquals("y", wrapper.getPropertyObjectWrapper("array").getPropertyObjectWrapper("1").getWrappedInstance());
        // For a map the property name is the key.
        assertEquals("v", wrapper.getPropertyObjectWrapper("map").getPropertyObjectWrapper("k").getWrappedInstance());
        assertEquals("inner", wrapper.getPropertyObjectWrapper("nested").getPropertyObjectWrapper("code").getWrappedInstance());
        // A name with no matching property gives null rather than an exception.
        assertNull(wrapper.getPropertyObjectWrapper("unknown"));
    }

    @Test
    public void objectWrapperConvertsToTheAskedType() throws Exception {
        ObjectWrapper<Person> wrapper = new StandardObjectWrapper<>(person(), false);
        // code holds the text "7" and, asked as Integer, comes back as 7; the list [a, b] asked as
        // String[] comes back as an array with the same elements.
        assertEquals(Integer.valueOf(7), wrapper.getPropertyObjectWrapper("code", Integer.class).getWrappedInstance());
        assertArrayEquals(new String[]{"a", "b"}, wrapper.getPropertyObjectWrapper("list", String[].class).getWrappedInstance());
    }

    @Test(expected = TypeConversionException.class)
    public void valueWithoutConverterIsRefused() throws Exception {
        // A nested Person has no conversion to Integer, so asking for one throws
        // TypeConversionException instead of returning null.
        new StandardObjectWrapper<>(person()).getPropertyObjectWrapper("nested", Integer.class);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void providerWrappersReadAndWrite() throws Exception {
        BeanWrapperProvider provider = new SimpleBeanWrapperProvider();
        Person person = person();
        // Setting "8" through the accessor changes the Person itself.
        provider.newBeanWrapper(person).getPropertyWrapper("code").createPropertyAccessor(person).set("8");
        assertEquals("8", person.getCode());

        List<String> list = (List<String>) provider.newBeanWrapper(person).getPropertyWrapper("list")
                .createPropertyAccessor(person).get();
        // A list's property names are its indexes, so "0" reads the first element.
        assertEquals("a", provider.newBeanWrapper(list).getPropertyWrapper("0").createPropertyAccessor(list).get());
        provider.newBeanWrapper(list).getPropertyWrapper("0").createPropertyAccessor(list).set("c");
        // Index 2 equals the list size and the write appends d, giving [c, b, d] in the very list
        // the Person holds.
        provider.newBeanWrapper(list).getPropertyWrapper("2").createPropertyAccessor(list).set("d");
        assertEquals(Arrays.asList("c", "b", "d"), person.getList());

        Map<String, Object> map = person.getMap();
        // The key names the entry to write, and the write lands in the Person's own map.
        provider.newBeanWrapper(map).getPropertyWrapper("k").createPropertyAccessor(map).set("w");
        assertEquals("w", person.getMap().get("k"));
    }
}
