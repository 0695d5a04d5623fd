package com.alsabex.common.lang.exception;

import com.alsabex.common.util.ClassUtils;
import com.alsabex.common.util.ReflectionUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 基础信息错误异常<br />
 * <br />
 * 通常用于抽象实体内容的错误异常抛出。
 * <p>
 * 字段：<br />
 * <ul>
 * <li>id：错误对象唯一标识</li>
 * </ul>
 * </p>
 * 
 * @see SystemException
 */
public class BasicInformationException extends SystemException {

    /**
     * Fixed serial version so serialized instances stay compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = -941238082874015076L;

    /**
     * key=对象类名，value=对象基础信息异常类名
     */
    final static ConcurrentMap<String /*objectClass*/, String /*exceptionClass*/> BASIC_INFORMATION_EXCEPTION_MAP = new ConcurrentHashMap<String, String>();

    /**
     * 错误对象唯一标识
     */
    protected final Object id;

    /**
     * 受保护的无参构造方法。
     */
    protected BasicInformationException() {
        // The casts pick the (Object, String, Throwable) overload; without them the nulls would
        // match more than one constructor.
        this(null, (String) null,
                (Throwable) null);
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
    protected BasicInformationException(String message, Throwable cause,
            boolean enableSuppression, boolean writableStackTrace) {
        // This path bypasses the id-prefixed message, so the message is passed through exactly as
        // given and id stays null.
        super(message, cause, enableSuppression, writableStackTrace);
        id = null;
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public BasicInformationException(String message, Throwable cause) {
        this(null, message, cause);
    }

    /**
     * 构造方法。
     * 
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public BasicInformationException(String message) {
        this(null, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public BasicInformationException(Object id, String message, Throwable cause) {
        // The id prefix comes from message(id) and is empty when id is null. For example, id 42
        // with message "x" gives "对象'42'的基础信息错误。x".
        super(message(id) + message, cause);

        // The id is stored as given, whether or not it was used in the message prefix.
        this.id = id;
    }

    /**
     * 受保护的构造方法，供自带消息前缀的子类使用，消息不再加基础信息的前缀。
     * 
     * @param id 错误对象唯一标识
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @param fullMessage 完整的描述消息
     */
    protected BasicInformationException(Object id, Throwable cause, String fullMessage) {
        super(fullMessage, cause);
        this.id = id;
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     */
    public BasicInformationException(Object id) {
        // The casts pick the (Object, String, Throwable) overload rather than the protected
        // (Object, Throwable, String) one.
        this(id, (String) null, (Throwable) null);
    }

    /**
     * 构造方法。
     * 
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public BasicInformationException(Object id, String message) {
        this(id, message, null);
    }

    /**
     * 构造方法。
     * 
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    protected BasicInformationException(Throwable cause) {
        // Protected, so subclasses can wrap a cause without supplying an id.
        this(null, null, cause);
    }

    /**
     * 获取错误对象唯一标识。
     * 
     * @return 错误对象唯一标识
     */
    public Object getId() {
        return id;
    }

    // 基础信息错误异常信息
    private static String message(Object id) {
        if (null == id) {
            return "";
        }

        return "对象'" + id + "'的基础信息错误。";
    }

    /**
     * 注册基础信息错误异常。<br />
     * <br />
     * 请不要使用该方法注册除系统外的基础信息错误异常，<strong>以免系统追溯问题而产生疑惑</strong>。
     * 
     * @param <T> 错误类型
     * @param objectClass 基础信息对象类
     * @param exClass 基础信息错误异常类
     */
    protected static <T extends BasicInformationException> void registBasicInformationException(
            Class<?> objectClass, Class<T> exClass) {
        // A null class or null exception class is ignored silently, and the map is left unchanged.
        if (null == objectClass || null == exClass) {
            return;
        }

        // Keyed by Class.getName(), so two different object classes with the same name share one
        // entry.
        BASIC_INFORMATION_EXCEPTION_MAP.put(objectClass.getName(), exClass.getName());
    }

    /**
     * 获取基础信息错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 基础信息对象类
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     * @return 基础信息错误
     */
    public static BasicInformationException newBasicInformationException(Class<?> objectClass,
            Object id, String message, Throwable cause) {

        // Looked up by class name, so objectClass must be non-null; getName() is called on it with
        // no null check.
        String excStr = BASIC_INFORMATION_EXCEPTION_MAP.get(objectClass.getName());

        if (null == excStr) {
            // 默认值
            return new BasicInformationException(id, message, cause);
        }

        // 异常对象类
        Class<? extends BasicInformationException> exc = (Class<? extends BasicInformationException>) ClassUtils
                .applicationClass(excStr);

        // Constructors are tried from the most arguments to the fewest. The first one that exists
        // wins, and the arguments it does not take are dropped. NoSuchMethodException moves the
        // search on to the next shape.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                    Object.class, String.class, Throwable.class }, new Object[] { id, message, cause });

        } catch (NoSuchMethodException exx) {
        }

        // Fallback without the cause.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                    Object.class, String.class }, new Object[] { id, message });

        } catch (NoSuchMethodException exx) {
        }

        // Fallback that keeps only the id.
        try {
            return ReflectionUtils.createObject(exc, new Class<?>[] {
                Object.class
            }, new Object[] { id });

        } catch (NoSuchMethodException exx) {
        }

        // Last reflective attempt, using the no-argument constructor. A subclass that reaches this
        // step keeps no id or message.
        try {
            return ReflectionUtils.createObject(exc);

        } catch (NoSuchMethodException exx) {
        }

        // 默认值
        return new BasicInformationException(id, message, cause);
    }

    /**
     * 获取基础信息错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 基础信息对象类
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     * @return 基础信息错误
     */
    public static BasicInformationException newBasicInformationException(Class<?> objectClass,
            Object id, String message) {
        // Same as the four-argument form, with no cause.
        return newBasicInformationException(objectClass, id, message, null);
    }

    /**
     * 获取基础信息错误。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 基础信息对象类
     * @param id 错误对象唯一标识
     * @return 基础信息错误
     */
    public static BasicInformationException newBasicInformationException(Class<?> objectClass,
            Object id) {
        // Same lookup with no message and no cause.
        return newBasicInformationException(objectClass, id, null, null);
    }

    /**
     * 系统配有源字符串值的基础信息错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 基础信息对象类
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     * @param cause 将可抛出对象的堆栈跟踪信息填入并构成初始描述消息
     */
    public static void throwBasicInformationException(Class<?> objectClass, Object id,
            String message, Throwable cause) {
        // Declared void, but this always ends in a throw, so callers can rely on it never
        // returning normally.
        throw newBasicInformationException(objectClass, id, message, cause);
    }

    /**
     * 系统配有源字符串值的基础信息错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 基础信息对象类
     * @param id 错误对象唯一标识
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public static void throwBasicInformationException(Class<?> objectClass, Object id,
            String message) {
        // Always throws; it never returns normally.
        throw newBasicInformationException(objectClass, id, message);
    }

    /**
     * 系统配有源字符串值的基础信息错误异常。<br />
     * <br />
     * <strong>注意：若与参数相对应的错误信息未加入到应用类，则调用默认构造方法</strong>。
     * 
     * @param objectClass 基础信息对象类
     * @param id 错误对象唯一标识
     */
    public static void throwBasicInformationException(Class<?> objectClass, Object id) {
        // Always throws; it never returns normally.
        throw newBasicInformationException(objectClass, id);
    }
}
