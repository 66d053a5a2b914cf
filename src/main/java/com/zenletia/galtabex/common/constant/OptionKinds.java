/*
 * Int kind codes 1 to 4, shared as named values.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Option kinds.
 */
public interface OptionKinds {

    int KIND_1 = 1;

    int KIND_2 = 2;

    int KIND_3 = 3;

    int KIND_4 = 4;


}
