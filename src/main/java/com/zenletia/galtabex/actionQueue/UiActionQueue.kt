/*
 * Runs UI actions one at a time, ordered by a numeric priority where a smaller number wins.
 * Actions are queued as nodes in a priority queue. doActionIfAvailable starts the head when
 * nothing is running, or when the head's number is smaller than that of the running node. The
 * caller must call onActionDone to move on to the next action. The running node is kept outside
 * the queue, and a per-token map counts the queued nodes for each non-null token.
 */
package com.zenletia.galtabex.actionQueue

import android.os.Looper
import androidx.annotation.IntRange
import androidx.collection.ArrayMap
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.LifecycleOwner
import java.util.PriorityQueue

/**
 * 功能描述：Ui操作队列，优先级高的 Action 可以打断当前的 Action
 */
object UiActionQueue {

    /**
     * The head is the node with the smallest priority number; PriorityQueue fixes no order among
     * equal numbers.
     */
    private val actionQueueTemp = PriorityQueue<Node>()

    /**
     * Holds the node last polled and started, which is no longer in the queue; null means idle.
     */
    private var executingAction: Node? = null

    /**
     * Counts queued nodes for each non-null token; an entry is dropped when its count reaches
     * zero.
     */
    private val countForToken = ArrayMap<Any, Int>()

    /**
     * Call this when the executing action is done, so the next queued action runs
     */
    fun onActionDone() {
        assertMainThread("onActionDone")
        // Polling an empty queue leaves executingAction null, so the next addAction starts its
        // action immediately.
        val node = actionQueueTemp.poll()
        executingAction = node
        if (node != null) {
            addCountOfToken(node.token, -1)
            node.action()
        }
    }

    fun removeAllActions() {
        assertMainThread("removeAllActions")
        actionQueueTemp.clear()
        countForToken.clear()
        executingAction = null
    }

    /**
     * @param token used to identify the action, may be null; see [removeActionByToken]
     */
    fun addAction(token: Any?, priority: Int = 10, action: (() -> Unit)?) {
        if (action != null) {
            actionQueueTemp.offer(Node(token, priority, action))
            addCountOfToken(token, 1)
        }
        // Runs even when action is null, so a null add can still start the head of an idle queue.
        doActionIfAvailable()
    }

    /**
     * @param unbindEvent event on which action will be removed
     */
    @JvmOverloads
    fun bindActionOnLifecycle(
        lifecycle: Lifecycle?,
        unbindEvent: Event = Event.ON_DESTROY,
        priority: Int = 10,
        action: (() -> Unit)?
    ) {
        // Nothing is queued when the lifecycle is missing or is below CREATED, for example already
        // DESTROYED.
        if (lifecycle == null || !lifecycle.currentState.isAtLeast(CREATED)) return
        addAction(null, priority, action)
        lifecycle.addObserver(
            object : GenericLifecycleObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Event) {
                    // ON_DESTROY always unbinds, whatever unbindEvent is.
                    if (event == unbindEvent || event == Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        removeAction(action)
                    }
                }
            }
        )
    }

    fun doActionIfAvailable() {
        if (executingAction == null) {
            onActionDone()
        } else {
            val temp = actionQueueTemp.peek()
            // Example: with priority 10 running and a queued head of 5, 5 < 10, so the head starts
            // at once and the interrupted node is not requeued; a head of 10 waits.
            if (temp != null && temp.priority < executingAction!!.priority) {
                onActionDone()
            }
        }
    }

    fun removeActionByToken(token: Any?) {
        assertMainThread("removeActionByToken")
        if (token == null) return
        removeActionByPredicate { it.token == token }
    }

    fun removeAction(action: (() -> Unit)?) {
        assertMainThread("removeAction")
        removeActionByPredicate { it.action == action }
    }

    private fun removeActionByPredicate(predicate: (Node) -> Boolean) {
        val iterator = actionQueueTemp.iterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            if (predicate(node)) {
                addCountOfToken(node.token, -1)
                iterator.remove()
                if (node == executingAction) {
                    executingAction = null
                }
            }
        }
    }

    private fun addCountOfToken(token: Any?, @IntRange(from = -1L, to = 1L) delta: Int) {
        if (token == null) return
        // Example: a count of 1 with delta -1 gives 0, so the key is removed instead of being
        // stored as zero.
        var value = countForToken[token] ?: 0
        value += delta
        if (value <= 0) {
            countForToken.remove(token)
        } else {
            countForToken[token] = value
        }
    }

    /**
     * 不支持在其他线程调用
     */
    private fun assertMainThread(methodName: String) {
        val uiThread = Looper.getMainLooper().thread
        // Compares against the main looper's thread, so a call from any other thread throws.
        if (uiThread != Thread.currentThread()) {
            throw IllegalStateException("Cannot invoke $methodName on a background thread")
        }
    }

    private class Node(val token: Any?, val priority: Int = 10, val action: () -> Unit) :
        Comparable<Node> {
        override fun compareTo(other: Node): Int {
            // Smaller priority numbers sort first, which makes them the queue head.
            if (this.priority > other.priority) return 1
            if (this.priority < other.priority) return -1
            return 0
        }
    }
}
