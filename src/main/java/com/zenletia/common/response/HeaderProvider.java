/*
 * Returns header names mapped to their values as a string map.
 */
package com.zenletia.common.response;

import java.util.Map;

public interface HeaderProvider {
   Map<String,String> getHeaders();
}
