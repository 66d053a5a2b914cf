/*
 * Hands out a HeaderProvider, whose getHeaders returns a map of strings.
 */
package com.zenletia.common.response;

public interface DeviceInfoProvider{
    HeaderProvider getHeaderProvider();
}
