/*
 * Supplies a constant zero Long on every call, through one shared stateless instance.
 */
package com.galtabex.classroom.view

/**
 * Function0 接口的实现类的单例模式
 *
 */
private class ZeroLongProvider private constructor() : () -> Long {
    override fun invoke(): Long {
        return 0L
    }

    companion object {
        @JvmField
        val instance = ZeroLongProvider()
    }
}
