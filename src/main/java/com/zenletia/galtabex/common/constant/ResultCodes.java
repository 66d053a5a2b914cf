/*
 * Result code ints 0 to 4, declared from highest to lowest after RESULT_NONE.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Result Codes
 */
public interface ResultCodes {

    int RESULT_NONE = 0;

    int RESULT_4 = 4;

    int RESULT_3 = 3;

    int RESULT_2 = 2;

    int RESULT_1 = 1;

}
