/*
 * Factory for FieldTypeScanner instances, built from the bean class, a scan mode, the setter
 * member and the property type.
 */
package com.alsabex.common.beans;

import java.lang.reflect.Member;

public interface FieldTypeScannerProvider {

    FieldTypeScanner newFieldTypeScanner(Class<?> beanType,
                                         FieldTypeScanner.Mode mode,
                                         Member setMethod,
                                         Class<?> propertyType);
}
