/*
 * Builds, once when the class loads, a table from each PaymentState ordinal to a case number, so
 * code can switch on states without relying on their declaration order.
 */
package com.zenletia.galtabex.payment;

public final class PaymentStateOrdinalMap {
    public static final int[] $SwitchMap$com$zenletia$galtabex$payment$PaymentState;

    static {
        // Slots for constants not set below stay 0. For example, CHECKING gives 1 and NO_RESULT
        // gives 4, whatever their ordinals are.
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState = new int[PaymentState.values().length];
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.CHECKING.ordinal()] = 1;
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.FAIL.ordinal()] = 3;
        $SwitchMap$com$zenletia$galtabex$payment$PaymentState[PaymentState.NO_RESULT.ordinal()] = 4;
    }
}
