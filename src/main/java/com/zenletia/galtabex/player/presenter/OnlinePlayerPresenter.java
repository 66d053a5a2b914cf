/*
 * Drives the live or replay player screen. initData fetches the play URL for the view, watches for
 * headset disconnects to pause the page, and gives the comment adapter an empty list. Comment JSON
 * from the page is parsed and then merged on the presenter's handler into that list, which is
 * deduplicated, sorted by update time and capped. Every merge queues the next comment request,
 * while startOnlineNumPolling queues online-count requests one at a time. Requests to the page go
 * out as javascript: strings through the view's showMessage.
 */
package com.zenletia.galtabex.player.presenter;

import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.google.gson.Gson;
import com.galtabex.library.base.color.TagLogger;
import com.galtabex.library.base.kc.ToastManager;
import com.zenletia.galtabex.EnvSwitcher;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.DiscussItemBinding;
import com.zenletia.galtabex.common.HeadsetManager;
import com.zenletia.galtabex.common.network.base.ApiService;
import com.zenletia.galtabex.common.network.base.BaseRequestHelper;
import com.zenletia.galtabex.common.network.base.ResultCallback;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.play.onlineplay.model.bean.DiscussBean;
import com.zenletia.galtabex.play.onlineplay.model.bean.DiscussList;
import com.zenletia.galtabex.play.onlineplay.model.bean.LivePlayUrl;
import com.zenletia.galtabex.play.onlineplay.model.bean.OnlineNumBean;
import com.zenletia.galtabex.play.onlineplay.ui.LivePlayView;
import com.zenletia.galtabex.player.model.OnlinePlayerModel;
import com.zenletia.galtabex.player.model.PlayerModel;
import com.zenletia.galtabex.util.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 拉取直播url
 */
public class OnlinePlayerPresenter extends AbsPlayerPresenter<LivePlayView, PlayerModel> {

    private static final String TAG = "OnlinePlayerPresenter";

    /**
     * 最大的评论条数
     */
    private static final int MAX_COMMENT_COUNT = 20;

    /**
     * 评论刷新轮询间隔
     */
    private static final long COMMENT_REFRESH_INTERVAL_MS = 1500L;
    /**
     * 在线人数刷新轮询间隔
     */
    private static final long ONLINE_NUM_INTERVAL_MS = 5000L;

    /**
     * 评论刷新消息
     */
    private static final int MSG_REFRESH_COMMENTS = 1;
    /**
     * 在线人数消息
     */
    private static final int MSG_REFRESH_ONLINE_NUM = 2;
    private long seekPosition;

    private HeadsetManager pauseHelper;
    /**
     * Holds the last successful play-URL response. It stays null after a failed load, which makes
     * refreshPlayUrl show a toast instead.
     */
    private LivePlayUrl livePlayUrl;


    /**
     * Field initializers run after the superclass constructor returns, so getActivity() here sees
     * whatever that constructor set up.
     */
    private DataBindingAdapter<DiscussBean> discussAdapter = new DataBindingAdapter<DiscussBean>(getActivity()) {

        @Override
        public ItemDelegate<DiscussBean, ViewDataBinding> getItemDelegate(int viewType) {
            return new ItemDelegate<DiscussBean, ViewDataBinding>() {

                @Override
                public void convert(DiscussBean item, ViewDataBinding binding, int position) {
                    // A null item returns before any view is set, so the row keeps whatever its
                    // views already show.
                    if (item == null) {
                        return;
                    }
                    DiscussItemBinding itemBinding = (DiscussItemBinding) binding;
                    // PlayerRoleBinding binds content to @id/name, time to @id/player_content and
                    // nickname to @id/time.
                    itemBinding.content.setText(item.nickname);
                    itemBinding.time.setText(item.content);
                    // The timestamp is read as epoch milliseconds. "HH" is the hour from 0 to 23,
                    // so 00:30 shows as "00:30".
                    String time = (String) DateFormat.format("HH:mm", new Date(item.timestamp));
                    itemBinding.nickname.setText(time);
                    // Visibility is set on every branch so a reused row never keeps an earlier
                    // item's icon. Only roles 1 and 4 show an icon; any other value or null hides
                    // it.
                    if (item.role != null) {
                        switch (item.role) {
                            case 1: // 老师
                                itemBinding.avatar.setImageResource(R.drawable.ic_live_talking_teacher);
                                itemBinding.avatar.setVisibility(View.VISIBLE);
                                break;
                            case 4: // 助教
                                itemBinding.avatar.setImageResource(R.drawable.ic_live_talking_assistant);
                                itemBinding.avatar.setVisibility(View.VISIBLE);
                                break;
                            default:
                                itemBinding.avatar.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        itemBinding.avatar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void initView(ViewDataBinding viewHolder) {
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_discuss_item;
                }
            };
        }

    };
    private Gson gson = new Gson();

    public OnlinePlayerPresenter(LivePlayView view) {
        super(view);
    }

    @Override
    public void initData() {
        super.initData();
        // Checked again because super.initData() finishes the activity on a missing lesson without
        // returning early.
        if (getLesson() == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        getView().showError(getLesson().getLessonName());
        ApiService commonRequest = RequestHelper.getCommonRequest();
        TagLogger.info(TAG, "finishCreateView");
        // Audition entries request by the intent's auditionId, which is -1 if absent; any other
        // source requests by lesson id.
        BaseRequestHelper.sendRequestWithListener("audition".equals(getFrom())
                ? commonRequest.getAuditionLiveUrl(getAuditionId()) : commonRequest.getLiveUrl(getLesson().getLessonId()), new ResultCallback<LivePlayUrl>() {
            @Override
            public void onSuccess(LivePlayUrl bean) {
                TagLogger.info(TAG, "onSuccess presenter = " + OnlinePlayerPresenter.this);
                if (bean != null) {
                    livePlayUrl = bean;
                    getView().showPlayUrl(livePlayUrl);
                    getView().setPlaying(livePlayUrl.getNeedShowShareButton());
                } else {
                    // A success callback with a null body is handled like a failed request.
                    getView().showLoadFailed();
                }
            }

            @Override
            public void onFail(int code, String error) {
                getView().showLoadFailed();
            }
        });

        // Only a disconnect does anything, telling the page to pause playback. onDestroy releases
        // this watcher.
        pauseHelper = new HeadsetManager(getActivity(), new HeadsetManager.HeadsetListener() {
            @Override
            public void onDisconnected() {
                getView().showMessage("javascript:window.duobeiyunMobilePlaybackSDK.pause()");
            }

            @Override
            public void onConnected() {
            }
        });

        List<DiscussBean> comments = new ArrayList<>();
        // Gives the adapter a list before any merge, since mergeComments, clearComments and
        // hasComments call getDatas() without a null check.
        discussAdapter.setDatas(comments);
    }

    /**
     * 发送评论
     */
    public void sendComment(String content) {
        // 以转义后的字符串字面量传给js
        getView().showMessage("javascript:window.setCourseCommentFromNative(" + gson.toJson(content) + ")");

        // After the page receives the text as a JSON string literal (He said "hi" becomes "He said
        // \"hi\""), a local copy is built and merged so it shows without waiting for the next
        // poll.
        DiscussBean bean = new DiscussBean();
        bean.timestamp = System.currentTimeMillis();
        bean.updateTime = System.currentTimeMillis();
        bean.content = content;
        bean.nickname = AppPrefs.getAppString("login_nickname");
        List<DiscussBean> datas = discussAdapter.getDatas();
        if (datas != null && !datas.isEmpty()) {
            bean.updateTime = datas.get(datas.size() - 1).updateTime + 1;
        }
        addComment(bean);
    }

    @Override
    public void onDestroy() {
        if (pauseHelper != null) {
            pauseHelper.release();
        }
        super.onDestroy();
    }

    public void clearComments() {
        discussAdapter.getDatas().clear();
        discussAdapter.notifyDataSetChanged();
        // Removes every pending message and posted runnable, which stops both polls and any merge
        // queued by parseComments until they are started again.
        getHandler().removeCallbacksAndMessages(null);
    }


    public BaseAdapter getAdapter() {
        return discussAdapter;
    }

    public String getCourseTitle() {
        return getLesson().getCourseTitle();
    }

    public String getShareUrl() {
        // For example, lesson id 42 gives the base URL followed by /act/live/42.html.
        return EnvSwitcher.getBaseUrl() + "/act/live/" + getLesson().getLessonId() + ".html";
    }

    public int getWsType() {
        return getLesson().getWsType();
    }

    public long getSeekPosition() {
        return seekPosition;
    }

    public boolean hasComments() {
        return !discussAdapter.getDatas().isEmpty();
    }

    public boolean isLive() {
        String from = getFrom();
        // True only for the exact value live; null or empty gives false.
        return !TextUtils.isEmpty(from) && from.equals("live");
    }

    public void refreshPlayUrl() {
        // Re-shows the last fetched URL without a new request. This needs an attached view and an
        // earlier successful load.
        if (isAttached() && livePlayUrl != null) {
            getView().showPlayUrl(livePlayUrl);
        } else {
            ToastManager.INSTANCE.showToast(0, "刷新失败，请重试");
        }
    }

    public void startOnlineNumPolling() {
        if ("live".equals(getFrom())) {
            // Queues a single request 5 s out. handleMessage does not queue this message again, so
            // each further count needs another call.
            getHandler().sendEmptyMessageDelayed(MSG_REFRESH_ONLINE_NUM, ONLINE_NUM_INTERVAL_MS);
        }
    }

    @Override
    public PlayerModel createModel() {
        return new OnlinePlayerModel(this);
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    /**
     * 解析在线人数
     */
    public int parseOnlineNum(String jsonString) {
        OnlineNumBean onlineNumBean = gson.fromJson(jsonString, OnlineNumBean.class);
        // Runs on every parse, even when the JSON yields null; Gson returns null for empty input,
        // and the method then returns 0.
        getView().setControlsVisible(true, true);
        return onlineNumBean == null ? 0 : onlineNumBean.num;
    }

    /**
     * 合并评论
     */
    public boolean mergeComments(DiscussList discussList) {
        // Scheduling first means every merge, including local ones from addComment, queues another
        // comment poll. handleMessage then drops any extra pending copies.
        getHandler().sendEmptyMessageDelayed(MSG_REFRESH_COMMENTS, COMMENT_REFRESH_INTERVAL_MS);
        List<DiscussBean> validComments = discussList.comments;
        List<DiscussBean> allDiscuss = discussAdapter.getDatas();
        // An init batch replaces the list instead of adding to it.
        if (discussList.init) {
            allDiscuss.clear();
        }
        long time = System.currentTimeMillis();
        for (DiscussBean bean : validComments) {
            // 为新到的评论设置最新的更新时间，确保排到最后
            bean.updateTime = time;
        }
        allDiscuss.addAll(validComments);
        // The set removes entries that are equal under DiscussBean's equals and hashCode, but it
        // loses their order, which the sort below restores.
        Set<DiscussBean> comments = new HashSet<>();
        comments.addAll(allDiscuss);
        allDiscuss.clear();
        allDiscuss.addAll(comments);

        // Sorts ascending by updateTime, then by timestamp, so stamped arrivals land last. For
        // example, two beans that both have updateTime 1000 and timestamps 5 and 3 sort as 3, then
        // 5.
        Collections.sort(allDiscuss, new Comparator<DiscussBean>() {
            @Override
            public int compare(DiscussBean o1, DiscussBean o2) {
                return o1.updateTime == o2.updateTime
                        ? (o1.timestamp == o2.timestamp
                        ? 0
                        : (o1.timestamp > o2.timestamp
                        ? 1
                        : -1))
                        : (o1.updateTime > o2.updateTime
                        ? 1
                        : -1);
            }
        });
        // Drops the oldest entries from the front. With 23 entries the first 3 go, leaving the 20
        // newest.
        while (allDiscuss.size() > MAX_COMMENT_COUNT) {
            allDiscuss.remove(0);
        }
        discussAdapter.notifyDataSetChanged();
        getView().onCommentsUpdated();
        return true;
    }

    /**
     * 解析评论数据
     */
    public boolean parseComments(final String jsonString) {
        final DiscussList discussList = gson.fromJson(jsonString, DiscussList.class);
        // Gson yields null for null or empty JSON. In that case nothing is merged, and this path
        // queues no further comment poll.
        if (discussList == null) {
            return false;
        }
        // Defers the merge to the handler, so the adapter list and notifyDataSetChanged are
        // touched on the handler's thread, not the caller's.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mergeComments(discussList);
            }
        });
        return true;
    }

    /**
     * 添加单个评论
     */
    public boolean addComment(DiscussBean comment) {
        // Wraps one bean in a batch without setting init, so the normal merge rules apply.
        DiscussList discussList = new DiscussList();
        List<DiscussBean> comments = new ArrayList<>();
        comments.add(comment);
        discussList.comments = comments;
        return mergeComments(discussList);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH_COMMENTS:
                // Collapses any piled-up copies queued by merges into one pending poll.
                getHandler().removeMessages(MSG_REFRESH_COMMENTS);
                getHandler().sendEmptyMessageDelayed(MSG_REFRESH_COMMENTS, COMMENT_REFRESH_INTERVAL_MS);
                // The next poll is already queued, so polling continues even if the page never
                // replies.
                getView().showMessage("javascript:window.getCourseCommentFromNative()");
                break;
            case MSG_REFRESH_ONLINE_NUM:
                getView().showMessage("javascript:window.getCourseOnlineNumFromNative()");
                break;
        }
    }

}
