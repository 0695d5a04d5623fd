/*
 * Tests three ways to obtain Greeter extensions: a loader reading class names from a resource, a
 * loader scanning a package for implementations, and a builder joining both. Each test compares
 * the classes of the instances created.
 */
package com.alsabex.common.extension;

import static org.junit.Assert.assertEquals;

import com.alsabex.common.extension.scan.ScannedGreeter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ExtensionLoadersTest {

    private static final String LOCATION = "META-INF/test.extensions";

    /**
     * Compares classes, since the created instances have no equality of their own.
     */
    private static List<Class<?>> classes(List<?> extensions) {
        List<Class<?>> classes = new ArrayList<>();
        extensions.forEach(extension -> classes.add(extension.getClass()));
        return classes;
    }

    @Test
    public void spiLoaderCreatesTheListedClassesInOrder() {
        // Expects First and then Hello from the resource.
        assertEquals(Arrays.asList(Greeter.First.class, Greeter.Hello.class),
                classes(new SpiExtensionLoader<Greeter>(LOCATION).load(Greeter.class)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void spiLoaderRefusesAClassOfTheWrongType() {
        // The same resource read for Runnable is refused, because a listed class does not
        // implement Runnable.
        new SpiExtensionLoader<Runnable>(LOCATION).load(Runnable.class);
    }

    @Test
    public void packageScanFindsConcreteImplementations() {
        // Only ScannedGreeter is found; AbstractGreeter in the same package is abstract and left
        // out.
        assertEquals(Arrays.asList(ScannedGreeter.class),
                classes(new PackageScanExtensionLoader<Greeter>("com.alsabex.common.extension.scan").load(Greeter.class)));
    }

    @Test
    public void builderJoinsBothSourcesSorted() {
        ExtensionLoader<Greeter> loader = ExtensionLoaders.<Greeter>builder().location(LOCATION)
                .scanPackage("com.alsabex.common.extension.scan").build();
        // Sorted by Ordered: ScannedGreeter with order 0, then First with 1, and Hello, which has
        // no order, last.
        assertEquals(Arrays.asList(ScannedGreeter.class, Greeter.First.class, Greeter.Hello.class),
                classes(loader.load(Greeter.class)));
    }
}
