package com.alsabex.common.param;

/**
 * A value strategy of the tests: upper-cases the parameter's value.
 */
public class UpperCaseStrategy implements ParamValueStrategy {

    @Override
    public String getName() {
        return "upper";
    }

    @Override
    public Object convert(Parameter parameter) {
        // String.valueOf turns a null value into the text null, so this returns NULL instead of
        // throwing.
        return String.valueOf(parameter.getValue()).toUpperCase();
    }
}
