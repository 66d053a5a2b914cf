package com.zenletia.galtabex.util;

import java.util.regex.Pattern;

public class ValidationUtils {

    public static final String PHONE_PATTERN = "^1[0-9]{10}$";

    public static final String SECOND_PATTERN = "";

    public static final String CODE_PATTERN = "^[0-9]{4,6}$";

    public static final String FOURTH_PATTERN = "";

    public static final String FIFTH_PATTERN = "";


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

}
