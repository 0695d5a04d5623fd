/*
 * Exercises the registry-backed factories of StatusException and BasicInformationException. A
 * static block maps two marker domain classes to their own subclasses. Each factory then builds
 * the mapped subclass for a registered class and falls back to the base exception class for any
 * other, here String. The throw variants must raise the same kind of exception, and
 * SerialNumberRepeatedException's toString must end with its serial prefix and message.
 */
package com.alsabex.common.lang.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExceptionFactoryTest {

    /**
     * Empty marker types whose Class objects serve only as registry keys.
     */
    static class Order {
    }

    static class Payment {
    }

    /**
     * Declares the same id, current state and desired state triple passed to newStatusException
     * below, since the test reads both states back unchanged from the built instance.
     */
    static class OrderStatusException extends StatusException {
        OrderStatusException(Object id, Object currentState, Object desiredState) {
            super(id, currentState, desiredState);
        }
    }

    static class PaymentInformationException extends BasicInformationException {
        PaymentInformationException(Object id) {
            super(id);
        }
    }

    static {
        // Runs once when the class loads, before any test method, so every test sees both
        // mappings.
        StatusException.registStatusException(Order.class, OrderStatusException.class);
        BasicInformationException.registBasicInformationException(Payment.class, PaymentInformationException.class);
    }

    @Test
    public void statusExceptionFactoryUsesTheRegisteredClass() {
        StatusException exception = StatusException.newStatusException(Order.class, 1, "A", "B");
        assertSame(OrderStatusException.class, exception.getClass());
        assertEquals("A", exception.getCurrentState());
        assertEquals("B", exception.getDesiredState());
    }

    @Test
    public void statusExceptionFactoryReturnsTheDefaultWithBothStates() {
        // String was never registered, so the factory falls back to StatusException itself.
        StatusException exception = StatusException.newStatusException(String.class, 1, "A", "B");
        assertSame(StatusException.class, exception.getClass());
        assertEquals("A", exception.getCurrentState());
        assertEquals("B", exception.getDesiredState());
        // Only the start of the message is fixed, and passing the message as the assertion text
        // shows the whole string when the prefix differs.
        assertTrue(exception.getMessage(), exception.getMessage().startsWith("对象'1'的状态错误。错误的状态为'A'。期望的状态为'B'。"));
        try {
            // The AssertionError is not a StatusException, so the catch below cannot swallow it,
            // and a normal return fails the test.
            StatusException.throwStatusException(String.class, 1, "A", "B");
            throw new AssertionError("expected StatusException");
        } catch (StatusException thrown) {
            assertEquals("B", thrown.getDesiredState());
        }
    }

    @Test
    public void basicInformationFactoryUsesTheRegisteredClassOrTheDefault() {
        BasicInformationException registered = BasicInformationException.newBasicInformationException(Payment.class, 1);
        assertSame(PaymentInformationException.class, registered.getClass());
        assertEquals(1, registered.getId());

        // The three-argument form puts its last argument right after the fixed message text, as
        // the exact equality below shows.
        BasicInformationException exception = BasicInformationException.newBasicInformationException(String.class, 1, "x");
        assertSame(BasicInformationException.class, exception.getClass());
        assertEquals("对象'1'的基础信息错误。x", exception.getMessage());
        try {
            BasicInformationException.throwBasicInformationException(String.class, 1, "x");
            throw new AssertionError("expected BasicInformationException");
        } catch (BasicInformationException thrown) {
            assertEquals(1, thrown.getId());
        }
    }

    @Test
    public void serialNumberIsShownBeforeTheMessage() {
        // The serial number appears in brackets directly ahead of the message at the end of
        // toString.
        assertTrue(new SerialNumberRepeatedException("7", "dup").toString().endsWith("[serialNumber=7]dup"));
    }
}
