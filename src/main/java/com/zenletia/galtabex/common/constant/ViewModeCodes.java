/*
 * Two int constants, 0 and 1, copied into callers at compile time.
 */
package com.zenletia.galtabex.common.constant;

public interface ViewModeCodes {
    int valueZero = 0;
    int valueOne = 1;
}
