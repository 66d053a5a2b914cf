/*
 * Three int constants, 0 to 2, as implicit public static final interface fields.
 */
package com.zenletia.galtabex.common.constant;

public interface PlaybackModeCodes {
    int valueZero = 0;
    int valueOne = 1;
    int valueTwo = 2;
}
