package com.alsabex.common.lang.exception;

/**
 * 流水号重复异常
 * 
 * @see RepeatedException
 */
public class SerialNumberRepeatedException extends RepeatedException {

    /**
     * Fixed serial version for serialization compatibility.
     */
    private static final long serialVersionUID = -8522802438181039043L;

    /**
     * 流水号
     */
    private Object serialNumber;

    /**
     * 构造方法。
     * 
     * @param serialNumber 流水号
     * @param message 初始描述消息 （可以为 {@code null}）
     */
    public SerialNumberRepeatedException(Object serialNumber, String message) {
        // The serial number is not part of the message; it is available through getSerialNumber
        // and toString.
        super(message);

        this.serialNumber = serialNumber;
    }

    /**
     * 构造方法。
     * 
     * @param serialNumber 流水号
     */
    public SerialNumberRepeatedException(Object serialNumber) {
        // Uses the no-argument super constructor, so the message is null here.
        this.serialNumber = serialNumber;
    }

    /**
     * 获取流水号。
     * 
     * @return 流水号
     */
    public Object getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        // Read once so the null check and the appended value agree.
        String message = getLocalizedMessage();

        // There is no separator before the message. For serial number 7 and message "dup", the
        // result ends in "[serialNumber=7]dup"; with a null message it ends at "]".
        return (getClass().getName() + " [serialNumber=" + serialNumber + "]")
                + (null == message ? "" : message);
    }
}
