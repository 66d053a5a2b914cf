package com.zenletia.galtabex.util

import java.math.BigDecimal

/**
 * Prices in cents (fen) shown in yuan, as KCPriceUtils does: 9900 → "99", 9950 → "99.5".
 */
object PriceFormatter {

    @JvmStatic
    fun format(cent: Int): String = KCPriceUtils.formatCent2Yuan(cent)

    @JvmStatic
    fun format(cent: Long): String = KCPriceUtils.formatPrice(cent.toDouble())

    @JvmStatic
    fun formatCent2Yuan(cent: Int): String = KCPriceUtils.formatCent2Yuan(cent)

    @JvmStatic
    fun getPriceStr(cent: Int): String = KCPriceUtils.formatCent2Yuan(cent)

    /**
     * A yuan amount typed as text, without trailing zeros: "12.50" → "12.5"; text that is no
     * number is given back as it is.
     */
    @JvmStatic
    fun formatDoubleStr(yuan: String): String =
        yuan.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: yuan
}

/** 分为单位的价格显示为元 */
fun Int.format(): String = PriceFormatter.format(this)
