/*
 * Provider that wraps each bean in a new StandardBeanWrapper on every call.
 */
package com.alsabex.common.beans;

public class SimpleBeanWrapperProvider implements BeanWrapperProvider {

    @Override
    public BeanWrapper newBeanWrapper(Object bean) {
        return new StandardBeanWrapper(bean);
    }

}
