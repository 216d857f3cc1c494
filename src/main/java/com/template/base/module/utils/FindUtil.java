/*
 * Builds SpannableStrings that color, and sometimes make clickable, the parts of a text matched by
 * a pattern. The findSearch variants compile their search strings as regular expressions as given,
 * so metacharacters act as regex syntax, and an invalid pattern is caught and printed, leaving
 * whatever styling was already applied. The matcherSearchTitle variants instead escape the keyword
 * through escapeExprSpecialWord and match it ignoring case, so typed input is found literally.
 * Each method returns a new SpannableString built from the content.
 */
package com.template.base.module.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:自动检查文本关键字并替换样式
 */
public class FindUtil {

    public static SpannableString findSearch(int resColor, String content, String search, ClickableSpan clickableSpan) {
        SpannableString spannableString = new SpannableString(content);
        try {
            Pattern pt = Pattern.compile(search);
            Matcher mc = pt.matcher(spannableString);
            while (mc.find()) {
                // The same clickableSpan object is set for every match, and Spannable.setSpan
                // moves a span that is already attached, so the click region ends up on the last
                // match while each match gets its own color span.
                spannableString.setSpan(clickableSpan, mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(resColor), mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 获取带ClickSpan的富文本。single
     */
    public static SpannableString findSearchOnce(int resColor, String content, String search, ClickableSpan clickableSpan) {
        SpannableString spannableString = new SpannableString(content);
        try {
            Pattern pt = Pattern.compile(search);
            Matcher mc = pt.matcher(spannableString);
            // Only the first match is styled; a null clickableSpan gives color only.
            if (mc.find()) {
                if (clickableSpan != null) {
                    spannableString.setSpan(clickableSpan, mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ForegroundColorSpan(resColor), mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    public static SpannableString findSearch(int resColor, String content, String... searchList) {
        SpannableString spannableString = new SpannableString(content);
        try {
            // One try wraps the whole loop, so an invalid pattern skips itself and every pattern
            // after it, while colors from earlier patterns stay.
            for (int i = 0; i < searchList.length; i++) {
                Pattern pt = Pattern.compile(searchList[i]);
                Matcher mc = pt.matcher(spannableString);
                while (mc.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(resColor), mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * 获取带ClickSpan的富文本。双词
     */
    public static SpannableString findSearchTwice(int resColor, String content, String search1, String search2, ClickableSpan clickableSpan1, ClickableSpan clickableSpan2) {
        SpannableString spannableString = new SpannableString(content);
        try {
            Pattern pt = Pattern.compile(search1);
            Matcher mc = pt.matcher(spannableString);
            if (mc.find()) {
                spannableString.setSpan(clickableSpan1, mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(resColor), mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try block lets the second keyword be styled even when the first pattern fails
        // to compile.
        try {
            Pattern pt2 = Pattern.compile(search2);
            Matcher mc2 = pt2.matcher(spannableString);
            if (mc2.find()) {
                spannableString.setSpan(clickableSpan2, mc2.start(), mc2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(resColor), mc2.start(), mc2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * 查找与关键字相同的匹配字母
     */
    public static SpannableString matcherSearchTitle(int resColor, String title, String keyword) {

        // Matching runs on a lowercased copy and spans are set at the same offsets on the
        // original-case copy, so case is ignored while the shown text keeps its case. Both copies
        // are made before escaping, so the added backslashes do not shift offsets.
        SpannableString spannableString = new SpannableString(title.toLowerCase());
        SpannableString spannableStringContent = new SpannableString(title);
        keyword = escapeExprSpecialWord(keyword);
        // The escaped title is used only for the contains test; escaping both sides keeps that
        // test literal, e.g. title "a.b" and keyword "." become "a\.b" and "\.", which still
        // contains it.
        title = escapeExprSpecialWord(title);
        if (!TextUtils.isEmpty(keyword)) {
            if (title.toLowerCase().contains(keyword.toLowerCase())) {//当前词条里含有关键字的要改变
                try {
                    Pattern pt = Pattern.compile(keyword.toLowerCase());
                    Matcher matcher = pt.matcher(spannableString);
                    while (matcher.find()) {
                        spannableStringContent.setSpan(new ForegroundColorSpan(resColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                }
            }
        }
        return spannableStringContent;
    }


    public static SpannableString matcherSearchTitle(String content, String keyword) {
        // Same as the overload above but with a fixed highlight color parsed from this hex string.
        int resColor = Color.parseColor("#FEC43A");
        SpannableString spannableString = new SpannableString(content.toLowerCase());
        SpannableString spannableStringContent = new SpannableString(content);
        keyword = escapeExprSpecialWord(keyword);
        content = escapeExprSpecialWord(content);
        if (!TextUtils.isEmpty(keyword)) {
            if (content.toLowerCase().contains(keyword.toLowerCase())) {//当前词条里含有关键字的要改变
                try {
                    Pattern pt = Pattern.compile(keyword.toLowerCase());
                    Matcher matcher = pt.matcher(spannableString);
                    while (matcher.find()) {
                        spannableStringContent.setSpan(new ForegroundColorSpan(resColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                }
            }
        }
        return spannableStringContent;
    }

    public static String escapeExprSpecialWord(String keyword) {
        // Null or empty keywords are returned as they are.
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash comes first so the backslashes inserted for later characters are not
            // escaped again; "a+b" becomes "a\+b".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }
}
