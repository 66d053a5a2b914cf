package com.zenletia.galtabex.account.adress;

import android.text.TextUtils;

import com.zenletia.galtabex.express.bean.ExpressManagerEntity;

import java.util.HashMap;

/**
 * A delivery address of the user's address book; also a row of the express (delivery) list,
 * so it carries the delivery fields of {@link ExpressManagerEntity.ExpressLst.Express}.
 */
public class Express extends ExpressManagerEntity.ExpressLst.Express {
    private String id;
    private int defaultAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean hasId() {
        return !TextUtils.isEmpty(id);
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isDefaultAddress() {
        return defaultAddress == 1;
    }

    public String getName() {
        return getRealName() == null ? "" : getRealName();
    }

    public String getPhoneTel() {
        return getContactTel() == null ? "" : getContactTel();
    }

    public String getFullAddress() {
        return getProvinceName() + " " + getCityName() + " " + getAreaName() + " " + getAddress();
    }

    public boolean isAddressEmpty() {
        return TextUtils.isEmpty(getRealName()) || TextUtils.isEmpty(getContactTel())
                || TextUtils.isEmpty(getAreaCode()) || TextUtils.isEmpty(getAddress());
    }

    /** The fields sent when the address is saved. */
    public HashMap<String, String> getExpressParams() {
        HashMap<String, String> map = new HashMap<>();
        if (hasId()) {
            map.put("id", id);
        }
        map.put("realName", getName());
        map.put("contactTel", getPhoneTel());
        map.put("provinceCode", getProvinceCode() == null ? "" : getProvinceCode());
        map.put("cityCode", getCityCode() == null ? "" : getCityCode());
        map.put("areaCode", getAreaCode() == null ? "" : getAreaCode());
        map.put("address", getAddress() == null ? "" : getAddress());
        map.put("defaultAddress", String.valueOf(defaultAddress));
        return map;
    }

    /** The address sent for this delivery row: the address fields plus the row's order and goods. */
    public HashMap<String, String> getParams(Express address) {
        HashMap<String, String> map = address.getExpressParams();
        map.put("orderId", getOrderId() == null ? "" : getOrderId());
        map.put("goodsId", String.valueOf(getGoodsId()));
        return map;
    }

    /** Takes the address fields of the given address (the delivery fields stay). */
    public void updateAddressInfo(Express address) {
        setRealName(address.getRealName());
        setContactTel(address.getContactTel());
        setProvinceCode(address.getProvinceCode());
        setProvinceName(address.getProvinceName());
        setCityCode(address.getCityCode());
        setCityName(address.getCityName());
        setAreaCode(address.getAreaCode());
        setAreaName(address.getAreaName());
        setAddress(address.getAddress());
    }
}
