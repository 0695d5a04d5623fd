/*
 * Spring root-context listener that runs the standard context customization and then turns off
 * bean-definition overriding for XML web contexts, so a duplicate bean name fails startup instead
 * of replacing the earlier definition.
 */
package com.alsabex.common.web;

import javax.servlet.ServletContext;

import org.springframework.web.context.ConfigurableWebApplicationContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.XmlWebApplicationContext;

public class ZDSContextLoaderListener extends ContextLoaderListener {
	@Override
    protected void customizeContext(ServletContext servletContext, ConfigurableWebApplicationContext applicationContext) {
        super.customizeContext(servletContext, applicationContext);
        // disallow overriding of bean definitions with the same name
        if(applicationContext instanceof XmlWebApplicationContext) {
            XmlWebApplicationContext context = (XmlWebApplicationContext) applicationContext;
            // This takes effect because customizeContext runs before the context is refreshed and
            // its XML definitions are loaded.
            context.setAllowBeanDefinitionOverriding(false);
        }
    }
}
