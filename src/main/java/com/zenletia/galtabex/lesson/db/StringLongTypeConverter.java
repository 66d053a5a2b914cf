/*
 * Room converter that stores String ids as Long. Null, empty or "null" text is written as 0, and a
 * null Long reads back as "0". Non-numeric text throws NumberFormatException.
 */
package com.zenletia.galtabex.lesson.db;

import android.text.TextUtils;

import androidx.room.TypeConverter;

public class StringLongTypeConverter {
    @TypeConverter
    public Long convertToDatabaseValue(String value) {
        if ("null".equals(value) || TextUtils.isEmpty(value)) {
            value = "0";
        }
        return Long.parseLong(value);
    }

    @TypeConverter
    public String convertToEntityProperty(Long value) {
        if (value != null) {
            return value.toString();
        } else {
            return "0";
        }
    }
}
