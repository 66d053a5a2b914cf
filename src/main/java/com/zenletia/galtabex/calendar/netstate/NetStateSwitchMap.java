/*
 * Holds two lookup arrays, indexed by NET_STATE ordinal, that turn each constant into an int case
 * label for switch statements. The first maps 3G to 1, WIFI to 2 and NONE to 3. The second maps
 * only 3G and WIFI, so NONE there keeps 0, which matches no label.
 */
package com.zenletia.galtabex.calendar.netstate;

import com.zenletia.common.network.IBaseNetStateModel;

/**
 * Maps the ordinals of {@link IBaseNetStateModel.NET_STATE} to the case labels of switch statements.
 */
public final class NetStateSwitchMap {
    public static final int[] $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE = new int[IBaseNetStateModel.NET_STATE.values().length];
    public static final int[] $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE$;

    static {
        $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE[IBaseNetStateModel.NET_STATE.NET_STATE_3G.ordinal()] = 1;
        $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE[IBaseNetStateModel.NET_STATE.NET_STATE_WIFI.ordinal()] = 2;
        $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE[IBaseNetStateModel.NET_STATE.NET_STATE_NONE.ordinal()] = 3;
        // Assigned here because the field is a final with no initializer at its declaration.
        $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE$ = new int[IBaseNetStateModel.NET_STATE.values().length];
        $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE$[IBaseNetStateModel.NET_STATE.NET_STATE_3G.ordinal()] = 1;
        $SwitchMap$com$zenletia$common$network$IBaseNetStateModel$NET_STATE$[IBaseNetStateModel.NET_STATE.NET_STATE_WIFI.ordinal()] = 2;
    }
}
