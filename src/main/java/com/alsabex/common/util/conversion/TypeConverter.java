package com.alsabex.common.util.conversion;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.util.List;
import java.util.Map;

/**
 * Contract for a converter that produces values of type T; a caller can use
 * getSupportedSourceTypes to pick a converter for a given source class before calling convert.
 */
public interface TypeConverter<T> { 
	
	/**
	 * Target type
	 * 
	 * @return class
	 */
	Class<T> getTargetType(); 
	
	/** 
	 * Supported Source types 
	 * (Source type is a specific type that this converter handles)
	 * 
	 * @return list of supported source types
	 */
	List<Class<?>> getSupportedSourceTypes(); 

	/**
	 * Converts value from given type to <T> type. 
	 *  
	 * @param context Converter context
	 * @param member - member for conversion
	 * @param value - value to be converted to <T> 
	 * @param type - for simple type conversion
	 * @return converted value
	 */
	<M extends AccessibleObject & Member>T convert(Map<? extends Object, ? extends Object> context, M member,
			Object value, Class<? extends T> type);
	
	/**
	 * Converts value from given type to <T> type. 
	 *  
	 * @param context Converter context
	 * @param value - value to be converted to T
	 * @param type - for simple type conversion
	 * @return converted value
	 */
	T convert(Map<? extends Object, ? extends Object> context, Object value, Class<? extends T> type);
	
	/**
	 * Converts value from given type to <T> type. 
	 *  
	 * @param value - value to be converted to <T> 
	 * @param type - for simple type conversion
	 * @return converted value
	 */
	T convert(Object value, Class<? extends T> type);
}
