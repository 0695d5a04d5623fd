package com.alsabex.common.lang.exception;

import com.alsabex.common.collection.CollectionUtils;
import com.alsabex.common.util.ClassUtils;
import com.alsabex.common.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 状态错误异常<br />
 * <br />
 * 通常用于抽象状态的错误异常抛出。
 * <p>
 * 字段：<br />
 * <ul>
 * <li>id：错误对象唯一标识</li>
 * <li>currentState：当前状态</li>
 * <li>desiredState：期望状态</li>
 * </ul>
 * </p>
 * 
 * @see BasicInformationException
 */
public class StatusException extends BasicInformationException {

    /**
     * Fixed serial version for serialization compatibility.
     */
    private static final long serialVersionUID = -4574107534040936292L;

    /**
     * key=对象类名，value=状态异常类名
     */
    final static ConcurrentMap<String /*objectClass*/, String /*exceptionClass*/> STATUS_EXCEPTION_MAP = new ConcurrentHashMap<String, String>();

    /**
     * 当前状态
     */
    protected final Object currentState;

    /**
     * 期望状态
     */
    protected final List<Object> desiredStates = new ArrayList<Object>();

    /**
     * 构造方法。
     */
    public StatusException() {
        // The cast selects the single-desired-state overload with five arguments, so desiredStates
        // ends up holding one null.
        this(null, null, (Object) null, null, null);
    }

    /**
     * 受保护的构造方法。
     * 
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param enableSuppression {@link #addSuppressed(Throwable)}、{@link #getSuppressed()}
     *            启用与否， 异常进行抑制
     * @param writableStackTrace {@link #getStackTrace()}、{@link #setStackTrace(StackTraceElement[])}
     *            是否可写，将堆栈丢弃
     */
    protected StatusException(String message, Throwable cause,
            boolean enableSuppression, boolean writableStackTrace) {
        // This path leaves desiredStates empty, so getDesiredState() here has no element to
        // return.
        super(message, cause, enableSuppression, writableStackTrace);

        currentState = null;
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public StatusException(String message, Throwable cause) {
        this(null, null, (Object) null, message, cause);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public StatusException(String message) {
        this(null, null, (Object) null, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    protected StatusException(Throwable cause) {
        this(null, null, (Object) null, null, cause);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     */
    public StatusException(Object id) {
        this(id, null, (Object) null, null, null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public StatusException(Object id, Object currentState, Object desiredState, String message,
            Throwable cause) {
        // The prefix is built from id and states. For example, id 1, current "A", desired "B"
        // gives "对象'1'的状态错误。错误的状态为'A'。期望的状态为'B'。" followed by the message.
        super(id, cause, message(id, currentState, desiredState) + message);

        this.currentState = currentState;
        // A null desired state is still added, so the list always has exactly one element in this
        // form.
        this.desiredStates.add(desiredState);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredStates 期望状态集合
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public StatusException(Object id, Object currentState, List<Object> desiredStates,
            String message, Throwable cause) {
        // The list is passed as a single Object, so the prefix prints the list's toString(), for
        // example "[B, C]".
        super(id, cause, message(id, currentState, desiredStates) + message);

        this.currentState = currentState;
        // A null list is stored as one null element, matching the single-state constructor rather
        // than leaving the list empty.
        if (null == desiredStates) {
            this.desiredStates.add(null);
        } else {
            // The elements are copied in, so later changes to the caller's list do not reach this
            // exception.
            this.desiredStates.addAll(desiredStates);
        }
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public StatusException(Object id, Object currentState, Object desiredState, String message) {
        this(id, currentState, desiredState, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredStates 期望状态集合
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public StatusException(Object id, Object currentState, List<Object> desiredStates,
            String message) {
        this(id, currentState, desiredStates, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     */
    public StatusException(Object id, Object currentState, Object desiredState) {
        this(id, currentState, desiredState, null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredStates 期望状态集合
     */
    public StatusException(Object id, Object currentState, List<Object> desiredStates) {
        this(id, currentState, desiredStates, null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredStates 期望状态（数组）
     */
    public StatusException(Object id, Object currentState, Object... desiredStates) {
        // A null varargs array becomes an empty list. That empty list is non-null, so the prefix
        // still shows a desired state of "[]".
        this(id, currentState,
                (null == desiredStates ? Collections.emptyList() : Arrays.asList(desiredStates)),
                null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     */
    public StatusException(Object id, Object currentState) {
        // The cast picks the single-object overload rather than the varargs one.
        this(id, currentState, (Object) null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public StatusException(Object id, String message, Throwable cause) {
        // The explicit null current state and the cast route this to the five-argument
        // single-state constructor.
        this(id, null, (Object) null, message, cause);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public StatusException(Object id, String message) {
        this(id, null, (Object) null, message, null);
    }

    /**
     * Skips capturing the stack, so getStackTrace() is empty unless it is set explicitly, and
     * construction avoids the cost of the stack walk. This applies to every subclass that does not
     * override it.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    // 状态错误异常信息
    private static String message(Object id, Object currentState, Object desiredState) {

        // Returns an empty prefix only when all three values are null.
        StringBuilder sb = new StringBuilder(32);

        if (null == id && null == currentState && null == desiredState) {
            return sb.toString();
        }

        // "对象" is written whenever a state is present, even if id is null. For example, current
        // "A" alone gives "对象错误的状态为'A'。".
        sb.append("对象");
        if (null != id) {
            sb.append("'").append(id).append("'").append("的状态错误。");
        }
        if (null != currentState) {
            sb.append("错误的状态为'").append(currentState).append("'。");
        }
        if (null != desiredState) {
            sb.append("期望的状态为'").append(desiredState).append("'。");
        }
        return sb.toString();
    }

    /**
     * 获取当前状态。
     * 
     * @return 当前状态
     */
    public Object getCurrentState() {
        return currentState;
    }

    /**
     * 获取期望状态（若期望状态存在多个取第一个值）。
     * 
     * @return 期望状态
     */
    public Object getDesiredState() {
        // Returns only the first element when several desired states were given.
        return CollectionUtils.getFirst(desiredStates);
    }

    /**
     * 获取期望状态（集合）。
     * 
     * @return 期望状态（集合）
     */
    public List<Object> getDesiredStates() {
        // A read-only view; it still reflects the live list but cannot be changed through it.
        return Collections.unmodifiableList(desiredStates);
    }

    /**
     * 注册状态错误异常。<br />
     * <br />
     * 请不要使用该方法注册除系统外的状态错误异常，<strong>以免系统追溯问题而产生疑惑</strong>。
     * 
     * @param <T> 错误类型
     * @param objectClass 状态对象类
     * @param exClass 状态错误异常类
     */
    protected static <T extends StatusException> void registStatusException(Class<?> objectClass,
            Class<T> exClass) {
        // A null class or null exception class is ignored silently.
        if (null == objectClass || null == exClass) {
            return;
        }

        // A later registration for the same object class name replaces the earlier one.
        STATUS_EXCEPTION_MAP.put(objectClass.getName(), exClass.getName());
    }

    /**
     * 获取状态错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @return 状态错误
     */
    public static StatusException newStatusException(Class<?> objectClass, Object id,
            Object currentState, Object desiredState, String message, Throwable cause) {

        // getName() is called on objectClass, so a null objectClass fails here.
        String excStr = STATUS_EXCEPTION_MAP.get(objectClass.getName());

        if (null == excStr) {
            // 默认值
            return new StatusException(id, currentState, desiredState, message, cause);
        }

        // 异常对象类
        Class<? extends StatusException> exc = (Class<? extends StatusException>) ClassUtils
                .applicationClass(excStr);

        // Constructor shapes are tried from five arguments down to one. Each NoSuchMethodException
        // moves the search to the next shape, and arguments a shape does not take are dropped.
        try {
            return ReflectionUtils.createObject(exc,
                    new Class<?>[] {
                            Object.class, Object.class, Object.class, String.class, Throwable.class },
                    new Object[] { id, currentState, desiredState, message, cause });

        } catch (NoSuchMethodException exx) {
        }

        // Fallback without the cause.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                    Object.class, Object.class, Object.class, String.class }, new Object[] { id,
                    currentState, desiredState, message });

        } catch (NoSuchMethodException exx) {
        }

        // Fallback that keeps only the id and the states.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                    Object.class, Object.class, Object.class }, new Object[] { id, currentState,
                    desiredState });

        } catch (NoSuchMethodException exx) {
        }

        // Fallback that drops the desired state and the message.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                    Object.class, Object.class }, new Object[] { id, currentState });

        } catch (NoSuchMethodException exx) {
        }

        // Last reflective attempt, using the id alone.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                Object.class
            }, new Object[] { id });

        } catch (NoSuchMethodException exx) {
        }

        // 默认值
        return new StatusException(id, currentState, desiredState, message, cause);
    }

    /**
     * 获取状态错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @param message 初始描述消息 （可以为 {@code null}）
     * @return 状态错误
     */
    public static StatusException newStatusException(Class<?> objectClass, Object id,
            Object currentState, Object desiredState, String message) {
        return newStatusException(objectClass, id, currentState, desiredState, message, null);
    }

    /**
     * 获取状态错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @return 状态错误
     */
    public static StatusException newStatusException(Class<?> objectClass, Object id,
            Object currentState, Object desiredState) {
        return newStatusException(objectClass, id, currentState, desiredState, null, null);
    }

    /**
     * 获取状态错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @return 状态错误
     */
    public static StatusException newStatusException(Class<?> objectClass, Object id,
            Object currentState) {
        return newStatusException(objectClass, id, currentState, null, null, null);
    }

    /**
     * 获取状态错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     * @return 状态错误
     */
    public static StatusException newStatusException(Class<?> objectClass, Object id,
            String message) {
        return newStatusException(objectClass, id, null, null, message, null);
    }

    /**
     * 获取状态错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @return 状态错误
     */
    public static StatusException newStatusException(Class<?> objectClass, Object id) {
        return newStatusException(objectClass, id, null, null, null, null);
    }

    /**
     * 系统配有源字符串值的状态错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public static void throwStatusException(Class<?> objectClass, Object id, Object currentState,
            Object desiredState, String message, Throwable cause) {
        // Always ends in a throw; it never returns normally.
        throw newStatusException(objectClass, id, currentState, desiredState, message, cause);
    }

    /**
     * 系统配有源字符串值的状态错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public static void throwStatusException(Class<?> objectClass, Object id, Object currentState,
            Object desiredState, String message) {
        throw newStatusException(objectClass, id, currentState, desiredState, message, null);
    }

    /**
     * 系统配有源字符串值的状态错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     * @param desiredState 期望状态
     */
    public static void throwStatusException(Class<?> objectClass, Object id, Object currentState,
            Object desiredState) {
        throw newStatusException(objectClass, id, currentState, desiredState, null, null);
    }

    /**
     * 系统配有源字符串值的状态错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param currentState 当前状态
     */
    public static void throwStatusException(Class<?> objectClass, Object id, Object currentState) {
        throw newStatusException(objectClass, id, currentState, null, null, null);
    }

    /**
     * 系统配有源字符串值的状态错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public static void throwStatusException(Class<?> objectClass, Object id, String message) {
        throw newStatusException(objectClass, id, null, null, message, null);
    }

    /**
     * 系统配有源字符串值的状态错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 状态对象类
     * @param id 错误对象唯一标识
     */
    public static void throwStatusException(Class<?> objectClass, Object id) {
        throw newStatusException(objectClass, id, null, null, null, null);
    }
}
