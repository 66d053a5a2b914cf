/*
 * Supplies a device id and a device token as strings.
 */
package com.zenletia.common.response;

public interface DeviceIdentity {
    String getDeviceId();
    String getDeviceToken();
}
