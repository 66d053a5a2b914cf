/*
 * Shows a course introduction in a WebView, fed by the host CourseDetailActivity's view model.
 * delayInit observes the sale-course LiveData, and each emission either renders the inline
 * introHtml or falls back to loading the intro URL. Link clicks are reported to EventTracker with
 * the course id before loading defers to the base class.
 */
package com.zenletia.galtabex.course.ui

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.webview.WebViewFragment

/**
 * 课程简介
 */
class CourseInfoFragment : WebViewFragment() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        if(activity is CourseDetailActivity){
           val activity= view.context as CourseDetailActivity

            // The tracked params pair the clicked URL with the current course id, so analytics can
            // tie each link to its course.
            EventTracker.trackEvent(activity.pageInfo(), AppEvent.hyperlinkClick, TrackParams.buildParams(
                 coursePlanId = activity.viewModel.getCourseId(), url = url))
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val courseDetailActivity = activity as? CourseDetailActivity
        // Outside CourseDetailActivity nothing is observed, so no page is ever loaded.
        courseDetailActivity?.viewModel?.let {
            it.getSaleCourseDetailLiveData().observe(this, object : Observer<SaleCourseEntity> {
                override fun onChanged(saleCourse: SaleCourseEntity?) {
                    val enUrl = saleCourse?.introHtml
                    // A null or empty introHtml means no inline markup, so the page comes from the
                    // view model's intro URL instead.
                    if (enUrl == null || enUrl.isEmpty()) {
                        setWebUrl(it.getCourseIntroUrl())
                    } else {
                        // The HTML string is rendered directly with no base URL, so no network
                        // fetch happens for the page itself.
                        requireView().findViewById<WebView>(R.id.webView)
                            .loadDataWithBaseURL(null, enUrl, "text/html", "UTF-8", null)
                    }
                }
            })
        }
    }

    /**
     * The callback is dropped without being invoked.
     */
    override fun setImageRequestCallback(callback: ValueCallback<Array<Uri>>?) {
        //不打算支持图片相关的操作
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
