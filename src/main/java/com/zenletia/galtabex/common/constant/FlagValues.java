/*
 * Two single-bit int flags, 0x100 and 0x200, combinable with | into 0x300.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Flag Values
 */
public interface FlagValues {

    int FLAG_256 = 0x100;
    int FLAG_512 = 0x200;
}
