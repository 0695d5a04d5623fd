/*
 * Keeps parameters in an ArrayList in insertion order, duplicates and repeated names included.
 * Each query of MutableParameterContainer is answered by scanning that list and comparing names
 * with equals. Reads and removals therefore see the same order in which add was called.
 */
package com.alsabex.common.param;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tests' own container: the library's callers bring theirs.
 */
public class ListParameterContainer implements MutableParameterContainer {

    private final List<Parameter> parameters = new ArrayList<>();

    public ListParameterContainer(Parameter... parameters) {
        // With no arguments, the list starts empty.
        add(Arrays.asList(parameters));
    }

    @Override
    public Set<String> names() {
        // The LinkedHashSet drops repeated names while keeping the order in which each name first
        // appeared.
        Set<String> names = new LinkedHashSet<>();
        parameters.forEach(parameter -> names.add(parameter.getName()));
        return names;
    }

    @Override
    public List<Parameter> values(String name) {
        List<Parameter> values = new ArrayList<>();
        parameters.stream().filter(parameter -> parameter.getName().equals(name)).forEach(values::add);
        return values;
    }

    @Override
    public Parameter getFirstValue(String name) {
        List<Parameter> values = values(name);
        // Gives the first match in insertion order, or null when the name is absent.
        return values.isEmpty() ? null : values.get(0);
    }

    @Override
    public boolean hasParameter(Parameter parameter) {
        return parameters.contains(parameter);
    }

    @Override
    public boolean hasName(String name) {
        return !values(name).isEmpty();
    }

    @Override
    public int size() {
        return parameters.size();
    }

    @Override
    public List<Parameter> allValues() {
        // Returns the backing list itself, so changes made through it change the container.
        return parameters;
    }

    @Override
    public void add(Parameter parameter) {
        parameters.add(parameter);
    }

    @Override
    public void add(Collection<Parameter> parameters) {
        this.parameters.addAll(parameters);
    }

    @Override
    public boolean remove(Parameter parameter) {
        return parameters.remove(parameter);
    }

    @Override
    public int removeAll(String... parameterNames) {
        // The count removed is the size difference, so each duplicate of a matching name counts,
        // and an empty name array removes nothing.
        int before = size();
        parameters.removeIf(parameter -> Arrays.asList(parameterNames).contains(parameter.getName()));
        return before - size();
    }

    @Override
    public void removeAll() {
        parameters.clear();
    }
}
