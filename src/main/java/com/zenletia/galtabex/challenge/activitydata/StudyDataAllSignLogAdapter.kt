/*
 * Handles like (cheer) clicks on day-sign log rows by first sending a tracking event, then asking
 * the view model to toggle the vote if it implements ClickLikeDelegate. A VoteObserver applies the
 * result to the clicked row. State is shared through the DaySignListBean, which is changed in
 * place only once a non-empty reply arrives, and the row's views are updated to match it.
 */
package com.zenletia.galtabex.challenge.activitydata

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.tracker.config.AppEvent

open class StudyDataAllSignLogAdapter<DH : Any, DF : Any>(
    rv: RecyclerView,
    viewModel: LoadMoreViewModel,
    loadMoreCallBack: () -> Unit
) : AbsAllSignLogAdapter<DH, DF>(rv, viewModel, loadMoreCallBack) {

    override fun subClickLikeEvent(parentView: View, data: DaySignListBean, state: String) {

        EventTracker.trackEvent(
            (recyclerView.context as? PageInfoProvider)?.pageInfo(),
            AppEvent.challengeDiaryLikeClick,
            mapOf("state" to state)
        )

        when (val model = viewModel) {
            is ClickLikeDelegate -> {
                // Passes the wished-for state (!selfVote), while selfVote itself is flipped only
                // later in the observer, after the reply.
                val liveData = model.sayGood(data.studyId, !data.selfVote)
                // A null LiveData leaves the click with no effect beyond the tracking event.
                liveData?.observeForever(VoteObserver(data, parentView))
            }
        }

    }

    private class VoteObserver(private val data: DaySignListBean, private val parentView: View) : Observer<String> {
        override fun onChanged(t: String?) {
            // A null or empty reply leaves both bean and views unchanged; e.g. selfVote false,
            // voteCount 5, non-empty reply gives selfVote true, count 6, cheer icon.
            if (!TextUtils.isEmpty(t)){
                data.selfVote = !data.selfVote
                if (!data.selfVote) {

                    parentView.findViewById<LinearLayout>(R.id.say_goods_layout)
                        .findViewById<ImageView>(R.id.say_goods_icon)
                        .setImageResource(R.drawable.ic_daysign_uncheer)

                    // Animation is cleared only on the un-cheer branch.
                    parentView.findViewById<ImageView>(R.id.say_goods_icon).clearAnimation()
                    //点赞数-1
                    data.voteCount--
                }else{
                    //点赞数+1
                    parentView.findViewById<LinearLayout>(R.id.say_goods_layout)
                        .findViewById<ImageView>(R.id.say_goods_icon)
                        .setImageResource(R.drawable.ic_daysign_cheer)

                    data.voteCount++
                }
                parentView.findViewById<TextView>(R.id.say_goods_count).text = data.voteCount.toString()
            }
        }
    }

}
