package com.zenletia.galtabex.widget.address;

import com.bigkoo.pickerview.lib.h_2;

/**
 * 选择地址结果返回
 */
public abstract class AddressSelectListener implements h_2.f_2 {

    /**
     * <P>
     *     选择地址回调
     * @param addressId 地址id
     */
    abstract public void onAddressSelected(String addressId);
}
