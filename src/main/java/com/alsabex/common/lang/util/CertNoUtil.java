/*
 * Derives facts from Chinese resident identity numbers of 15 or 18 characters: home region,
 * birthday, gender and whether the holder has reached a given age. It also converts between the
 * two lengths. Each parser first runs CertNoPredicate and returns null, or false, when the input
 * is rejected, while the converters use Spring's Assert and throw IllegalArgumentException
 * instead. The 18-character form is the 15-character one plus a four-digit year and a trailing
 * check character built by calcCheckBit. checkCertNoBySetAge converts short numbers first so that
 * one substring works for both lengths.
 */
package com.alsabex.common.lang.util;

import com.alsabex.common.lang.enums.GenderEnum;
import com.alsabex.common.lang.validator.impl.CertNoPredicate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;

/**
 * 身份证号码工具.
 * 
 */
public class CertNoUtil {
    /** 地址. */
    private static final Map<String, String> ADDRESS;
    static {
        // The province-level codes, which parseAddress's fallback reaches for every number.
        ADDRESS = new HashMap<String, String>(4000);
        ADDRESS.put("110000", "北京市");
        ADDRESS.put("120000", "天津市");
        ADDRESS.put("130000", "河北省");
        ADDRESS.put("140000", "山西省");
        ADDRESS.put("150000", "内蒙古自治区");
        ADDRESS.put("210000", "辽宁省");
        ADDRESS.put("220000", "吉林省");
        ADDRESS.put("230000", "黑龙江省");
        ADDRESS.put("310000", "上海市");
        ADDRESS.put("320000", "江苏省");
        ADDRESS.put("330000", "浙江省");
        ADDRESS.put("340000", "安徽省");
        ADDRESS.put("350000", "福建省");
        ADDRESS.put("360000", "江西省");
        ADDRESS.put("370000", "山东省");
        ADDRESS.put("410000", "河南省");
        ADDRESS.put("420000", "湖北省");
        ADDRESS.put("430000", "湖南省");
        ADDRESS.put("440000", "广东省");
        ADDRESS.put("450000", "广西壮族自治区");
        ADDRESS.put("460000", "海南省");
        ADDRESS.put("500000", "重庆市");
        ADDRESS.put("510000", "四川省");
        ADDRESS.put("520000", "贵州省");
        ADDRESS.put("530000", "云南省");
        ADDRESS.put("540000", "西藏自治区");
        ADDRESS.put("610000", "陕西省");
        ADDRESS.put("620000", "甘肃省");
        ADDRESS.put("630000", "青海省");
        ADDRESS.put("640000", "宁夏回族自治区");
        ADDRESS.put("650000", "新疆维吾尔自治区");
        ADDRESS.put("710000", "台湾省");
        ADDRESS.put("810000", "香港特别行政区");
        ADDRESS.put("820000", "澳门特别行政区");
    }

    /**
     * 根据身份证号码获取归属地.
     * 
     * @param certNo
     *            身份证号码.
     * @return 归属地.
     */
    public static String parseAddress(final String certNo) {
        if(!CertNoPredicate.INSTANCE.apply(certNo)) {
            return null;
        }
        // The first six characters are the area code. Lookup tries it as is, then with the last
        // two digits zeroed, then with the last four zeroed. With this province-only table,
        // "330106" misses, "330100" misses and "330000" yields 浙江省. A prefix unknown at all three
        // levels returns null.
        String addressCode = certNo.substring(0, 6);
        String address = ADDRESS.get(addressCode);
        if(address == null) {
            char[] array = addressCode.toCharArray();
            array[4] = '0';
            array[5] = '0';
            address = ADDRESS.get(new String(array));
            if(address == null) {
                array[2] = '0';
                array[3] = '0';
                address = ADDRESS.get(new String(array));
            }
        }
        return address;
    }

    /**
     * 根据身份证号码获取生日.
     * 
     * @param certNo
     *            身份证号码.
     * @return 生日.
     */
    public static Date parseBirthday(final String certNo) {
        if(!CertNoPredicate.INSTANCE.apply(certNo)) {
            return null;
        }
        String dateStr = null;
        char[] certNoArr = certNo.toCharArray();
        // A 15-character number holds a two-digit year at index 6, so "19" is prepended to make
        // eight digits. An 18-character number already has year, month and day at indices 6 to 13.
        // Any other length leaves dateStr null when it reaches DateUtil.
        switch(certNo.length()) {
            case 15:
                dateStr = "19" + String.copyValueOf(certNoArr, 6, 6);
                break;
            case 18:
                dateStr = String.copyValueOf(certNoArr, 6, 8);
                break;
            default:
                break;
        }
        // A ParseException for a date that cannot be parsed is swallowed, and the method returns
        // null, the same as for rejected input.
        try {
            return DateUtil.shortstring2Date(dateStr);
        }
        catch(ParseException e) {
            // Ignore
        }
        return null;
    }

    /**
     * 根据身份证号码获取性别.
     * 
     * @param certNo
     *            身份证号码.
     * @return 性别.
     */
    public static GenderEnum parseGender(final String certNo) {
        if(!CertNoPredicate.INSTANCE.apply(certNo)) {
            return null;
        }
        int genderNum = 0;
        // The digit just before the check position decides gender: index 14 in the short form and
        // index 16 in the long form. An odd digit such as 7 gives MALE, and an even digit gives
        // FEMALE.
        switch(certNo.length()) {
            case 15:
                genderNum = certNo.charAt(14) - '0';
                break;
            case 18:
                genderNum = certNo.charAt(16) - '0';
                break;
            default:
                break;
        }
        GenderEnum gender = null;
        if(genderNum % 2 == 0) {
            gender = GenderEnum.FEMALE;
        }
        else {
            gender = GenderEnum.MALE;
        }
        return gender;
    }

    /**
     * 将15位身份证号码转换为18位.
     * 
     * @param certNo
     *            身份证号码.
     * @return 转换后的18位身份证号码.
     */
    public static String convert15To18(final String certNo) {
        // Unlike the parsers, which return null, these assertions throw with the given message on
        // null, wrong length or a rejected number.
        Assert.notNull(certNo, "身份证号码不能为空");
        Assert.isTrue(certNo.length() == 15, "身份证号码必须是15位");
        Assert.isTrue(CertNoPredicate.INSTANCE.apply(certNo), "身份证号码格式错误");
        
        char[] certNoArr = certNo.toCharArray();
        char[] certNoArr18 = new char[18];
        for(int i = 0; i < 6; i++) {
            certNoArr18[i] = certNoArr[i];
        }
        // The short form carries only a two-digit year, so the century is always set to 19.
        // Indices 6 to 14 then shift right by two into 8 to 16.
        certNoArr18[6] = '1';
        certNoArr18[7] = '9';
        for(int i = 8; i < 17; i++) {
            certNoArr18[i] = certNoArr[i - 2];
        }
        // The check character depends on all 17 digits before it, so it can only be computed once
        // the century has been inserted.
        certNoArr18[17] = calcCheckBit(certNoArr18);
        return new String(certNoArr18);
    }

    /**
     * Reverses convert15To18. It keeps the six area digits, drops the century digits at indices 6
     * and 7, and drops the check character at index 17, because the copy loop stops at 16.
     */
    public static String convert18To15(final String certNo) {
        Assert.notNull(certNo, "身份证号码不能为空");
        Assert.isTrue(certNo.length() == 18, "身份证号码必须是18位");
        Assert.isTrue(CertNoPredicate.INSTANCE.apply(certNo), "身份证号码格式错误");

        char[] certNoArr = certNo.toCharArray();
        char[] certNoArr15 = new char[15];
        for(int i = 0; i < 6; i++) {
            certNoArr15[i] = certNoArr[i];
        }
        
        for(int i = 8; i < 17; i++) {
            certNoArr15[i - 2] = certNoArr[i];
        }
        
        return new String(certNoArr15);
    }

    /**
     * 对前17位计算校验位.
     * 
     * @param certNoArr
     *            身份证号码字符数组.
     * @return 校验位.
     */
    private static char calcCheckBit(final char[] certNoArr) {
        // Builds a weighted sum of the first 17 digits using FACTOR[0] to FACTOR[16], so the 18th
        // weight is never read. The sum mod 11 indexes CHECK_BITS: remainder 0 gives '1', 1 gives
        // '0' and 2 gives 'X'.
        int sum = 0;
        for(int i = 0; i < 17; i++) {
            sum += (certNoArr[i] - '0') * FACTOR[i];
        }
        int checkBit = sum % 11;
        return CHECK_BITS.charAt(checkBit);
    }

    public static final int[] FACTOR = {
            7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1
    };

    /**
     * Eleven characters, one for each possible remainder from 0 to 10.
     */
    private static final String CHECK_BITS = "10X98765432";

    /**
     * 检查身份证是否大于等于 某岁.
     * 
     * @return true：满足即大于等于某岁， false 满足即小于某岁
     */
    public static boolean checkCertNoBySetAge(String certNo, int age) {
        boolean checkResult = false;
        try {
            if(!CertNoPredicate.INSTANCE.apply(certNo)) {
                return checkResult;
            }
            // Converting first means the birth date can always be read as yyyyMMdd at indices 6 to
            // 13.
            if(certNo.length() == 15) {
                certNo = convert15To18(certNo);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String certTime = certNo.substring(6, 14);
            Date certDate = sdf.parse(certTime);

            // Formatting and re-parsing today drops the time of day, so both dates sit at
            // midnight. Subtracting age years then gives the latest birth date that still passes,
            // and a birthday exactly age years back compares equal and counts.
            Date nowDate = sdf.parse(sdf.format(new Date()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            calendar.add(Calendar.YEAR, -age);
            Date disDate = calendar.getTime();

            // 没有设置小时，分，秒
            if(certDate.before(disDate) || certDate.equals(disDate)) {
                checkResult = true;
            }

        }
        catch(Exception e) {
            // 出现异常返回false
        }
        // Any exception, such as a failed assertion in convert15To18 or a parse failure, leaves
        // the result false.
        return checkResult;
    }

}
