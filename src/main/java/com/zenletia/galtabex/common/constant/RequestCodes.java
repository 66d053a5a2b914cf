/*
 * Request codes 1000 to 1009: the first seven derive from AppConstants.BASE_CODE.
 */
package com.zenletia.galtabex.common.constant;

/**
 * Request Code
 */
public interface RequestCodes {

    int REQUEST_1000 = AppConstants.BASE_CODE;

    int REQUEST_1001 = AppConstants.BASE_CODE + 1;

    int REQUEST_1002 = AppConstants.BASE_CODE + 2;

    int REQUEST_1003 = AppConstants.BASE_CODE + 3;

    int REQUEST_1004 = AppConstants.BASE_CODE + 4;

    int REQUEST_1005 = AppConstants.BASE_CODE + 5;

    int REQUEST_1006 = AppConstants.BASE_CODE + 6;

    /**
     * A literal rather than BASE_CODE + 7, so it stays 1007 if the base changes.
     */
    int REQUEST_1007 = 1007;

    int REQUEST_1008 = 1008;

    int REQUEST_1009 = 1009;

}
