/*
 * Shared base for a full-screen search page from which the user picks one entry of a list and
 * saves it. Each edit of the box goes to onSearch with quotes stripped. The list that
 * getDataSource then emits fills the adapter, and a tapped row goes to onSelectItem, whose
 * LiveData result decides the outcome. The initial query is set last, after every listener is in
 * place, so it starts the first search.
 */
package com.zenletia.galtabex.profile.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.isNullOrEmpty
import com.zenletia.common.view.setupEditText
import com.zenletia.common.visibleElseGone
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.profilebadge.adapter.CollegeAndMajorAdapter
import com.zenletia.galtabex.profile.model.IdNameHolder
import com.zenletia.galtabex.profile.vm.ProfileViewModel
import kotlinx.android.synthetic.main.profile_search_fragment.*

/**
 * 学校学院专业搜索框 抽象基类
 */
abstract class ProfileAbstractSearchFragment: Fragment(){
    companion object {
        /**
         * Bundle key read from both the saved state and the arguments, so a caller can preset the
         * query under the same key that a recreated fragment restores.
         */
        const val SEARCH_TEXT_KEY = "INIT_SEARCH_TEXT"
    }

    val viewModel by lazy {
        FragmentViewModels.createFragmentActivityViewModel(this, ProfileViewModel::class.java)
    }

    private val adapter = CollegeAndMajorAdapter()

    abstract fun onSelectItem(value: String, code: String): LiveData<Boolean>

    abstract fun onSearch(input: String)

    abstract fun updateTextUI(value: String)

    abstract val title: String

    abstract fun getDataSource(): LiveData<List<IdNameHolder>>

    abstract val searchBoxHint: String


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_search_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The view may already be gone when state is saved, so the box is read through a null
        // check, and in that case no query is stored.
        searchEditText?.let {
            outState.putString(SEARCH_TEXT_KEY, it.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing null still makes the root clickable, so taps on empty space are consumed here
        // instead of reaching views beneath this page.
        view.setOnClickListener(null)

        back_btn.setOnClickListener {
            requireActivity().onBackPressed()
        }

        searchEditText.hint = searchBoxHint
        titleTextView.text = title

        searchEditText.setupEditText()

        searchEditText.addTextChangedListener { editable ->
            clearTextButton?.visibleElseInvisible(editable.isNotEmpty())
            // 去掉输入中的单引号和双引号后再搜索
            onSearch(editable.toString().replace("'", "").replace("\"", ""))
        }

        clearTextButton.setOnClickListener {
            // Clearing goes through the text watcher, which hides this button and runs onSearch
            // with an empty string.
            searchEditText.text = null
        }

        list_view.setOnItemClickListener { parent, view, position, id ->
            val content = adapter.getItem(position).name
            val code = adapter.getItem(position).code

            // Each tap attaches a new observer tied to the view lifecycle. True shows a toast,
            // pops this page and hands the chosen name to updateTextUI. False shows an error toast
            // only when a network is connected, and null values are ignored.
            onSelectItem(content, code).observe(viewLifecycleOwner, Observer {
                it?.let {
                    LoadingDialog.dismiss()
                    if (it) {
                        ToastManager.showToast(0, "设置成功！")
                        parentFragmentManager.popBackStack()
                        updateTextUI(content)
                    } else if (NetworkUtils.isNetworkConnected(activity)) {
                        ToastManager.showToast(0, "出错了，请重新设置！")
                    }
                }
            })
        }

        list_view.adapter = adapter

        getDataSource().observe(this, Observer { list ->
            var text = searchEditText.text.toString()
            // The message is rebuilt only for an empty result. The query is coloured black at its
            // first match, and the last 其他 is coloured too. For example, with 数学 the first span
            // covers indexes 4 to 6, right after 未找到“.
            if(list.isNullOrEmpty()) {
                val spannableText = SpannableStringBuilder("未找到“${text}”请尝试输入其他关键词或选择“其他”")
                var start = spannableText.indexOf(text)
                spannableText.setSpan(ForegroundColorSpan(Color.BLACK), start, start + text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                start = spannableText.lastIndexOf("其他")
                spannableText.setSpan(ForegroundColorSpan(Color.BLACK), start, start + "其他".length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                emptyResultTextView.text = spannableText
            }
            // Shown only when the query is non-empty and the result is empty, so a blank box never
            // shows the message.
            emptyResultTextView.visibleElseGone(text.isNotEmpty() && list.isNullOrEmpty())
            adapter.setDataAndNotify(list)
        })

        // Saved state wins over arguments, and a missing key gives null, which leaves the box
        // empty. Any text set here fires the watcher and so runs the first search.
        val searchText = (savedInstanceState ?: arguments)?.getString(SEARCH_TEXT_KEY)
        searchEditText.setText(searchText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
