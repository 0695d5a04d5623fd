/*
 * Decides whether one class can become another by asking Spring's shared DefaultConversionService.
 * If it can, the manager returns a small TypeConverter bound to that pair. The converter ignores
 * any context map or member and sends every conversion to the same service, so all converters
 * share one set of registered conversions.
 */
package com.alsabex.common.util.conversion;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.support.DefaultConversionService;

/**
 * Finds a converter for a pair of types; the conversions themselves are Spring's
 * DefaultConversionService.
 */
public class TypeConverterManager {

	private final ConversionService conversionService = DefaultConversionService.getSharedInstance();

	/**
	 * @return null when the source type cannot be converted to the target type
	 */
	public TypeConverter<?> getTypeConverter(Class<?> sourceType, Class<?> targetType) {
		// The check uses classes only, not a value, so a later convert can still fail for a
		// particular value, such as non-numeric text to Integer.
		if (!conversionService.canConvert(sourceType, targetType)) {
			return null;
		}
		// A fresh converter per call; nothing is cached between lookups.
		return new ServiceTypeConverter<>(sourceType, targetType);
	}

	/**
	 * Non-static inner class so convert can reach the enclosing manager's conversionService.
	 */
	private class ServiceTypeConverter<T> implements TypeConverter<T> {
		private final Class<?> sourceType;
		private final Class<T> targetType;

		ServiceTypeConverter(Class<?> sourceType, Class<T> targetType) {
			this.sourceType = sourceType;
			this.targetType = targetType;
		}

		@Override
		public Class<T> getTargetType() {
			return targetType;
		}

		@Override
		public List<Class<?>> getSupportedSourceTypes() {
			// Lists just the one source type it was created for, though convert does not check the
			// value against it.
			return Collections.<Class<?>>singletonList(sourceType);
		}

		@Override
		public <M extends AccessibleObject & Member> T convert(Map<?, ?> context, M member, Object value, Class<? extends T> type) {
			return convert(value, type);
		}

		@Override
		public T convert(Map<?, ?> context, Object value, Class<? extends T> type) {
			return convert(value, type);
		}

		@Override
		public T convert(Object value, Class<? extends T> type) {
			// The type argument, not the stored targetType, decides the result class.
			return conversionService.convert(value, type);
		}
	}
}
