/*
 * Byte-typed constants 0 to 3, usable where a byte is required.
 */
package com.zenletia.galtabex.common.constant;

/**
 * byte Flags
 */
public interface ByteFlags {

    byte BYTE_0 = 0;

    byte BYTE_1 = 1;


    byte BYTE_2 = 2;

    byte BYTE_3 = 3;

}
