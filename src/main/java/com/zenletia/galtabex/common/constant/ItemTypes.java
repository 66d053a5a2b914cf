/*
 * Int type codes from 0 to 24 for telling kinds of items apart.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Item Types
 */
public interface ItemTypes {

    int ITEM_0 = 0;

    int ITEM_1 = 1;

    int ITEM_2 = 2;
    /**
     * There is no ITEM_3; the sequence jumps from 2 to 4, so the value 3 matches none of these
     * constants.
     */
    int ITEM_4 = 4;
    int ITEM_5 = 5;
    int ITEM_6 = 6;
    int ITEM_7 = 7;
    int ITEM_8 = 8;
    int ITEM_9 = 9;
    int ITEM_10 = 10;
    int ITEM_11 = 11;
    int ITEM_12 = 12;
    int ITEM_13 = 13;
    int ITEM_14 = 14;
    int ITEM_15 = 15;
    int ITEM_16 = 16;
    int ITEM_17 = 17;
    int ITEM_18 = 18;
    int ITEM_19 = 19;
    int ITEM_20 = 20;
    int ITEM_21 = 21;
    int ITEM_22 = 22;
    int ITEM_23 = 23;
    int ITEM_24 = 24;
}
