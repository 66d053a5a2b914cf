/*
 * Hosts a sign-in text entry screen that is opened with a SignInPushBody and returns a callback
 * string to its caller when it finishes. The text field's listener, the label list's select
 * listener and addTag keep one bold tag at the start of the input in step with the tag held by
 * SignInViewModel. The ViewModel supplies the tag list, the status messages and the submit results
 * through LiveData, and these are observed in delayInit. Submitting sends the input text, minus
 * its leading prefix character, to the ViewModel. Each tracked event is sent together with the
 * current content from the ViewModel.
 */
package com.zenletia.galtabex.hole.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.ToastHelper
import com.zenletia.common.addTextChangedListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.containsBoldPrefix
import com.zenletia.galtabex.common.text.deleteBoldText
import com.zenletia.galtabex.common.text.indexOfBoldPrefix
import com.zenletia.galtabex.common.text.setBoldText
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.KeyboardUtils
import com.zenletia.galtabex.webview.KcWebChromeClient
import kotlinx.android.synthetic.main.acty_sign_in_layout.*

class SignInActivity : AbsGaltaBexActivity<SignInViewModel>(), PageInfoProvider {
    companion object {
        const val EXTRA_SIGNIN_PUSH_BODY = "KEY_SIGNIN_PUSH_BODY"

        /**
         * The screen is opened for a result using KcWebChromeClient.permissionRequestCode as the
         * request code, so the caller gets the result that finishWithCallback sets.
         */
        fun start(context: Activity, signInPushBody: SignInPushBody) {
            Intent(context, SignInActivity::class.java).apply {
                putExtra(EXTRA_SIGNIN_PUSH_BODY, signInPushBody)
                context.startActivityForResult(this, KcWebChromeClient.permissionRequestCode)
            }
        }
    }

    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@SignInActivity::class.java)
        }
    }

    // Assigned in initBarView, and read later by the text listener and by delayInit, so the bar
    // must be built before those run.
    lateinit var tvRight: TextView

    lateinit var tvTitle: TextView

    private val tagList = ArrayList<SignInTagEntity>()

    // Set while the listener rewrites the text itself, so that this change does not clear the
    // selected tag.
    private var isResettingText = false

    override fun closeSelfDialog() {
        dismissLoadingDialog()
    }

    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {

            override fun getBarLayoutId(): Int {
                return R.layout.bar_template_layout
            }

            override fun initBarView(view: View) {
                view.findViewById<ImageView>(R.id.bar_back_btn).apply {
                    setFilterClickListener {
                        finish()
                    }
                }
                // The right button starts gray and is recolored by the text listener as the input
                // goes from empty to non-empty.
                view.findViewById<TextView>(R.id.tv_right).kcText("提交", true)
                tvRight = view.findViewById(R.id.tv_right)
                tvTitle = view.findViewById(R.id.bar_text)
                tvRight.setTextColor(getColorCompat(R.color.gray_cc))
                view.findViewById<TextView>(R.id.tv_right).setOnClickListener {
                    viewModel.submitSignIn(getInputText())
                }
            }
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val shadowView = rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)
        shadowView.setViewGone()

        showContentPage()

        // 输入框内容更改监听
        et_signIn.addTextChangedListener {
            val str = et_signIn.text.toString()
            // If the prefix is found after position 0, only the text after it is kept and the tag
            // is bolded again. For example, if it sits at index 3 of a 6-character string,
            // substring(4) keeps the last 2 characters.
            if (indexOfBoldPrefix(str) > 0) {//删掉之前内容,重新设置
                isResettingText = true
                et_signIn.setText(str.substring(indexOfBoldPrefix(str) + 1))
                isResettingText = false
                addTag()
            } else {
                // The submit button is enabled only while the input is non-empty.
                tvRight.isEnabled = it.isNotEmpty()
                tvRight.setTextColor(if (tvRight.isEnabled) getColorCompat(R.color.black_323232) else getColorCompat(R.color.gray_cc))
                // Typing that leaves no bold prefix clears both the ViewModel's tag and the label
                // selection, unless the listener is rewriting the text itself.
                if (!isResettingText && containsBoldPrefix(str).not()) {
                    viewModel.selectTag(null)
                    labels.clearSelected()
                }
                // The counter shows the current length against 300, for example "12/300".
                tv_contentCount.kcText("${it.length}/300")
            }
        }

        viewModel.tagListLiveData().observe(this, Observer {
            // 判断当前是否选中过标签
            val isSelected = viewModel.getSelectedTag() != null
            tagList.clear()
            tagList.addAll(it)
            labels.setLabels(tagList) { _, _, data -> data?.name ?: "" }
            if (isSelected && labels.labels.size > 0) {
                labels.setSelects(0)
            }
        })
        tv_tab.kcText("添加标签", true)
        tv_refresh.kcText("刷新", true)
        viewModel.refreshTags()
        tv_refresh.setOnClickListener {
            viewModel.refreshTags()
            trackEvent(AppEvent.refreshBtnClick)
        }

        labels.setOnLabelSelectChangeListener { _, data, isSelect, _ ->
            val tagEntity = data as SignInTagEntity
            // The ViewModel receives the clicked tag on both select and deselect. Only the editor
            // handling and the reported status depend on isSelect: "0" means selected and "1"
            // means deselected.
            viewModel.selectTag(tagEntity)
            var status: String
            if (isSelect) {
                status = "0"
                et_signIn.setBoldText(tagEntity.name, et_signIn.width)
            } else {
                status = "1"
                et_signIn.deleteBoldText()
            }
            et_signIn.setSelection(et_signIn.text?.length ?: 0)//设置选中内容为最后内容
            trackEvent(AppEvent.challengeDiaryLabelClick, TrackParams.buildParams(tag = tagEntity.name, tag_status = status))
        }
        viewModel.messageLiveData().observe(this, Observer {
            // A null or empty message means the work succeeded, so the screen closes with its
            // callback. Any other message is shown as a toast.
            if (TextUtils.isEmpty(it)) {
                finishWithCallback()
            } else {
                it?.let { message -> ToastHelper.showToast(message) }
            }
        })
        viewModel.submitResultLiveData().observe(this, Observer {
            trackEvent(AppEvent.submitBtnClick, TrackParams.buildParams(errMsg = it, tag_status = viewModel.getTaskId()))
        })
        tvTitle.text = viewModel.getPushBody().title
    }

    override fun getContentId() = R.layout.acty_sign_in_layout

    override fun getViewModelClazz() = SignInViewModel::class.java

    override fun getTitleStr() = ""// 使用的是自带的title

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen loses focus.
        KeyboardUtils.hideSoftKeyboard(this)
    }

    override fun onStart() {
        super.onStart()
        // Starts the page-view event, which is paired with the call in onStop.
        EventTracker.onStart(this, AppEvent.challengeCheckDiaryPageView)
    }

    override fun onStop() {
        super.onStop()

        EventTracker.onStop(this, AppEvent.challengeCheckDiaryPageView)
    }

    override fun pageInfo(): PageInfo? = pageInfo

    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.dialog_loading_message)
    }

    //给标签上色(粗体)
    fun addTag() {
        val selectedTag = viewModel.getSelectedTag()
        // Does nothing when no tag is selected. Otherwise it bolds the tag name and moves the
        // cursor to the end.
        if (selectedTag != null) {
            et_signIn.setBoldText(selectedTag.name, et_signIn.width)
            et_signIn.setSelection(et_signIn.text?.length ?: 0)//设置选中内容为最后内容
        }
    }

    fun finishWithCallback() {
        Intent().apply {
            // The caller receives the push body's callback name with "()" appended, so a callback
            // of "done" is returned as "done()". The result is set before finish() runs.
            putExtra(KcWebChromeClient.signInCallbackKey, "${viewModel.getPushBody().callback}()")
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    fun getInputText(): String {
        var str = et_signIn.text.toString()
        if (containsBoldPrefix(str)) {
            // Drops only the first character, the bold prefix, so the tag marker is not submitted
            // as part of the text.
            str = str.substring(1)
        }
        return str
    }

    // The default map is built fresh on each call. The "content" key is always overwritten with
    // the ViewModel's current content before the event is sent with this page's info.
    fun trackEvent(event: AppEvent, map: HashMap<String, String> = TrackParams.buildParams()) {
        map.also {
            it["content"] = viewModel.getContent()
        }
        EventTracker.trackEvent(pageInfo(), event, map)
    }
}
