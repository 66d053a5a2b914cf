/*
 * Fills one array, indexed by CalendarTaskType ordinal, with case labels 1 to 7. The order is
 * CLASS, CLASS_TEST, SPECIFIC_TEST, MINI_PROGRAM, SERVICE_CODE, TRAINING, STAGE_TEST. Going
 * through the ordinal keeps the labels fixed if the constants are reordered. A constant not listed
 * keeps 0 and matches no label. The array is sized from values().length, so it covers every
 * constant.
 */
package com.zenletia.galtabex.lesson.afterClass.ui;

import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskType;

/**
 * Maps the ordinals of {@link CalendarTaskType} to the case labels of switch statements.
 */
public final class CalendarTaskTypeSwitchMap {
    public static final int[] $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType = new int[CalendarTaskType.values().length];

    static {
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.CLASS.ordinal()] = 1;
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.CLASS_TEST.ordinal()] = 2;
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.SPECIFIC_TEST.ordinal()] = 3;
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.MINI_PROGRAM.ordinal()] = 4;
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.SERVICE_CODE.ordinal()] = 5;
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.TRAINING.ordinal()] = 6;
        $SwitchMap$com$zenletia$galtabex$lesson$afterClass$model$CalendarTaskType[CalendarTaskType.STAGE_TEST.ordinal()] = 7;
    }
}
