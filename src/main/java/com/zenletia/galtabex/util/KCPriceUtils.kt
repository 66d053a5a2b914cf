package com.zenletia.galtabex.util

import java.math.BigDecimal

/**
 * Prices come from the server in cents (fen); shown in yuan without trailing zeros: 9900 → "99",
 * 9950 → "99.5", 1 → "0.01".
 */
object KCPriceUtils {

    @JvmStatic
    fun formatCent2Yuan(cent: Int): String = formatPrice(cent.toDouble())

    @JvmStatic
    fun formatPrice(cent: Double): String =
        BigDecimal.valueOf(cent).movePointLeft(2).stripTrailingZeros().toPlainString()
}
