/*
 * Static helpers that turn raw strings into display text: null-to-empty guards, mm:ss durations,
 * counts shortened with a "万" or "W" suffix, money strings divided by 100 and printed with two
 * decimals, masking of card numbers, accounts, names and phone numbers, AES encryption with a
 * Base64 result, and URL encoding. The numeric helpers parse the input, print any parse failure
 * and swallow it, then fall back to either the input itself or a fixed "0" or "0.00". Callers
 * therefore never see an exception from a malformed number. The account and name masking helpers
 * both delegate to hideNo, which keeps a run of characters on each side and stars the middle.
 */
package com.template.base.module.utils;

import android.text.TextUtils;
import android.util.Log;

import com.mty.codec.binary.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringUtils {

    /**
     * 为null或空字符串时返回""
     */
    public static String checkNull(String msg) {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    /**
     * 秒数转为 mm:ss 格式
     */
    public static String timeParse(int duration) {
        // Minutes are not wrapped at 60: 125 gives "02:05" and 3725 gives "62:05".
        String time = "" ;
        int minute = duration / 60 ;
        if( minute < 10 ) {
            time += "0";
        }
        time += minute+":" ;
        int second = duration % 60 ;
        if( second < 10 ) {
            time += "0";
        }
        time += second ;
        return time ;
    }

    /**
     * 比较两个字符串是否相等
     */
    public static boolean equals(String str1, String str2) {
        // Empty or null on either side counts as unequal, so two empty strings return false.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        } else {
            return str1.equals(str2);
        }
    }

    /**
     * 数量转换: 超过9999时转为 x.x万（四舍五入）
     */
    public static String getWanStr(String tagStr) {
        if (TextUtils.isEmpty(tagStr)) {
            return "0";
        }
        // An unparseable input leaves this at 0, which takes the else branch and returns the input
        // unchanged.
        long tagStrLong = 0;
        try {
            tagStrLong = Long.parseLong(tagStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tagStrLong > 9999) {
            // Example: "12345" becomes 1.2345 and rounds half-up to "1.2万"; "99999" becomes 9.9999
            // and rounds up to "10.0万".
            return new BigDecimal(tagStrLong / 10000f).setScale(
                    1, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
        } else {
            return tagStr;
        }
    }

    /**
     * 数量转换: 超过9999时转为 x.x万（舍去）
     */
    public static String getWanStr1(String tagStr) {
        if (TextUtils.isEmpty(tagStr)) {
            return "0";
        }
        long tagStrLong = 0;
        try {
            tagStrLong = Long.parseLong(tagStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tagStrLong > 9999) {
            // Same as getWanStr but truncating, so "99999" gives "9.9万" rather than "10.0万".
            return new BigDecimal(tagStrLong / 10000f).setScale(
                    1, BigDecimal.ROUND_DOWN).floatValue() + "万";
        } else {
            return tagStr;
        }
    }

    /**
     * 数量转换: 超过99999时转为 x.xW（舍去）
     */
    public static String getWanStr2(String tagStr) {
        if (TextUtils.isEmpty(tagStr)) {
            return "0";
        }
        long tagStrLong = 0;
        try {
            tagStrLong = Long.parseLong(tagStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The threshold is 99999 here, so "99999" is returned as is and "100000" gives "10.0W".
        if (tagStrLong > 99999) {
            return new BigDecimal(tagStrLong / 10000f).setScale(
                    1, BigDecimal.ROUND_DOWN).floatValue() + "W";
        } else {
            return tagStr;
        }
    }

    /**
     * Returns the amount with two decimals, switching to "万" units above 9999; any parse failure,
     * null included, yields "0.00".
     */
    public static String getformatStr(String tagStr) {
        String retValue = "0.00";
        try {
            double amount = Double.parseDouble(tagStr);
            if (amount > 9999) {
                // Rounding happens on amount/100 before the second division, so 123456 becomes
                // 1234.56, then 12.3456, printed as "12.35万".
                double d = new BigDecimal(amount / 100)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() / 100;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                retValue = decimalFormat.format(d) + "万";
            } else {
                double d = new BigDecimal(amount).setScale(2,
                        BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                retValue = decimalFormat.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    public static String getformatStr1(String tagStr) {
        try {
            double tagStrDou = Double.parseDouble(tagStr);
            // Values of 10000 and up are divided by 10000 and truncated to two decimals, so
            // "12345" gives "1.23万"; smaller values and unparseable input come back unchanged.
            if (tagStrDou >= 10000) {
                DecimalFormat df = new DecimalFormat("#.00");
                df.setRoundingMode(RoundingMode.DOWN);   //设为非四舍五入
                tagStr = df.format(tagStrDou / 10000) + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagStr;
    }

    public static String getPatch00Str(String value) {
        try {
            // "3.1" becomes "3.10"; unparseable input is returned as given.
            double priceD = Double.parseDouble(value);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(priceD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getPatch00Str1(String value) {
        try {
            // Parsing as float keeps only about seven significant digits, so "1234567.891" prints
            // as "1234567.88" here but as "1234567.89" in getPatch00Str.
            float priceF = Float.parseFloat(value);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(priceF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getBlance(String brokeragemoney) {
        if (TextUtils.isEmpty(brokeragemoney)) {
            return "0";
        }
        try {
            // The input is divided by 100; whole results drop the decimals ("1500" gives "15") and
            // others keep two ("1234" gives "12.34").
            double blance = Double.parseDouble(brokeragemoney) / 100;
            long l1 = (long) blance;
            if (blance == l1) {
                return l1 + "";
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String balance = decimalFormat.format(blance);
                if (TextUtils.isEmpty(balance)) {
                    return "0";
                } else {
                    return balance;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static String getBlanceV1(String brokeragemoney) {
        if (TextUtils.isEmpty(brokeragemoney)) {
            return "0.00";
        }
        try {
            // Unlike getBlance this always prints two decimals, so "1500" gives "15.00"; empty or
            // unparseable input gives "0.00".
            double blance = Double.parseDouble(brokeragemoney) / 100;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String balance = decimalFormat.format(blance);
            if (TextUtils.isEmpty(balance)) {
                return "0.00";
            } else {
                return balance;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getRound(String brokeragemoney) {
        if (TextUtils.isEmpty(brokeragemoney)) {
            return "0";
        }
        try {
            double blance = Double.parseDouble(brokeragemoney) / 100;
            long l1 = (long) blance;
            if (blance == l1) {
                return l1 + "";
            } else {
                // Adding 0.5 before rounding pushes any positive fractional result up to the next
                // integer: "1201" gives 12.01, then 12.51, then 13.
                return (int) Math.round(blance + 0.5) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 获取银行卡星号
     *
     * @param realBankNo :银行卡号
     */
    public static String getBankAsterisk(String realBankNo, boolean needGroup,
                                           int withLeft, int withRight, int groupSize) {
        // The middle length - withLeft - withRight characters become stars; input that is null,
        // empty or not longer than withLeft + withRight is returned unchanged.
        int sumNums = withLeft + withRight;
        if (!TextUtils.isEmpty(realBankNo) && realBankNo.length() > sumNums) {
            String tempStr;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < realBankNo.length() - sumNums; i++) {
                // With grouping, a space precedes the star at each multiple of groupSize, so
                // groupSize must then be non-zero or the modulo throws. With 16 characters, 4 kept
                // on each side and groupSize 4, the loop builds " **** ****", the trailing space
                // below completes it, and the result reads "1234 **** **** 5678".
                if (needGroup) {
                    if (i % groupSize == 0) {
                        tempStr = " *";
                    } else {
                        // A space follows the star only for an index within groupSize of the
                        // string's end whose place in its group matches that of the last
                        // character.
                        if ((i % groupSize == ((realBankNo.length() - 1) % groupSize))
                                && realBankNo.length() - i < groupSize) {
                            tempStr = "* ";
                        } else {
                            tempStr = "*";
                        }
                    }
                    sb.append(tempStr);
                } else {
                    sb.append("*");
                }
            }
            if (needGroup) {
                sb.append(" ");
            }

            return realBankNo.substring(0, withLeft) + sb + realBankNo.substring(realBankNo.length() - withRight);
        }

        return realBankNo;
    }

    /**
     * 获取支付宝收款账号展示方案
     * eg: 1388******9111
     * eg: 13******9111
     */
    public static String getAliPayAccountAsterisk(String realAliPayAccount) {
        int withLeft = 4;
        int withRight = 4;
        if (!TextUtils.isEmpty(realAliPayAccount)) {
            if (realAliPayAccount.contains("@")) {
                int atindex = realAliPayAccount.indexOf("@");
                int afterLastindex = realAliPayAccount.length() - atindex;
                withLeft = 2;
                withRight = afterLastindex;
            }
        }

        return hideNo(realAliPayAccount, "*", withLeft, withRight);
    }

    /**
     * 获取支付宝收款姓名展示方案
     * eg: 张*丰
     * eg: 张*
     */
    public static String getAliPayAccountNameAsterisk(String realAliPayAccount) {
        // Keeps the first character and, for three or more characters, the last: "ABC" gives
        // "A*C", "AB" gives "A*", and a single character stays unmasked because it is not longer
        // than the kept count.
        int withRight = 1;
        if (!TextUtils.isEmpty(realAliPayAccount)
                && realAliPayAccount.length() < 3) {
            withRight = 0;
        }

        return hideNo(realAliPayAccount, "*", 1, withRight);
    }

    /**
     * @param no        输入字符串
     * @param starStr   *
     * @param withLeft  左侧保留位数
     * @param withRight 右侧保留位数
     * @return *
     */
    public static String hideNo(String no, String starStr, int withLeft,
                                  int withRight) {
        // Each hidden character becomes one copy of starStr, which may be longer than one
        // character; null, or a string no longer than withLeft + withRight, is returned as is.
        String result = no;
        if (no == null) {
            return result;
        }
        int defaultNumSumLimit = withLeft + withRight;
        int length = no.length();
        if (length > defaultNumSumLimit) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                if (i < withLeft || i >= length - withRight) {
                    sb.append(no.charAt(i));
                } else {
                    sb.append(starStr);
                }
            }
            result = sb.toString();
        }

        return result;
    }

    public static String getErrorStr(String errorStr) {
        // Empty or null messages are replaced by a fixed Chinese network-failure message.
        return TextUtils.isEmpty(errorStr) ? "网络出了小差,连接失败~" : errorStr;
    }

    /**
     * AES/ECB 加密后 Base64 编码
     **/
    public static String base64Encode(byte[] src, String key) {

        // The key is a Base64 string that must decode to a valid AES key length of 16, 24 or 32
        // bytes; cipher failures are caught and give "".
        SecretKeySpec k = new SecretKeySpec(Base64.decodeBase64(key), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            byte[] bt = cipher.doFinal(src);
            // Line breaks the Base64 encoder may insert are stripped so the result is a single
            // line.
            return Base64.encodeBase64String(bt).replaceAll("\r", "")
                    .replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    public static String base64Encode(String str, String key) {
        String rst = "";

        try {
            // Same encryption as the byte-array overload, but both the key text and the plaintext
            // are taken as UTF-8 bytes.
            SecretKeySpec k = new SecretKeySpec(
                    Base64.decodeBase64(key.getBytes("utf-8")), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            byte[] bt = cipher.doFinal(str.getBytes("utf-8"));
            rst = Base64.encodeBase64String(bt).replaceAll("\r", "")
                    .replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return rst;
    }

    public static String MaskPhone(String phone)
    {
        // Each match of 3+4+4 consecutive digits has its middle four replaced, so "13812345678"
        // becomes "138****5678"; a null phone throws.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String toURLEncoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            Log.d("DEV", "toURLEncoded error:" + paramString);
            return "";
        }
        try {
            // Bytes in the platform default charset are read back as UTF-8 before URLEncoder runs,
            // which turns spaces into "+"; null or empty input, or any failure, logs and returns
            // "".
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
            Log.d("DEV", "toURLEncoded error:" + paramString, localException);
        }
        return "";
    }
}
