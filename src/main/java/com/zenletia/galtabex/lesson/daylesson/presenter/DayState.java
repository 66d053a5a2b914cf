package com.zenletia.galtabex.lesson.daylesson.presenter;

/**
 * Describe: 日状态
 */
public enum DayState {

  /**
   * 已完成
   */
    COMPLETE,

  /**
   * 未完成
   */
    NOT_COMPLETE,

  /**
   * 未到时间
   */
    NOT_AT_TIME,

  /**
   * 选中
   */
    SELECT,

  /**
   * 无课
   */
    NO_LESSON
}
