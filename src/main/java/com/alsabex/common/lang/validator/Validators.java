package com.alsabex.common.lang.validator;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.alsabex.common.lang.validator.impl.CertNoPredicate;
import com.alsabex.common.lang.validator.impl.EmailPredicate;
import com.alsabex.common.lang.validator.impl.HttpUrlPredicate;
import com.alsabex.common.lang.validator.impl.MobileNoPredicate;
import com.alsabex.common.service.CRequestCheckException;

import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.validation.ConstraintViolation;

/**
 * Common defensive validation methods. Typical usage is:
 * <pre>   {@code
 * import static com.alsabex.common.lang.validator.Validators.*;
 *
 * public void someMethod(InputStream in, OutputStream out) {
 *   checkNotNull(in, "input can't be null");
 *   checkNotNull(out, "output can't be null");
 * }}</pre>
 *
 * <p>The thrown {@link com.alsabex.common.lang.validator.ValidationException}
 * doesn't fill in the stack trace.</p>
 *
 */
public abstract class Validators {

    private static final String EMPTY = "";

    /**
     * check predicate
     *
     * @param predicate predicate to apply
     * @throws IllegalArgumentException if {@code predicate.apply(reference)} is false
     */
    static <T> T check(@Nullable T reference, Predicate<T> predicate) {
        // Passes a null message, which ValidationException turns into the text "null".
        return check(reference, predicate, null);
    }

    /**
     * Ensures the validation on {@code reference} passing to the given {@code predicate}.
     * Keep consistent with the semantics of {@link com.google.common.base.Preconditions}.
     *
     * @param reference       an object reference
     * @param predicate       predicate to apply
     * @param messageTemplate Errors message as the error param
     * @return the reference that was validated
     * @throws IllegalArgumentException if {@code predicate.apply(reference)} is false
     */
    static <T> T check(@Nullable T reference, @Nonnull Predicate<T> predicate, @Nullable String messageTemplate) {

        // The predicate decides both null handling and format, so a null reference passes or fails
        // according to that predicate alone.
        if (!predicate.apply(reference)) {
            // Thrown as an IllegalArgumentException subtype, so existing handlers for that type
            // also catch validation failures.
            throw new ValidationException(messageTemplate);
        }

        // The same reference is returned, so checks can be inlined in assignments, as in this.x =
        // checkNotNull(x).
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws com.alsabex.common.lang.validator.ValidationException if {@code reference} is null
     */
    public static <T> T checkNotNull(@Nullable T reference) {
        // An empty message is used rather than null, so the exception message is "" and not
        // "null".
        return checkNotNull(reference, EMPTY);
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference      an object reference
     * @param errorMessage   the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws ValidationException if {@code reference} is null
     */
    public static <T> T checkNotNull(@Nullable T reference, @Nullable String errorMessage) {

        // Guava's notNull predicate fails only for null; empty strings and other empty values
        // pass.
        return check(reference, Predicates.notNull(), errorMessage);
    }

    /**
     * Verifies whether the specified {@code input} is HTTP url.
     *
     * @param input url string
     * @return HTTP url
     */
    public static String checkHttpUrl(@Nullable String input) {
        return checkHttpUrl(input, EMPTY);
    }

    /**
     * Verifies whether the specified {@code input} is HTTP url.
     *
     * @param input           url string
     * @param errorMsgTmplate Errors message when construct the param
     * @return HTTP url
     */
    public static String checkHttpUrl(@Nullable String input, @Nullable String errorMsgTmplate) {
        // Whether null is rejected depends on HttpUrlPredicate, not on this method.
        return check(input, HttpUrlPredicate.INSTANCE, errorMsgTmplate);
    }

    /**
     * Verifies whether the specified {@code input} is email.
     *
     * @param input email string
     * @return email
     */
    public static String checkEmail(@Nullable String input) {
        return checkEmail(input, EMPTY);
    }

    /**
     * Verifies whether the specified {@code input} is email.
     *
     * @param input           email string
     * @param errorMsgTmplate Errors message when construct the param
     * @return email
     */
    public static String checkEmail(@Nullable String input, @Nullable String errorMsgTmplate) {
        // Null handling and the accepted format are decided by EmailPredicate.
        return check(input, EmailPredicate.INSTANCE, errorMsgTmplate);
    }


    /**
     * Verifies whether the specified {@code input} is certificate number.
     *
     * @param input cert no. string
     * @return cert no
     */
    public static String checkCertNo(@Nullable String input) {
        return checkCertNo(input, EMPTY);
    }

    /**
     * Verifies whether the specified {@code input} is certificate number.
     *
     * @param input           cert no string
     * @param errorMsgTmplate Errors message when construct the param
     * @return cert no
     */
    public static String checkCertNo(@Nullable String input, @Nullable String errorMsgTmplate) {
        // Null handling and the accepted format are decided by CertNoPredicate.
        return check(input, CertNoPredicate.INSTANCE, errorMsgTmplate);
    }

    /**
     * Verifies whether the specified {@code input} is mobile phone number.
     *
     * @param input mobile phopne no string
     * @return mobile no
     */
    public static String checkMobileNo(@Nullable String input) {
        return checkMobileNo(input, EMPTY);
    }

    /**
     * Verifies whether the specified {@code input} is mobile phone number.
     *
     * @param input           mobile string
     * @param errorMsgTmplate Errors message when construct the param
     * @return mobile no
     */
    public static String checkMobileNo(@Nullable String input, @Nullable String errorMsgTmplate) {
        // Null handling and the accepted format are decided by MobileNoPredicate.
        return check(input, MobileNoPredicate.INSTANCE, errorMsgTmplate);
    }


    /**
     * Check Object attribute value  with JSR303 annotation.return the object.
     *
     * @param object the object to validate, must not be null
     * @param groups the validation groups to apply
     * @return object
     * @throws CRequestCheckException if any constraint is violated
     */
    public static Object checkJsr303(Object object, Class<?>... groups) throws CRequestCheckException {

        // Unlike ValidateUtils.validate, a null object fails here with a NullPointerException
        // instead of being skipped.
        Objects.requireNonNull(object);

                    // With no groups given, Bean Validation applies the Default group.
                    Set<ConstraintViolation<Object>> constraintViolations = ZDSValidatorFactory.INSTANCE.getValidator().validate(object, groups);

                    // Throws CRequestCheckException when any constraint fails; otherwise the same
                    // object is returned unchanged.
                    validateJsr303(object,constraintViolations);
                    return object;
    }



    /**
     * show JSR303's error info.
     * @param object
     * @param constraintViolations
     * @param <T>
     */
    private static <T> void validateJsr303(Object object,Set<ConstraintViolation<T>> constraintViolations)
            throws CRequestCheckException {

        CRequestCheckException exception = null;

        // Nothing is thrown for a null or empty violation set; the object argument is not used for
        // the check.
        if ((constraintViolations != null) && !constraintViolations.isEmpty()) {

            exception = new CRequestCheckException();

            for (ConstraintViolation<T> constraintViolation : constraintViolations) {

                // Each violation becomes one error entry keyed by its property path, so all
                // failing fields are reported together.
                exception.addError(constraintViolation.getPropertyPath().toString(), constraintViolation.getMessage());

            }

        }

        if (exception != null) {

            throw exception;

        }

    }
}
