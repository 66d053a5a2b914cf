/*
 * Shows an article's comment list with a box for posting a new comment, and lets the user praise
 * or delete comments and praise the first reply under each one. The load-more adapter built in
 * createRecyclerAdapter binds each row and sends praise and delete clicks to the view model. Each
 * of those actions, like submitting a comment, observes the LiveData the view model returns and
 * then calls viewModel.refresh(). The commentList observer set up in delayInit then pushes the new
 * list into the adapter, or hides the comments block when there is nothing to show. delayInit
 * registers that observer before its first refresh() call so the first result is received.
 */
package com.zenletia.galtabex.webview.article.comment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.ToastHelper
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class ArticleCommentFragment : AbsLoadMoreFragment<ArticleCommentEntity, String, String, ArticleCommentViewModel>() {

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<ArticleCommentEntity, String, String> {

        // The load-more lambda calls loadMoreCallBack, which is empty here, so reaching the end of
        // the list starts no extra loading from this fragment.
        return object : AbsLoadMoreAdapter<ArticleCommentEntity, String, String>(getRecyclerView(), R.layout.item_article_comment_layout, viewModel, { loadMoreCallBack() }) {
            // Runs for every bound row and looks up views again each time, so click listeners are
            // reset to the current row's data when a view is recycled.
            override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: ArticleCommentEntity, position: Int) {

                var tvDelete=view.findViewById<TextView>(R.id.tv_delete)
                tvDelete.isBold()
                var tvName = view.findViewById<TextView>(R.id.tv_name)
                tvName.kcText(data.name,true);

                val voteNum=data.voteNum
                view.findViewById<TextView>(R.id.tv_content).text = data.content
                var tvPraiseCount=view.findViewById<TextView>(R.id.tv_praise_count)

                tvPraiseCount.text=voteNum.toString()
                val iv_logo = view.findViewById<ImageView>(R.id.iv_logo)
                ImageLoader.loadImage(iv_logo, data.logo)

                var ivPraise = view.findViewById<ImageView>(R.id.iv_praise)
                // The icon and count are shown only when recommend is 1, and the drawable is
                // picked from data.vote.
                ivPraise.showVoteImage(data.recommend,data.vote,tvPraiseCount)
                ivPraise.setOnClickListener {
                    val commentId = data.commentId
                    val vote = if (!data.vote) "1" else "2" //1点赞，2取消点赞
                    val courseId=this@ArticleCommentFragment.viewModel.getCourseId()
                    tracker(AppEvent.messageLikeBtnClick,  TrackParams.buildParams(msgId = commentId, msgType = "1", vote = vote, lessonId = this@ArticleCommentFragment.viewModel.getLessonId(), courseId = courseId))
                    // The icon stays disabled until updateVote's LiveData emits, which stops a
                    // second vote request while the first is pending.
                    it.isEnabled=false
                    // The animation gets !data.vote, the state being switched to. No reply id is
                    // passed, so the vote applies to the comment itself.
                    ImageLoader.playPraiseAnimation(ivPraise, R.drawable.praise_animation, !data.vote ); updateVote(data.commentId.toString(), view = ivPraise)
                }

                tvDelete.setOnClickListener {
                    // 留言删除点击
                    EventTracker.trackEvent((activity as? ArticleCommentActivity)?.pageInfo(), AppEvent.deleteMessageClick, TrackParams.buildParams(lessonId = this@ArticleCommentFragment.viewModel.getLessonId(),courseId = this@ArticleCommentFragment.viewModel.getCourseId()))
                    // The single lazy dialog is shared by all rows, so its listener is replaced on
                    // each click and confirm deletes the row that was clicked last.
                    deleteAddressDialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                        override fun confirmClick() {
                            requireActivity().showKCLoadingDialog(R.string.view_download_lesson_delete_download)
                            // The loading dialog is dismissed and the list reloaded on any
                            // emission, whatever value it carries.
                            this@ArticleCommentFragment.viewModel.deleteComment(data.commentId.toString()).observe(this@ArticleCommentFragment, Observer {
                                requireActivity().dismissLoadingDialog()
                                this@ArticleCommentFragment.viewModel.refresh()
                            })
                        }

                        override fun cancleClick() {
                        }
                    })
                    deleteAddressDialog.show()
                }


                // Only index 0 of replyList is shown, so a comment with three replies displays
                // just the first.
                if (data.replyList.isNotEmpty()){
                    val llReplay = view.findViewById<LinearLayout>(R.id.ll_replay)
                    llReplay.visibility=View.VISIBLE
                    val replyInfo = data.replyList.get(0)
                    val tv_officialContent = view.findViewById<TextView>(R.id.tv_officialContent)
                    tv_officialContent.text =replyInfo.content
                    val tv_officialName = view.findViewById<TextView>(R.id.tv_officialName)
                    tv_officialName.kcText(replyInfo.fromName,true);
                    val tv_officialPraiseCount = view.findViewById<TextView>(R.id.tv_officialPraiseCount)
                    tv_officialPraiseCount.text=replyInfo.voteNum.toString()
                    val iv_officialPraise = view.findViewById<ImageView>(R.id.iv_officialPraise)

                    // The reply's praise visibility follows the parent comment's recommend flag,
                    // while the icon image follows the reply's own vote.
                    iv_officialPraise.showVoteImage(data.recommend,replyInfo.vote,tv_officialPraiseCount)
                    iv_officialPraise.setOnClickListener {
                        val commentId = data.commentId
                        val vote = if (!replyInfo.vote) "1" else "2" //1点赞，2取消点赞
                        val courseId=this@ArticleCommentFragment.viewModel.getCourseId()
                        // msgType "2" marks a reply like in tracking, while comment likes use "1".
                        tracker(AppEvent.messageLikeBtnClick,  TrackParams.buildParams(msgId = commentId, msgType = "2", vote = vote, lessonId = this@ArticleCommentFragment.viewModel.getLessonId(),courseId = courseId))
                        it.isEnabled=false
                        // The reply id is passed along with the comment id so the view model can
                        // target the reply, not the comment.
                        ImageLoader.playPraiseAnimation(iv_officialPraise, R.drawable.praise_animation, !replyInfo.vote ); updateVote(commentId, replyInfo.replyId, iv_officialPraise)
                    }
                }else{
                    // This branch is needed because rows are recycled: without it, a row that once
                    // showed a reply would keep its reply block visible.
                    val llReplay = view.findViewById<LinearLayout>(R.id.ll_replay)
                    llReplay.visibility=View.GONE
                }

            }

        }
    }

    /**
     * Any recommend other than 1, for example 0, hides both the icon and its count view.
     */
    fun ImageView.showVoteImage(recommend: Int,isVote:Boolean,textView: TextView) {
        this.visibility = if (recommend == 1) View.VISIBLE else View.GONE
        textView.visibility = if (recommend == 1) View.VISIBLE else View.GONE
        var image = if (isVote) R.drawable.praise_00066 else R.drawable.praise_00000
        this.setImageResource(image)


    }

    /**
     * Page info is null when the host activity is not an ArticleCommentActivity, because of the
     * safe cast.
     */
    private fun tracker(appEvent: AppEvent,hashMap: HashMap<String, String>) {
        EventTracker.trackEvent((activity as? ArticleCommentActivity)?.pageInfo(), appEvent, hashMap)
    }

    /**
     * A null replayId means the vote is for the comment. On each emission the view is re-enabled
     * and the list refreshed, whatever the result.
     */
    fun updateVote(commentId: String, replayId: String? = null,view:View) {
        viewModel.updateVote(commentId, replayId).observe(this, Observer {
            view.isEnabled=true
            viewModel.refresh()
        })
    }

    override fun getDefaultFooterData() = ""

    override fun getListLayoutId() = R.layout.activity_article_comment_layout

    override fun createViewModel(): ArticleCommentViewModel = FragmentViewModels.createFragmentActivityViewModel(this, ArticleCommentViewModel::class.java)
    /**
     * Left empty, so the list changes only through viewModel.refresh().
     */
    override fun initLoadMore() {

    }

    override fun loadMoreCallBack() {

    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()

        // A null result or an empty list hides the ll_comments container. Otherwise loading is
        // marked complete and the adapter's data is replaced wholesale.
        viewModel.commentList.observe(this, Observer {
            if (it==null||it.list.isNullOrEmpty()){
                val llComments = requireView().findViewById<LinearLayout>(com.zenletia.galtabex.R.id.ll_comments)
                llComments.visibility=View.GONE
            }else{
                viewModel.setLoadCompleted()
                getRecyclerAdapter().resetBindingDatas(it.list)
                val llComments = requireView().findViewById<LinearLayout>(com.zenletia.galtabex.R.id.ll_comments)
                llComments.visibility=View.VISIBLE
            }
        })

        // Called after the observer above is attached, so the first load is delivered to it.
        viewModel.refresh()

        var commit=requireView().findViewById<TextView>(com.zenletia.galtabex.R.id.commit)
        commit.setOnClickListener {
            // 留言提交
            EventTracker.trackEvent((activity as? ArticleCommentActivity)?.pageInfo(), AppEvent.submitBtnClick, TrackParams.buildParams(lessonId = viewModel.getLessonId(),courseId = viewModel.getCourseId()))
            var feedContent=requireView().findViewById<TextInputEditText>(com.zenletia.galtabex.R.id.feed_content)
            // Only a result of exactly true clears the input, shows the toast and refreshes. A
            // false or null result leaves the typed text in place.
            viewModel.commitComment(feedContent.text.toString()).observe(this@ArticleCommentFragment, Observer {
                if (it != true) return@Observer
                feedContent.setText("")
                ToastHelper.showToast("已留言")
                viewModel.refresh()
            })
        }
        // Submit starts disabled, and the watcher below turns it on once there is text.
        commit.isEnabled=false
        requireView().findViewById<TextInputEditText>(com.zenletia.galtabex.R.id.feed_content).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(content: CharSequence?, p1: Int, p2: Int, p3: Int) {
                var tv_contentCount=requireView().findViewById<TextView>(R.id.tv_contentCount)
                // Typing "ab" shows "2/300" and enables submit, and clearing the box shows "0/300"
                // and disables it. The 300 is only displayed and is not checked here.
                tv_contentCount.text=content?.length.toString()+"/300"
                commit.isEnabled=content!=null&&content.length != 0
            }

        })

        commit.isBold()
        var tv_myComments=requireView().findViewById<TextView>(com.zenletia.galtabex.R.id.tv_myComments)
        tv_myComments.isBold()

    }


    /**
     * Created on the first delete click from the host activity cast to Context, with its title and
     * the text of its confirm and cancel buttons set before it is returned.
     */
    private val deleteAddressDialog: CommonConfirmTipDialog by lazy {
        val dialog = CommonConfirmTipDialog(activity as Context)
        dialog.show()
        dialog.setTitle("删除该留言吗？")
        dialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.view_download_lesson_delete)
        dialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        return@lazy dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
