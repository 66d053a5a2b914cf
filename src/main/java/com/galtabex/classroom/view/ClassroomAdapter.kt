/*
 * Turns a mixed list of course recommendations, an announcement/filter bar, a live status panel
 * and chat messages into RecyclerView rows, choosing a holder by each item's runtime type.
 * setDataList diffs the new list against the current one and dispatches the changes. Partial
 * updates arrive as Bundle payloads whose keys touch single binding fields. Rich-text messages are
 * sanitized with jsoup and shown in WebViews, which are kept in a shared list. release() is the
 * teardown step that empties and destroys every one of those WebViews.
 */
package com.galtabex.classroom.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galtabex.classroom.ClassroomJavaScriptInterface
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.R
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.isNotNullOrEmpty
import com.galtabex.classroom.common.log
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.databinding.AnnouncementFilterItemBinding
import com.galtabex.classroom.databinding.CourseRecommendItemBinding
import com.galtabex.classroom.databinding.RecommendTeacherItemBinding
import com.galtabex.classroom.databinding.DiscussItemBinding
import com.galtabex.classroom.databinding.StatusItemBinding
import com.galtabex.classroom.model.bean.AnnouncementFilterBean
import com.galtabex.classroom.model.bean.ClassroomStatusBean
import com.galtabex.classroom.model.bean.Recommend
import com.galtabex.discuss.common.bean.Message
import org.jsoup.Jsoup
import org.jsoup.safety.Cleaner
import org.jsoup.safety.Safelist
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Row clicks, filter toggles, picture taps and finished WebView loads are all passed back to the
 * owner through these constructor callbacks; the adapter itself only renders.
 */
internal class ClassroomAdapter(
        private val onBuyViewClick: (recommend: Recommend) -> Unit,
        private val onPutQuestionClick: () -> Unit,
        private val onOpenAnnouncementClick: () -> Unit,
        private val onJustShowTeacherClick: () -> Unit,
        private val onPictureClick: (String) -> Unit,
        private val onWebViewLoadFinish: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One interface object is created on the first rich-text bind and registered under the name
     * "classroom" on every WebView this adapter builds, carrying onPictureClick.
     */
    private val classroomJavaScriptInterface: ClassroomJavaScriptInterface by lazy { ClassroomJavaScriptInterface(onPictureClick) }

    /**
     * Only setDataList replaces this list, so the diff it computes always runs against what is
     * currently displayed.
     */
    var dataList: List<Any> = listOf()
        private set

    private fun getItem(position: Int) = dataList[position]

    override fun getItemCount(): Int = dataList.size

    /**
     * Messages split on richText: a non-empty value gives 4 (WebView row), otherwise 3 (plain text
     * row). Both discuss types and -1 fall into the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is Recommend -> VIEW_TYPE_RECOMMEND
        is AnnouncementFilterBean -> VIEW_TYPE_ANNOUNCEMENT
        is ClassroomStatusBean -> VIEW_TYPE_STATUS
        is Message -> if (item.richText.isNotNullOrEmpty()) VIEW_TYPE_DISCUSS_RICH_TEXT else VIEW_TYPE_DISCUSS_TEXT
        else -> VIEW_TYPE_UNKNOWN
    }

    /**
     * With no payloads, super forwards to the two-argument onBindViewHolder for a full bind.
     * Otherwise each payload is read as a Bundle and only the fields named by its keys are
     * rewritten. Null keys and keys not listed for the holder's type are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else for (payload in payloads) {
            val bundle = payload as Bundle
            when (holder) {
                is AnnouncementFilterViewHolder -> for (key: String? in bundle.keySet()) {
                    when (key ?: continue) {
                        "KEY_IS_JUST_SHOW_TEACHER" -> holder.binding.checked = bundle.getBoolean("KEY_IS_JUST_SHOW_TEACHER")
                        "KEY_IS_SHOW_QUESTION" -> holder.binding.enabled = bundle.getBoolean("KEY_IS_SHOW_QUESTION")
                    }
                }
                is ClassroomStatusViewHolder -> for (key: String? in bundle.keySet()) {
                    when (key ?: continue) {
                        "KEY_ONLINE_AUDIENCE" -> holder.binding.onlineCount = bundle.getInt("KEY_ONLINE_AUDIENCE")
                        "KEY_IS_LIVE" -> holder.binding.panelVisible = bundle.getBoolean("KEY_IS_LIVE")
                        "KEY_IS_PLAYBACK" -> holder.binding.teacherVisible = bundle.getBoolean("KEY_IS_PLAYBACK")
                        "KEY_IS_TEACHER_ONLINE" -> holder.binding.teacherOnline = bundle.getBoolean("KEY_IS_TEACHER_ONLINE")
                    }
                }
                is DiscussViewHolder -> for (key: String? in bundle.keySet()) {
                    when (key ?: continue) {
                        "KEY_TEXT", "KEY_RICH_TEXT" -> holder.resetMessage(bundle.getString("KEY_TEXT"), bundle.getString("KEY_RICH_TEXT"))
                        "KEY_USER_NAME" -> holder.binding.content = bundle.getString("KEY_USER_NAME")
                        "KEY_TIME" -> holder.binding.ctime = formatTime(bundle.getLong("KEY_TIME"))
                        "KEY_ROLE" -> holder.binding.role = bundle.getInt("KEY_ROLE")
                    }
                }
            }
        }
    }

    /**
     * Click listeners are attached once per created holder rather than on every bind, so they look
     * up the item at click time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_RECOMMEND -> {
            val binding = DataBindingUtil.inflate<CourseRecommendItemBinding>(LayoutInflater.from(parent.context), R.layout.classroom_course_recommend_item, parent, false)
            val holder = CourseRecommendViewHolder(binding)
            // adapterPosition can be -1 or stale once the row is removed, so the index check
            // prevents a click on a departing row from reaching dataList.
            binding.root.setOnClickListener { if (holder.adapterPosition in dataList.indices) onBuyViewClick(getItem(holder.adapterPosition) as Recommend) }
            holder
        }
        VIEW_TYPE_ANNOUNCEMENT -> {
            val binding = DataBindingUtil.inflate<AnnouncementFilterItemBinding>(LayoutInflater.from(parent.context), R.layout.classroom_announcement_filter_item, parent, false)
            val holder = AnnouncementFilterViewHolder(binding)
            binding.showAnnouncementButton.setOnClickListener { onOpenAnnouncementClick() }
            binding.filterCheckBox.setOnClickListener { onJustShowTeacherClick() }
            binding.filterButton.setOnClickListener { onPutQuestionClick() }
            holder
        }
        VIEW_TYPE_STATUS -> {
            val binding = DataBindingUtil.inflate<StatusItemBinding>(LayoutInflater.from(parent.context), R.layout.classroom_status_item, parent, false)
            ClassroomStatusViewHolder(binding)
        }
        else -> {
            val binding = DataBindingUtil.inflate<DiscussItemBinding>(LayoutInflater.from(parent.context), R.layout.classroom_discuss_item, parent, false)
            DiscussViewHolder(binding)
        }
    }

    /**
     * Full bind: each holder casts the item at this position to the bean type its view type was
     * chosen from.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CourseRecommendViewHolder -> holder.bindRecommend(getItem(position) as Recommend)
            is AnnouncementFilterViewHolder -> holder.bindTo(getItem(position) as AnnouncementFilterBean)
            is ClassroomStatusViewHolder -> holder.bindTo(getItem(position) as ClassroomStatusBean)
            is DiscussViewHolder -> holder.bindTo(getItem(position) as Message)
        }
    }

    /**
     * Every WebView created by a DiscussViewHolder is recorded here so release() can reach it even
     * after its row has been recycled.
     */
    private val webViewList by lazy { mutableListOf<WebView>() }

    /**
     * For each WebView, release blanks the page, unregisters the "classroom" interface, detaches
     * it from its parent and destroys it. It then removes the entry through the iterator, which
     * avoids a concurrent modification, and leaves the list empty.
     */
    fun release() {
        webViewList.iterator().run {
            while (hasNext()) {
                val webView = next()
                with(webView) {
                    loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                    removeJavascriptInterface("classroom")
                    (parent as? ViewGroup)?.removeView(this)
                    destroy()
                }
                remove()
            }
        }
    }

    fun setDataList(list: List<Any>) {
        // The diff runs before dataList is swapped and passes detectMoves = false, so a reordered
        // item is reported as a removal plus an insertion, not a move.
        DiffUtil.calculateDiff(ClassroomDiffCallback(dataList, list), false).dispatchUpdatesTo(this)
        dataList = list
        log(javaClass.name, "adapter data first:${dataList.firstOrNull()}")
    }

    inner class CourseRecommendViewHolder(val binding: CourseRecommendItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A new TeacherAdapter is created on every bind, so the nested list always reflects this
         * recommend's teacherList.
         */
        fun bindRecommend(recommend: Recommend) {
            binding.recommend = recommend
            with(binding.recommendList) {
                adapter = TeacherAdapter(recommend.teacherList)
            }
        }
    }

    inner class AnnouncementFilterViewHolder(val binding: AnnouncementFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindTo(announcementFilterBean: AnnouncementFilterBean) {
            with(binding) {
                this.checked = announcementFilterBean.isJustShowTeacher
                this.enabled = announcementFilterBean.showQuestion
            }
        }
    }

    inner class ClassroomStatusViewHolder(val binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindTo(classroomStatusBean: ClassroomStatusBean) {
            with(binding) {
                this.panelVisible = classroomStatusBean.isLive
                this.teacherVisible = classroomStatusBean.isPlayback
                this.teacherOnline = classroomStatusBean.isTeacherOnline
                this.onlineCount = classroomStatusBean.onlineAudience
            }
        }
    }

    inner class DiscussViewHolder(val binding: DiscussItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(message: Message) {
            binding.role = message.role
            binding.content = message.userName
            binding.ctime = formatTime(message.ctime)
            resetMessage(message.text, message.richText)
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun resetMessage(text: String?, richText: String?) {
            // A null richText becomes an empty string, so null and empty both take the plain-text
            // branch.
            val isRichText = (richText ?: "").isNotNullOrEmpty()
            if (isRichText) {
                binding.textViewUserName.gone()
                // Another participant's markup: only the safe list's tags and attributes stay (no script, no handler);
                // a picture it lets open (its onclick, pictureClick) opens full size through the "classroom" JavaScript interface
                val richTextMessage = Cleaner(Safelist.relaxed().addAttributes(":all", "style").addAttributes("img", "onclick"))
                        .clean(Jsoup.parseBodyFragment(richText!!))
                        .apply { select("img[onclick]").attr("onclick", "classroom.showFullImage(this.src)") }.body().html()
                // The WebView is reused across binds through the text view's tag
                var webView = binding.textViewUserName.tag as? WebView
                // The WebView is created once per holder, from the application context, the first
                // time this holder shows rich text. Later binds only reload its content.
                if (webView == null) {
                    webView = WebView(ClassroomManager.getContext().applicationContext)
                    webView.addJavascriptInterface(classroomJavaScriptInterface, "classroom")
                    webView.settings.javaScriptEnabled = true
                    // After each page load, the body background is set to #F8F8F8.
                    // evaluateJavascript is used from KitKat on, and a javascript: URL on older
                    // versions. onWebViewLoadFinish is then called so the owner can react to the
                    // row's new height.
                    webView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                webView.evaluateJavascript("document.getElementsByTagName('body')[0].style.background='#F8F8F8'") { }
                            } else {
                                webView.loadUrl("javascript:document.getElementsByTagName('body')[0].style.background='#F8F8F8'")
                            }
                            onWebViewLoadFinish()
                        }
                    }
                    // The WebView is added to rootLayout and also registered in webViewList, which
                    // release() later walks.
                    binding.rootLayout.addView(webView)
                    webViewList.add(webView)
                }
                // Passing a null base URL loads the cleaned HTML as data from no real origin, and
                // it replaces whatever the previous bind had shown.
                webView.loadDataWithBaseURL(null, richTextMessage, "text/html", "utf-8", null)
                binding.textViewUserName.tag = webView
            } else {
                binding.textViewUserName.visible()
                binding.userName = text
            }
        }
    }

    /**
     * This nested adapter fills the recommend row's teacher strip from a fixed list. It needs no
     * diffing because bindRecommend replaces the whole adapter.
     */
    inner class TeacherAdapter(private val teacherList: List<Recommend.Teacher> = listOf()) : RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder>() {


        private fun getItem(position: Int) = teacherList[position]

        override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
            with(holder.binding) {
                setTeacher(getItem(position))
                // Each avatar is loaded with Glide into the row's image view, with the
                // CircleCropTransformation applied.
                Glide.with(imageViewAvatar.context)
                        .load(getItem(position).avatarUrl)
                        .transform(CircleCropTransformation(imageViewAvatar.context))
                        .into(imageViewAvatar)
            }
        }

        /**
         * Caps the strip at three rows: 5 teachers show 3, and 2 teachers show 2.
         */
        override fun getItemCount() = if (teacherList.size <= 3) teacherList.size else 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherViewHolder {
            return TeacherViewHolder(DataBindingUtil.inflate<RecommendTeacherItemBinding>(LayoutInflater.from(parent.context), R.layout.classroom_course_recommend_teacher_item, parent, false))
        }

        inner class TeacherViewHolder(val binding: RecommendTeacherItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * VIEW_TYPE_DISCUSS_TEXT reuses the value 3 of VIEW_TYPE_DISCUSS, so the plain and generic
     * discuss types share one holder pool, while rich text (4) gets its own.
     */
    companion object {
        private const val VIEW_TYPE_UNKNOWN = -1
        private const val VIEW_TYPE_RECOMMEND = 0
        private const val VIEW_TYPE_ANNOUNCEMENT = 1
        private const val VIEW_TYPE_STATUS = 2
        private const val VIEW_TYPE_DISCUSS = 3
        private const val VIEW_TYPE_DISCUSS_TEXT = VIEW_TYPE_DISCUSS
        private const val VIEW_TYPE_DISCUSS_RICH_TEXT = 4

        /**
         * A Long passed to format is read as epoch milliseconds and printed as hour and minute in
         * the default time zone, so a ctime at half past nine in the morning gives "09:30". The
         * single instance is shared by every adapter.
         */
        private val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.CHINA)
        fun formatTime(time: Long): String = TIME_FORMAT.format(time)
    }
}
