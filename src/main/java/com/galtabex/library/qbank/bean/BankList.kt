/*
 * An ArrayList whose size and removeAt simply delegate to the superclass.
 */
package com.galtabex.library.qbank.bean

class BankList<T> : ArrayList<T>() {

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

}
