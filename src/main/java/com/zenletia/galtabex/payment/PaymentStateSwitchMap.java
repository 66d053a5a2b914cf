/*
 * Holds a lookup array, filled when the class initializes, that turns a PaymentState ordinal into
 * case number 1 to 4 for the four states listed.
 */
package com.zenletia.galtabex.payment;

public final class PaymentStateSwitchMap {
    public static final int[] $SwitchMap$com$zenletia$galtabex$payment$PaymentState;

    static {
        // The length equals PaymentState.values().length, so every ordinal is a valid index.
        // States other than those four map to 0.
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState = new int[PaymentState.values().length];
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.CHECKING.ordinal()] = 1;
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.FAIL.ordinal()] = 3;
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.NO_RESULT.ordinal()] = 4;
    }
}
