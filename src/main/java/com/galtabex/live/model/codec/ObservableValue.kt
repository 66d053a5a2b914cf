package com.galtabex.live.model.codec

open class ObservableValue<P, L : (P) -> Unit>() {
    private val listeners = ArrayList<L>()
    var value: P? = null

    /**
     * Only notifies listeners; o is not stored in value, so listeners added later never receive
     * it.
     */
    fun publish(o: P) {
        if (listeners.isNotEmpty()) {
            listeners.forEach { it(o) }
        }
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    // A newly added listener immediately receives the current value, if any
    fun addListener(listener: L) {
        listeners.add(listener)
        value?.let { listener(it) }
    }
}
