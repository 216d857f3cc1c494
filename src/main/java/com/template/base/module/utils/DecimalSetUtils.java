/*
 * Formats numeric strings for display with DecimalFormat and does fixed-scale BigDecimal
 * arithmetic, rounding each arithmetic result half-up to two places, or four in multiply4. The
 * string-based operations treat an empty or null operand as zero, and division also replaces an
 * empty or zero divisor with one; the int and long divisions have no such guard. Each method
 * stands alone and no state is shared.
 */
package com.template.base.module.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalSetUtils {


    /**
     * 金额格式化，保留两位小数
     */
    public static String setMoneyFormat(String etMoney) {
        String eMoney = "";
        try {
            // Groups thousands and always shows two decimals with at least one integer digit,
            // using the default locale's symbols and DecimalFormat's half-even rounding:
            // "1234567.891" gives "1,234,567.89" and "0.5" gives "0.50".
            DecimalFormat df = new DecimalFormat("###,###,##0.00");
            eMoney = df.format(Double.valueOf(etMoney));
        } catch (Exception e) {
            e.printStackTrace();
            // eMoney is still empty when parsing failed, so unparseable input comes back
            // unchanged.
            return eMoney + etMoney;
        }
        return eMoney;
    }

    /**
     * 数字格式化，最多保留一位小数
     */
    public static String setDistanceFormat(String etNumber) {
        String eMoney = "";
        try {
            // Keeps at most one decimal and drops a trailing zero: "12345.67" gives "12,345.7" and
            // "3.0" gives "3".
            DecimalFormat df = new DecimalFormat("###,###,###.#");
            eMoney = df.format(Double.valueOf(etNumber));
        } catch (Exception e) {
            e.printStackTrace();
            return eMoney + etNumber;
        }
        return eMoney;
    }


    /**
     * 除法运算
     */
    public static String division(String value1, String value2) {
        //value1除以value2，保留2位小数
        if (TextUtils.isEmpty(value1)) {
            value1 = "0";
        }
        // A zero or empty divisor becomes one, so division("5", "0") returns "5.00" instead of
        // throwing; a non-numeric string still makes the BigDecimal constructor throw
        // NumberFormatException.
        if (TextUtils.isEmpty(value2) || new BigDecimal(value2).signum() == 0) {
            value2 = "1";
        }
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        // division("10", "3") gives 3.33 and division("2", "3") gives 0.67.
        BigDecimal v3 = v1.divide(v2, 2, BigDecimal.ROUND_HALF_UP);
        return v3.toPlainString();


    }

    public static BigDecimal divisionInt(int value1, int value2) {
        //value1除以value2，保留2位小数
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        // No zero guard here: a value2 of 0 makes divide throw ArithmeticException.
        return v1.divide(v2, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除法运算 获取long类型参数的结果
     */
    public static BigDecimal divisionLong(long value1, long value2) {
        //value1除以value2，保留2位小数
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.divide(v2, 2, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * 乘法运算
     */
    public static BigDecimal multiply(String value1, String value2) {
        //value1乘以value2，保留2位小数。
        if (TextUtils.isEmpty(value1)) {
            value1 = "0";
        }
        if (TextUtils.isEmpty(value2)) {
            value2 = "0";
        }
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        // The product is exact before setScale, so "1.005" times "1" rounds to 1.01.
        return v1.multiply(v2).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiply4(String value1, String value2) {
        //value1乘以value2，保留4位小数。
        if (TextUtils.isEmpty(value1)) {
            value1 = "0";
        }
        if (TextUtils.isEmpty(value2)) {
            value2 = "0";
        }
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.multiply(v2).setScale(4, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 减法运算
     */
    public static BigDecimal subtract(String value1, String value2) {
        //value1减value2，保留2位小数。
        if (TextUtils.isEmpty(value1)) {
            value1 = "0";
        }
        if (TextUtils.isEmpty(value2)) {
            value2 = "0";
        }

        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.subtract(v2).setScale(2, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * Accepts anything Double.parseDouble accepts, including surrounding spaces and "NaN"; null or
     * unparseable input returns false.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
