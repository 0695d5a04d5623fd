/*
 * Runs Bean Validation on a form object with the validator from ZDSValidatorFactory.INSTANCE and
 * flattens the violations into one string of "propertyPath:message," entries. validateForm checks
 * the named groups plus Default in a single validate call. validateFormNoDedault checks only the
 * named groups, one validate call per group through validateGroup. Both paths pass their violation
 * sets to concatMessage, so an empty result means no violations were found.
 */
package com.alsabex.common.web;

import com.alsabex.common.lang.validator.ZDSValidatorFactory;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import javax.validation.groups.Default;

public class FormValidationUtil {
	
	/**
	 * 验证所有的属性，包括没有指定分组的
	 */
	public static <T> String validateForm(T form,Class<?>... groups) {
        StringBuilder messageBuilder = new StringBuilder();

        Validator validator = ZDSValidatorFactory.INSTANCE.getValidator();
        
        Set<ConstraintViolation<T>> defaultConstraintViolations = null;
        // Only an explicit null array lands here; calling with no groups passes an empty array, so
        // the else branch validates Default alone.
        if(groups == null) {
        	defaultConstraintViolations = validator.validate(form);
        } else {
        	// Copies the caller's groups into an array one slot longer and puts Default last, so
        	// constraints without an explicit group are checked together with the named groups.
        	// With two groups passed, groupsWithDefault holds three classes.
        	int oriLen = groups.length;
        	Class<?>[] groupsWithDefault = new Class<?>[oriLen + 1];
        	System.arraycopy(groups, 0, groupsWithDefault, 0, oriLen);
        	groupsWithDefault[oriLen] = Default.class;
        	defaultConstraintViolations = validator.validate(form, groupsWithDefault);
        }
        messageBuilder.append(concatMessage(defaultConstraintViolations));
        return messageBuilder.toString();
    }
	
	/**
	 * 只验证指定分组的属性
	 */
	public static <T> String validateFormNoDedault(T form,Class<?>...groups) {
        StringBuilder messageBuilder = new StringBuilder();

        messageBuilder.append(validateGroup(form, groups));

        return messageBuilder.toString();
    }

    /**
     * Runs a separate validate call per group, so a constraint in two listed groups is reported
     * twice; a null or empty groups array yields an empty builder.
     */
    private static <T> StringBuilder validateGroup(T form,Class<?>... groups) {
        StringBuilder messageBuilder = new StringBuilder();
        if(groups != null) {
        	for (Class<?> group : groups) {
                Set<ConstraintViolation<T>> groupConstraintViolations = ZDSValidatorFactory.INSTANCE.getValidator().validate(form, group);
                messageBuilder.append(concatMessage(groupConstraintViolations));
            }
        }
        return messageBuilder;
    }

    /**
     * Every entry ends with a comma, so one violation on name gives "name:msg," with a trailing
     * comma; entry order follows the Set's iteration order.
     */
    private static <T> StringBuilder concatMessage(Set<ConstraintViolation<T>> constraintViolations) {
        StringBuilder sb = new StringBuilder();
        for (ConstraintViolation<T> constraintViolation : constraintViolations) {
            sb.append(constraintViolation.getPropertyPath())
                    .append(":")
                    .append(constraintViolation.getMessage())
                    .append(",");
        }
        return sb;
    }
}
