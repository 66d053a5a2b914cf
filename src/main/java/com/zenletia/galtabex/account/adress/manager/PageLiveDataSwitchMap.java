/*
 * Array indexed by PageLiveData ordinal: NORMAL maps to 1 and every other constant stays 0, so a
 * switch on the stored value singles out only NORMAL.
 */
package com.zenletia.galtabex.account.adress.manager;

import com.galtabex.library.base.common.PageLiveData;

// PageLiveData 的 switch 映射表
public final class PageLiveDataSwitchMap {
    public static final int[] $SwitchMap$com$galtabex$library$base$common$PageLiveData = new int[PageLiveData.values().length];

    static {
        $SwitchMap$com$galtabex$library$base$common$PageLiveData[PageLiveData.NORMAL.ordinal()] = 1;
    }
}
