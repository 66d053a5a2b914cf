/*
 * Date patterns in SimpleDateFormat syntax, where non-letter characters such as 年 print literally.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Date formats.
 */
public interface DateFormats {

    /**
     * 年-月-日
     */
    String DATE_DAY = "yyyy-MM-dd";
    /**
     * Folds to yyyy年M月dd日: the month prints without padding, the day always as two digits.
     */
    String DATE_DAY_CN = "yyyy年" + "M月dd日";
    String DATE_MONTH = "yyyy-MM";

    String DATE_MONTH_CN = "yyyy年" + "M月";

    /**
     * 年-月-日 小时:分钟
     */
    String DATE_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 年-月-日 小时:分钟:秒
     */
    String DATE_SECOND = "yyyy-MM-dd HH:mm:ss";

}
