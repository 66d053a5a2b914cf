/*
 * Plain int constants numbered 1 to 5, shared as named values.
 */
package com.zenletia.galtabex.common.constant;

public interface CodeConstants {

    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
}
