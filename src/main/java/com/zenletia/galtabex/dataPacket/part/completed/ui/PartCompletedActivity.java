/*
 * A completed data-part list screen with an edit mode for deleting parts. toggleEditMode keeps the
 * binding's isEdit flag, the presenter's edit mode and the title-bar right button in step, and
 * both the edit button and the back key call it. In edit mode the chooser panel's handle button
 * passes the selected items to the presenter for deletion behind a loading dialog. A download-part
 * LiveData observer refreshes the list when a part reports status 1, and page views and button
 * clicks are tracked.
 */
package com.zenletia.galtabex.dataPacket.part.completed.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.tracker.EventTracker;
import com.zenletia.galtabex.tracker.PageInfoProvider;
import com.zenletia.galtabex.tracker.model.PageInfo;
import com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel;
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart;
import com.zenletia.galtabex.dataPacket.part.absui.AbsPartActivity;
import com.zenletia.galtabex.download.DownloadPartController;
import com.zenletia.galtabex.packet.part.completed.presenter.PartCompletedPresenter;
import com.zenletia.galtabex.tracker.config.AppEvent;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PartCompletedActivity extends AbsPartActivity<PartCompletedPresenter> implements PageInfoProvider {

    PageInfo pageInfoCache;

    @Override
    public PartCompletedPresenter createPresenter() {
        return new PartCompletedPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView has attached the adapter, so the panel can be hooked to it
        // here.
        getPresenter().getAdapter().setChooserPanel(getBinding().chooserLayout.chooserPanel);
        getBinding().chooserLayout.chooserPanel.setHandleBtnRes(R.array.download_lesson_chooser_handle_btn_res);
        getBinding().chooserLayout.chooserPanel.setOnPanelEventListener(new AdapterChooserPanel.OnChooserEventListener() {
            @Override
            public boolean checkSelectBtnEnable() {
                // The select-all button is always enabled.
                return true;
            }

            @Override
            public void onSelectEvent(boolean isSelected) {
                EventTracker.INSTANCE.trackEvent(PartCompletedActivity.this.pageInfo(), AppEvent.allChooseClick, null);
            }

            @Override
            public void onHandleEvent(List selectedItems) {
                // Skipped while the activity is finishing, so no dialog is shown and no delete
                // starts on a closing window.
                if (!getActivity().isFinishing()) {
                    EventTracker.INSTANCE.trackEvent(PartCompletedActivity.this.pageInfo(), AppEvent.deleteClick, null);
                    // The dialog stays open until showContentPage or onDestroy dismisses it.
                    PartCompletedActivity.this.showLoadingDialog(R.string.view_download_lesson_delete_download);
                    getPresenter().deleteParts(selectedItems);
                }
            }
        });
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed with this activity as lifecycle owner, so LiveData stops delivering updates
        // once the activity is destroyed.
        DownloadPartController.INSTANCE.getPartLiveData().observe(this, new Observer<IDownloadPart>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable IDownloadPart t) {
                // Only a non-null part whose download status equals 1 triggers a reload; all other
                // updates are ignored.
                if (t != null && t.getDownloadStatus() == 1)
                {
                    getPresenter().refreshData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, so a dialog left from a pending delete does not
        // outlive the window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private void toggleEditMode() {
        // Flips the current flag: for example, false becomes true, which refreshes the chooser
        // panel and shows a cancel button.
        boolean isEditMode = !getBinding().getIsEdit();
        getBinding().setIsEdit(isEditMode);
        getPresenter().setEditMode(isEditMode);
        if (getBinding().getIsEdit()) {
            getBinding().chooserLayout.chooserPanel.refresh();
            titleBar.setRightButton(true, R.string.cancel, editClickListener);
            EventTracker.INSTANCE.trackEvent(pageInfo(), AppEvent.editClick, null);
        } else {
            titleBar.setRightButton(true, R.string.frag_download_lesson_title_btn_edit, editClickListener);
            // Leaving edit mode rebinds every row with the new mode.
            getPresenter().getAdapter().notifyDataSetChanged();
            EventTracker.INSTANCE.trackEvent(pageInfo(), AppEvent.cancelClick, null);
        }

        // The title is read again from the presenter after its edit mode has changed.
        updateTitle(getPresenter().getPageTitle());
    }

    private void updateEditButton(boolean isEnable){
        titleBar.setRightButton(isEnable, R.string.frag_download_lesson_title_btn_edit, editClickListener);
        updateTitle(getPresenter().getPageTitle());
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleEditMode();
        }
    };

    @Override
    public void onBackPressed() {
        // In edit mode the back key only leaves edit mode, and the screen closes on the next
        // press.
        if (getBinding().getIsEdit()) {
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the right button is set to the enabled edit label and the title is
        // refreshed.
        updateEditButton(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.INSTANCE.onStart(this, AppEvent.dataList2Pageview);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventTracker.INSTANCE.onStop(this, AppEvent.dataList2Pageview);
    }

    @Nullable
    @Override
    public PageInfo pageInfo() {
        if(pageInfoCache == null){
            pageInfoCache = new PageInfo();
            pageInfoCache.setPageId("dataList2Page");
            pageInfoCache.setPageName("资料列表");
        }
        return pageInfoCache;
    }
}
