package com.alsabex.common.beans;

import java.util.List;
import java.util.Map;

/**
 * A JavaBean of the tests with a text, a list, an array, a map and a nested bean.
 */
public class Person {
    /**
     * Each field has a plain getter and setter, so introspection sees five read-write properties.
     */
    private String code;
    private List<String> list;
    private String[] array;
    private Map<String, Object> map;
    /**
     * Same type as the outer bean, so paths can go one level deeper.
     */
    private Person nested;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
    public String[] getArray() { return array; }
    public void setArray(String[] array) { this.array = array; }
    public Map<String, Object> getMap() { return map; }
    public void setMap(Map<String, Object> map) { this.map = map; }
    public Person getNested() { return nested; }
    public void setNested(Person nested) { this.nested = nested; }
}
