package com.zenletia.galtabex.calendar;

/**
 * 标记注解, 无参数
 */
public @interface MainTabId {
}
