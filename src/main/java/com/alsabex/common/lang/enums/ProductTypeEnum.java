package com.alsabex.common.lang.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Product types. Each has a code equal to its constant name and a Chinese display message. It
 * implements Messageable, so the generic Enums lookup can find a constant by code or by message.
 */
public enum ProductTypeEnum implements Messageable {

    ALL("ALL", "全部"),
    EASY_PAYMENT("EASY_PAYMENT", "易缴费"),
    EASY_TRADE("EASY_TRADE", "易交易"),
    EASY_EXCHANGE("EASY_EXCHANGE", "易结汇"),
    PAY_MOBILE("PAY_MOBILE", "移动支付"),
    PERSONAL("PERSONAL", "个人版"),
    MERCHANT("MERCHANT", "商户版"),
    SPECIAL_MERCHANT("SPECIAL_MERCHANT", "特约商户版"),
    DEFAULT("DEFAULT", "默认"),
    EASY_TRADE_ECOMMERCE("EASY_TRADE_ECOMMERCE", "易交易电商"),
    OFFLINE("OFFLINE", "线下手工"),
    EASY_PAYING("EASY_PAYING", "易支付"),
    ESTATE_CQ("ESTATE_CQ", "易房保(重庆)"),
    EASY_TURNOVER("EASY_TURNOVER", "易周转"),
    EASY_FINANCE("EASY_FINANCE", "易融通"),
    EASY_LOAN("EASY_LOAN", "易贷款(易久)"),
    EASY_CROSS_BORDER_PAY("EASY_CROSS_BORDER_PAY", "易汇通"),
    GENERAL_MERCHANT("GENERAL_MERCHANT","通用外部商户(OpenAPI)"),
    CASHIER("CASHIER","收银台"),
    API_TEST("API_TEST","测试专用");

    private final String code;
    private final String message;

    ProductTypeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same field as getCode(). This one satisfies Messageable, and getCode is the
     * bean-style accessor.
     */
    public String code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }

    /**
     * Linear scan over values(). An unknown code returns null, and so does a null argument,
     * because equals(null) is false. For example, getByCode("CASHIER") returns CASHIER.
     */
    public static ProductTypeEnum getByCode(String code) {
        for (ProductTypeEnum _enum : values()) {
            if (_enum.getCode().equals(code)) {
                return _enum;
            }
        }
        return null;
    }

    /**
     * An instance method that never uses this. Each call builds a new mutable list of every
     * constant in declaration order.
     */
    public List<ProductTypeEnum> getAllEnum() {
        List<ProductTypeEnum> list = new ArrayList<ProductTypeEnum>();
        for (ProductTypeEnum _enum : values()) {
            list.add(_enum);
        }
        return list;
    }

    /**
     * Codes in declaration order, so the first element is "ALL" and the last is "API_TEST". Each
     * call returns a new list.
     */
    public List<String> getAllEnumCode() {
        List<String> list = new ArrayList<String>();
        for (ProductTypeEnum _enum : values()) {
            list.add(_enum.code());
        }
        return list;
    }

}
