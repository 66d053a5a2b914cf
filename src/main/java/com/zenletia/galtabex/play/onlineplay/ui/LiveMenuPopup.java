/*
 * Drop-down popup with three tappable texts, each forwarding to one LiveMenuListener method and
 * then dismissing the popup: contentText calls onSecondaryClick, actionText onPrimaryClick and
 * titleText onFeedbackClick. The constructor inflates the layout, passes shareEnabled to the
 * binding as its selected state and sizes the window.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.LiveMenuPopBinding;

public class LiveMenuPopup extends PopupWindow {

    private LiveMenuListener listener;
    private boolean shareEnabled = false;

    public interface LiveMenuListener {

        void onSecondaryClick();

        void onPrimaryClick();

        void onFeedbackClick();
    }

    /**
     * A null listener is allowed; taps then only dismiss. The share flag is applied once here, so
     * a different value needs a new popup.
     */
    public LiveMenuPopup(Context context, boolean shareEnabled, LiveMenuListener listener) {
        super();
        this.shareEnabled = shareEnabled;
        this.listener = listener;
        LiveMenuPopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_live_menu_pop, null, false);
        binding.setSelected(shareEnabled);
        setContentView(binding.getRoot());
        // Fixed width of 125 dp converted to pixels for the screen density; the height follows the
        // content.
        setWidth(DensityUtils.dp2px(context, 125.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveMenuPopup.this.listener != null) {
                    LiveMenuPopup.this.listener.onSecondaryClick();
                }
                LiveMenuPopup.this.dismiss();
            }
        });
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveMenuPopup.this.listener != null) {
                    LiveMenuPopup.this.listener.onPrimaryClick();
                }
                LiveMenuPopup.this.dismiss();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveMenuPopup.this.listener != null) {
                    LiveMenuPopup.this.listener.onFeedbackClick();
                }
                LiveMenuPopup.this.dismiss();
            }
        });
    }
}
