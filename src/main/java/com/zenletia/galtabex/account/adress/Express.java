/*
 * Holds one shipping address and, in the shipment list, one shipped item's data as well. The
 * address fields can be filled from an AddressSelector through fillAddress, and getExpressParams
 * turns them into the parameters that save the address. For a shipped item, getParams pairs its
 * orderId, goodsId and index with another Express's address to request a change. Once that change
 * succeeds, updateAddressInfo copies the new address in. putAddress writes the same nine address
 * keys for both requests.
 */
package com.zenletia.galtabex.account.adress;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址；物流列表里同时带着这件货的物流信息（序号、快递、进度、截止时间）
 */
public class Express implements Serializable {

    /** 没有地址时的id */
    private String id = "-1";
    /**
     * Contact and address fields may be null; the request builders and getName/getPhoneTel turn
     * null into an empty string, but the plain getters return it as is.
     */
    private String realName;
    private String contactTel;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    /** 1 默认地址 */
    private int defaultAddress;

    /**
     * Shipment fields have getters and no setters; getParams uses orderId, goodsId and index to
     * name the item.
     */
    private int index;
    private int goodsId;
    private String orderId;
    private String expressName;
    private String expressNo;
    private int expressProgress;
    private long deliveryDate;
    /** 修改地址的截止时间 */
    private long close;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null or empty id, or the default "-1", counts as no id.
     */
    public boolean hasId() {
        return !TextUtils.isEmpty(id) && !"-1".equals(id);
    }

    /**
     * Null-safe form of getRealName, used for the realName request key.
     */
    public String getName() {
        return realName == null ? "" : realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Null-safe form of getContactTel, used for the contactTel request key.
     */
    public String getPhoneTel() {
        return contactTel == null ? "" : contactTel;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 省市区加详细地址 */
    public String getFullAddress() {
        // Joins the parts with no separator and drops null ones: province "A", city null, area "C"
        // and address "D" give "ACD".
        return (provinceName == null ? "" : provinceName) + (cityName == null ? "" : cityName)
                + (areaName == null ? "" : areaName) + (address == null ? "" : address);
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isDefaultAddress() {
        // Any value other than 1, including 0, means not the default.
        return defaultAddress == 1;
    }

    /** 姓名、电话、省市区、详细地址有一项没填就是空 */
    public boolean isAddressEmpty() {
        // Checks the three codes, not the names, so an address that has names but no codes still
        // counts as empty.
        return TextUtils.isEmpty(realName) || TextUtils.isEmpty(contactTel) || TextUtils.isEmpty(provinceCode)
                || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(address);
    }

    /**
     * 取选择器选中的省市区，三级都选中时才填入
     */
    public boolean fillAddress(AddressSelector selector) {
        // Returns false and changes no field if any level is missing. Otherwise the codes come
        // from the selected items and the names from the selector's own name getters.
        if (selector.getProvince() == null || selector.getCity() == null || selector.getArea() == null) {
            return false;
        }
        provinceCode = selector.getProvince().getCode();
        provinceName = selector.getProvinceName();
        cityCode = selector.getCity().getCode();
        cityName = selector.getCityName();
        areaCode = selector.getArea().getCode();
        areaName = selector.getAreaName();
        return true;
    }

    /** 保存地址的参数 */
    public Map<String, String> getExpressParams() {
        Map<String, String> params = new HashMap<>();
        // An address without a real id is sent with no id key at all.
        if (hasId()) {
            params.put("id", id);
        }
        putAddress(params, this);
        // Sent as its number, e.g. 1 becomes "1".
        params.put("defaultAddress", String.valueOf(defaultAddress));
        return params;
    }

    /** 把这件货的收货地址改成 address 的参数 */
    public Map<String, String> getParams(Express address) {
        // Names the item with this object's orderId (empty if null), goodsId and index, but takes
        // the address keys from the argument, not from this.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId == null ? "" : orderId);
        params.put("goodsId", String.valueOf(goodsId));
        params.put("index", String.valueOf(index));
        putAddress(params, address);
        return params;
    }

    /**
     * Writes nine keys (name, phone, the code and name of each of the three levels, and the street
     * address), each null as an empty string.
     */
    private static void putAddress(Map<String, String> params, Express address) {
        params.put("realName", address.getName());
        params.put("contactTel", address.getPhoneTel());
        params.put("provinceCode", address.provinceCode == null ? "" : address.provinceCode);
        params.put("provinceName", address.provinceName == null ? "" : address.provinceName);
        params.put("cityCode", address.cityCode == null ? "" : address.cityCode);
        params.put("cityName", address.cityName == null ? "" : address.cityName);
        params.put("areaCode", address.areaCode == null ? "" : address.areaCode);
        params.put("areaName", address.areaName == null ? "" : address.areaName);
        params.put("address", address.address == null ? "" : address.address);
    }

    /** 地址修改成功后把新地址写进这件货 */
    public void updateAddressInfo(Express address) {
        // Copies only the nine address fields, nulls included; id, defaultAddress and the shipment
        // fields keep their values.
        realName = address.realName;
        contactTel = address.contactTel;
        provinceCode = address.provinceCode;
        provinceName = address.provinceName;
        cityCode = address.cityCode;
        cityName = address.cityName;
        areaCode = address.areaCode;
        areaName = address.areaName;
        this.address = address.address;
    }

    public int getIndex() {
        return index;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public int getExpressProgress() {
        return expressProgress;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public long getClose() {
        return close;
    }
}
