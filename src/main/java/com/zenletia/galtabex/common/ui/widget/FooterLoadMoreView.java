/*
 * List footer driven by a byte status: 0 or any unknown value hides it, 1 shows a rotating spinner
 * with a loading message, 2 shows a load-more button, and 3 shows a completion message. Clicking
 * the button switches to loading and then asks the LoadMoreListener for more data. Nothing in the
 * view leaves the loading state by itself, so the caller has to set 2 or 3 once the request ends.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletia.common.handler.RotatingImageUtils;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.constant.ByteFlags;

/**
 * 底部显示更多的View
 */
public class FooterLoadMoreView extends LinearLayout implements View.OnClickListener, ByteFlags {

    /** 加载更多回调 */
    public interface LoadMoreListener extends ByteFlags {

        /**
         * 响应点击加载更多事件,用以请求新数据
         */
        public void doLoadMore();

    }

    /** 显示正在加载图标 */
    private ImageView mFooterloadingProgress;

    /** 显示加载相关语句 */
    private TextView mFooterloadingText;

    /** 显示加载 */
    private Button mFooterloadingBtn;

    /** 重新加载回调函数 */
    private LoadMoreListener mListener;

    /** 当前状态 */
    private byte mStatus;

    /** 当前环境变量 */
    private Context mContext;

    public FooterLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public byte getStatus() {
        return mStatus;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.footer_loading_btn:
                // The status is set before the listener runs, so the spinner shows even with no
                // listener and the listener can override it with a later setStatus.
                setStatus((byte) 1);
                if (mListener != null) {
                    mListener.doLoadMore();
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout; setStatus and setFooterloadingText use the
        // fields, so neither may be called before inflation finishes.
        mFooterloadingProgress = ((ImageView) findViewById(R.id.footer_loading_icon));
        mFooterloadingText = ((TextView) findViewById(R.id.footer_loading_tv));
        mFooterloadingBtn = ((Button) findViewById(R.id.footer_loading_btn));
        mFooterloadingBtn.setOnClickListener(this);
    }

    public void setFooterloadingText(int resid) {
        // Resolves the string through resources from KcApplicationDelegate.Companion.getContext(),
        // not through mContext.
        mFooterloadingText.setText(KcApplicationDelegate.Companion.getContext().getResources().getString(resid));
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mListener = listener;
    }

    public void setStatus(byte status) {
        // The raw value is stored even when unknown, so getStatus can return, say, 7 while the
        // footer is hidden as in state 0.
        mStatus = status;
        switch (mStatus) {
            case 1: // 加载中
                this.setVisibility(View.VISIBLE);
                mFooterloadingProgress.setVisibility(View.VISIBLE);
                mFooterloadingText.setVisibility(View.VISIBLE);
                // States 1 and 3 overwrite any text set through setFooterloadingText, while state
                // 2 hides the text but keeps it.
                mFooterloadingText.setText(mContext.getText(R.string.footer_load_more_loading));
                mFooterloadingBtn.setVisibility(View.GONE);
                RotatingImageUtils.showRotatingImage(mFooterloadingProgress);
                break;
            case 2: // 点击加载更多
                this.setVisibility(View.VISIBLE);
                mFooterloadingBtn.setVisibility(View.VISIBLE);
                RotatingImageUtils.hideRotatingImage(mFooterloadingProgress);
                mFooterloadingProgress.setVisibility(View.GONE);
                mFooterloadingText.setVisibility(View.GONE);
                break;
            case 3: // 加载完成
                this.setVisibility(View.VISIBLE);
                mFooterloadingBtn.setVisibility(View.GONE);
                RotatingImageUtils.hideRotatingImage(mFooterloadingProgress);
                mFooterloadingProgress.setVisibility(View.GONE);
                mFooterloadingText.setVisibility(View.VISIBLE);
                mFooterloadingText.setText(mContext.getText(R.string.footer_load_more_done));
                break;
            case 0: // 隐藏
            default:
                // The rotation is stopped as well as the footer hidden, matching the other
                // non-loading states.
                RotatingImageUtils.hideRotatingImage(mFooterloadingProgress);
                this.setVisibility(View.GONE);
                break;
        }
    }

}
