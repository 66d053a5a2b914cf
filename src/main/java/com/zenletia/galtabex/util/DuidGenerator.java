package com.zenletia.galtabex.util;

import java.util.UUID;

/**
 * Makes a new device id: the install channel, then a random UUID without dashes.
 */
public class DuidGenerator {

    public static String generate(String channel) {
        return (channel == null ? "" : channel + "_") + UUID.randomUUID().toString().replace("-", "");
    }
}
