/*
 * Exposes MyOrderActivity's orderFragment as a bound, read-write Kotlin property reference. Reads
 * and writes go through MyOrderActivity's static accessors, with the activity held as the
 * receiver. The name, owner and JVM getter signature tell reflection which property this reference
 * stands for.
 */
package com.zenletia.galtabex.order.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class OrderFragmentReference(activity: MyOrderActivity)
    : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        // The receiver is the activity passed to the constructor, so the cast holds for every
        // instance.
        return MyOrderActivity.getOrderFragment(receiver as MyOrderActivity)
    }

    override fun set(value: Any?) {
        MyOrderActivity.setOrderFragment(receiver as MyOrderActivity, value as Fragment?)
    }

    override fun getName(): String {
        return "orderFragment"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MyOrderActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter: no parameters, returns androidx Fragment.
        return "getOrderFragment()Landroidx/fragment/app/Fragment;"
    }
}
