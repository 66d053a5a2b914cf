/*
 * Holds shared integer result codes as interface constants for callers to reference by name; each
 * value equals the number in its name, grouped in the 30000, 40000 and 0–1 ranges.
 */
package com.galtabex.library.base.kc.limit;

/**
 * 结果返回码约定
 */
public interface ResultCode {

    int CODE_30000 = 30000;
    int CODE_30001 = 30001;
    int CODE_30002 = 30002;
    int CODE_30003 = 30003;
    int CODE_30004 = 30004;
    int CODE_30005 = 30005;
    int CODE_30006 = 30006;
    int CODE_30007 = 30007;
    int CODE_30008 = 30008;
    int CODE_30009 = 30009;
    int CODE_30010 = 30010;
    int CODE_30012 = 30012;
    int CODE_30013 = 30013;
    int CODE_30017 = 30017;

    int CODE_40009 = 40009;
    int CODE_40401 = 40401;
    int CODE_40402 = 40402;
    int CODE_40403 = 40403;
    int CODE_40404 = 40404;
    int CODE_40604 = 40604;

    int CODE_0 = 0;
    int CODE_1 = 1;
}
