/*
 * Gives each PayUtil.PAY_STATE constant a fixed small integer, looked up by its ordinal, so
 * callers can branch on stable case numbers.
 */
package com.zenletia.galtabex.payment;

import com.zenletia.common.pay.PayUtil;

public final class PayUtilPayStateSwitchMap {
    public static final int[] $SwitchMap$com$zenletia$common$pay$PayUtil$PAY_STATE;

    static {
        // The array is sized by the enum's constant count, and any constant other than SUCCESS,
        // PENDING or FAIL keeps the default 0.
        $SwitchMap$com$zenletia$common$pay$PayUtil$PAY_STATE = new int[PayUtil.PAY_STATE.values().length];
        $SwitchMap$com$zenletia$common$pay$PayUtil$PAY_STATE[PayUtil.PAY_STATE.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zenletia$common$pay$PayUtil$PAY_STATE[PayUtil.PAY_STATE.PENDING.ordinal()] = 2;
        $SwitchMap$com$zenletia$common$pay$PayUtil$PAY_STATE[PayUtil.PAY_STATE.FAIL.ordinal()] = 3;
    }
}
