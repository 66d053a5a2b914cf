package com.zenletia.galtabex.lesson.daylesson.model.bean;

/**
 * Describe: day 接口
 */
public interface IDay {
    /**
     * Get string describing the day of the month
     *
     * @return the string
     */
    String getDay();

    /**
     * 获取状态标识 图片id
     */
    int getFlagRes();

    /**
     * 获取背景图片id
     */
    int getDayBackgroundRes();

    /**
     * 获取文字颜色
     */
    int getTextColor();
}
