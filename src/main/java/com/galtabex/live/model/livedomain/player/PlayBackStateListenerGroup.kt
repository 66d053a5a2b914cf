/*
 * Fans each overridden playback callback out to every registered listener in insertion order. It
 * holds the group's monitor while adding, clearing and notifying, so the list is not changed by
 * another thread mid-iteration.
 */
package com.galtabex.live.model.livedomain.player

class PlayBackStateListenerGroup : Player.PlayerCallback {
    /**
     * Duplicates are kept, so a listener added twice is called twice.
     */
    private val listeners = ArrayList<Player.PlayerCallback>()

    fun addListener(playBackStateListener: Player.PlayerCallback) {
        synchronized(this) {
            listeners.add(playBackStateListener)
        }
    }

    fun clearListeners() {
        synchronized(this) {
            listeners.clear()
        }
    }

    override fun onEnd() {
        synchronized(this) {
            // Callbacks run on the notifying thread with the group's lock held, so a slow listener
            // delays adds, clears and every other notification.
            for (listener in listeners) {
                listener.onEnd()
            }
        }
    }

    override fun onPause() {
        synchronized(this) {
            for (listener in listeners) {
                listener.onPause()
            }
        }
    }

    override fun onPlay() {
        synchronized(this) {
            for (listener in listeners) {
                listener.onPlay()
            }
        }
    }

    override fun onStop() {
        synchronized(this) {
            for (listener in listeners) {
                listener.onStop()
            }
        }

    }

    override fun onBuffering(lastBlock: Boolean) {
        synchronized(this) {
            for (listener in listeners) {
                listener.onBuffering(lastBlock)
            }
        }

    }

    override fun onBufferComplete() {
        synchronized(this) {
            for (listener in listeners) {
                listener.onBufferComplete()
            }
        }

    }


}
