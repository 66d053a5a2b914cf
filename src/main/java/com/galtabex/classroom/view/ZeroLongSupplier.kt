/*
 * Returns 0L on every call; the private constructor keeps the companion field the only instance.
 */
package com.galtabex.classroom.view

/**
 * Function0 接口的实现类的单例模式
 */
private class ZeroLongSupplier private constructor() : () -> Long {
    override fun invoke(): Long {
        return 0L
    }

    companion object {
        @JvmField
        val instance = ZeroLongSupplier()
    }
}
