package com.alsabex.common.log;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes the {@link Logger} of a class, handing each call to slf4j's logger of that class.
 */
public class LoggerFactory {

    public static Logger getLogger(Class<?> clazz) {
        final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(clazz);
        return (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[]{Logger.class},
                (proxy, method, args) -> {
                    // Object's methods, such as toString, also go to the slf4j logger. Any other
                    // method is looked up on slf4j's Logger by name and parameter types, so each
                    // Logger method must exist there.
                    Method target = method.getDeclaringClass() == Object.class ? method
                            : org.slf4j.Logger.class.getMethod(method.getName(), method.getParameterTypes());
                    return target.invoke(logger, args);
                });
    }
}
