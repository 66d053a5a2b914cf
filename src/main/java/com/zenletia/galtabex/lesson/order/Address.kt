/*
 * Builds the delivery address sent with a new order, either field by field or copied from an
 * Express. Each field is serialized under its Gson name.
 */
package com.zenletia.galtabex.lesson.order

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.account.adress.Express

/**
 * Delivery address as sent with a new order, taken from the chosen express address.
 */
internal data class Address(
    @SerializedName("realName") val realName: String?,
    @SerializedName("contactTel") val contactTel: String?,
    @SerializedName("provinceCode") val provinceCode: String?,
    @SerializedName("cityCode") val cityCode: String?,
    @SerializedName("areaCode") val areaCode: String?,
    @SerializedName("address") val address: String?
) {
    /**
     * Copies the six fields from the Express in declaration order. Nothing is checked, so null
     * fields pass through as null.
     */
    constructor(express: Express) : this(
        express.realName, express.contactTel, express.provinceCode,
        express.cityCode, express.areaCode, express.address
    )
}
