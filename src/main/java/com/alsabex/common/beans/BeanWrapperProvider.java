/*
 * Factory that creates a BeanWrapper around a given bean object.
 */
package com.alsabex.common.beans;

public interface BeanWrapperProvider {

    BeanWrapper newBeanWrapper(Object bean);
}
