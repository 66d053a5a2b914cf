/*
 * Two tables sized to each enum's values() length and indexed by ordinal give switch statements a
 * stable case number. A constant not assigned here keeps 0, so it matches no case and falls to the
 * default branch.
 */
package com.zenletia.galtabex.enumswitch;

import com.galtabex.classroom.PageName;
import com.galtabex.discuss.common.bean.LiveType;

// Maps enum ordinals to the case indices used by switch statements on these enums
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$galtabex$discuss$common$bean$LiveType = new int[LiveType.values().length];
    public static final int[] $SwitchMap$com$galtabex$classroom$PageName;

    static {
        $SwitchMap$com$galtabex$discuss$common$bean$LiveType[LiveType.LIVE.ordinal()] = 1;
        // Each table numbers its cases from 1 on its own, so WEB_VIEW and LIVE both hold 1 without
        // conflict.
        $SwitchMap$com$galtabex$classroom$PageName = new int[PageName.values().length];
        $SwitchMap$com$galtabex$classroom$PageName[PageName.WEB_VIEW.ordinal()] = 1;
        $SwitchMap$com$galtabex$classroom$PageName[PageName.COURSE_DETAIL.ordinal()] = 2;
    }
}
