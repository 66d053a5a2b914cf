/*
 * Checks user input against fixed regular expressions and character classes. Each regex method
 * compiles its pattern on every call and uses find(), so a pattern without ^ and $ anchors accepts
 * a match anywhere in the text.
 */
package com.zenletia.galtabex.util;

import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Eleven digits starting with 1: 13800001111 passes, while 23800001111 and 1380000111 fail.
     */
    public static final String PHONE_PATTERN = "^1[0-9]{10}$";

    public static final String SECOND_PATTERN = "";

    /**
     * Four to six digits: 1234 and 123456 pass, while 123 and 1234567 fail.
     */
    public static final String CODE_PATTERN = "^[0-9]{4,6}$";

    public static final String FOURTH_PATTERN = "";

    public static final String FIFTH_PATTERN = "";


    /**
     * Runs an arbitrary pattern with find(), not a full match; anchors in the pattern decide
     * whether the whole text must match.
     */
    public final static boolean matchesRegex(String pattern, CharSequence targetStr) {
        return Pattern.compile(pattern).matcher(targetStr).find();
    }

    public final static boolean isPhoneNumber(CharSequence targetStr) {
        return Pattern.compile(PHONE_PATTERN).matcher(targetStr).find();
    }

    public final static boolean matchesSecondPattern(CharSequence targetStr) {
        return Pattern.compile("").matcher(targetStr).find();
    }

    public final static boolean matchesFourthPattern(CharSequence targetStr) {
        return Pattern.compile("").matcher(targetStr).find();
    }


    public final static boolean isVerificationCode(CharSequence targetStr) {
        return Pattern.compile(CODE_PATTERN).matcher(targetStr).find();
    }

    public final static boolean matchesFifthPattern(CharSequence targetStr) {
        return Pattern.compile("").matcher(targetStr).find();
    }

    /** True when the text holds a character outside the basic plane (emoji) or a symbol of the "other" class. */
    public final static boolean containsEmoji(CharSequence targetStr) {
        // Works per UTF-16 char, so any supplementary character is caught through its surrogate
        // halves; an empty text returns false.
        for (int i = 0; i < targetStr.length(); i++) {
            int type = Character.getType(targetStr.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /** Only Chinese characters, latin letters and digits. */
    public final static boolean isChineseLetterOrDigit(CharSequence targetStr) {
        // The + needs at least one character, so an empty string fails. A space or punctuation
        // mark anywhere rejects the text.
        return matchesRegex("^[\\u4e00-\\u9fa5A-Za-z0-9]+$", targetStr);
    }

}
