/*
 * Contract for a view that keeps a nullable presenter reference and can release itself.
 */
package com.galtabex.classroom.mvp

interface PresenterHolder<P> {

    var presenter: P?

    fun release()
}
