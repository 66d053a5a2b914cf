/*
 * Base presenter for player screens. initData reads the lesson and the entry source from the
 * launching intent, and subclasses read them back along with an audition id.
 */
package com.zenletia.galtabex.player.presenter;

import android.text.TextUtils;

import com.zenletia.galtabex.common.analytics.AnalyticsFragmentPresenter;
import com.zenletia.galtabex.common.share.ViewContract;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson;
import com.zenletia.galtabex.play.onlineplay.ui.BasePlayView;

/**
 * 视频播放器的基类
 */
public abstract class AbsPlayerPresenter<V extends BasePlayView, M extends ViewContract> extends AnalyticsFragmentPresenter<V, M> {

    private static final String TAG = "AbsPlayerPresenter";

    protected String from;
    protected IDownloadLesson lesson;

    public AbsPlayerPresenter(V view) {
        super(view);
    }

    @Override
    public void initData() {
        lesson = (IDownloadLesson) getIntent().getSerializableExtra("iLesson");
        from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from) || lesson == null) {
            // finish() does not end this method early, so subclasses that call super.initData()
            // keep running and must check the lesson themselves.
            getActivity().finish();
        }
    }

    public int getAuditionId() {
        // Returns -1 when the intent carries no auditionId.
        return getIntent().getIntExtra("auditionId", -1);
    }

    public String getFrom() {
        // Falls back to the intent while the field is still empty, for example before initData has
        // run.
        return TextUtils.isEmpty(from) ? getIntent().getStringExtra("from") : from;
    }

    public Lesson getLesson() {
        // Throws ClassCastException if the stored lesson is an IDownloadLesson but not a Lesson;
        // null passes through.
        return (Lesson) lesson;
    }

}
