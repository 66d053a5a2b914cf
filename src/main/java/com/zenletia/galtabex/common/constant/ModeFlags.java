/*
 * Int mode values 1, 2 and 10, named for comparison.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Mode Flags
 */
public interface ModeFlags {

    int MODE_1 = 1;

    int MODE_2 = 2;

    int MODE_10 = 10;

}
