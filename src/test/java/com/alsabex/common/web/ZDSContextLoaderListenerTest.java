/*
 * Tests that ZDSContextLoaderListener fails at startup when two XML bean files define the same
 * bean id, while Spring's stock ContextLoaderListener lets the later file win, and that a single
 * file starts normally. Each case boots a mock servlet context through one helper that always
 * shuts it down.
 */
package com.alsabex.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.beans.factory.parsing.BeanDefinitionParsingException;
import org.springframework.beans.factory.support.BeanDefinitionOverrideException;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ZDSContextLoaderListenerTest {

    /**
     * Space-separated locations; both files define a greeting bean, and the second yields
     * "second".
     */
    private static final String BOTH = "classpath:web/beans-first.xml classpath:web/beans-second.xml";

    private static Object startAndGetGreeting(ContextLoaderListener listener, String locations) {
        MockServletContext servletContext = new MockServletContext();
        servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM, locations);
        ServletContextEvent event = new ServletContextEvent(servletContext);
        listener.contextInitialized(event);
        try {
            return WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext).getBean("greeting");
        } finally {
            // Runs even when getBean throws, so each call closes its context before the next one
            // starts.
            listener.contextDestroyed(event);
        }
    }

    @Test
    public void duplicateBeanIdIsRefused() {
        try {
            startAndGetGreeting(new ZDSContextLoaderListener(), BOTH);
            // Reached only if startup succeeded, so the test fails instead of passing silently.
            throw new AssertionError("expected BeanDefinitionParsingException");
        } catch (BeanDefinitionParsingException expected) {
            assertTrue(expected.getCause() instanceof BeanDefinitionOverrideException);
        }
        // The same files through the stock listener: the later definition overrides, which shows
        // that the refusal comes from the subclass.
        assertEquals("second", startAndGetGreeting(new ContextLoaderListener(), BOTH));
    }

    @Test
    public void singleFileStarts() {
        assertEquals("first", startAndGetGreeting(new ZDSContextLoaderListener(), "classpath:web/beans-first.xml"));
    }
}
