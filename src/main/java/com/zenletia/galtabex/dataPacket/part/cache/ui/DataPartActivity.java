/*
 * A data-part list screen backed by DataPartPresenter that adds storage-permission handling and
 * page-view tracking. Permission results are forwarded to one PermissionDelegate. The empty page
 * always shows a fixed image and fixed texts. On start and on stop it reports the same page-view
 * event, with parameters built from the intent's data_type extra and the presenter's current data
 * packet.
 */
package com.zenletia.galtabex.dataPacket.part.cache.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galtabex.library.base.kc.PermissionDelegate;
import com.galtabex.library.base.kc.PermissionRequester;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.tracker.EventTracker;
import com.zenletia.galtabex.tracker.PageInfoProvider;
import com.zenletia.galtabex.tracker.model.PageInfo;
import com.zenletia.galtabex.dataPacket.part.absui.AbsPartActivity;
import com.zenletia.galtabex.packet.part.cache.presenter.DataPartPresenter;
import com.zenletia.galtabex.tracker.config.AppEvent;
import com.zenletia.galtabex.tracker.config.TrackParams;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataPartActivity extends AbsPartActivity<DataPartPresenter> implements PageInfoProvider, PermissionRequester {

    /**
     * Built lazily by pageInfo and then reused, so its id and name are set only once.
     */
    PageInfo pageInfoCache;


    @Override
    public DataPartPresenter createPresenter() {
        return new DataPartPresenter(this);
    }

    /**
     * The same instance is returned by createPermissionDelegate and receives results in
     * onRequestPermissionsResult, so answers reach the delegate that asked.
     */
    private PermissionDelegate permissionDelegate = new PermissionDelegate();

    @NotNull
    @Override
    public PermissionDelegate createPermissionDelegate() {
        return permissionDelegate;
    }

    @NotNull
    @Override
    public String getPermissionNoticeMsg() {
        return "当前状态无法存储，请尝试以下方案解决：\n" +
                "1、未开启存储权限：在设置应用权限中允许使用存储权限\n" +
                "2、如果您手机系统版本是Android6.0以上，请打开读取外置存储权限";
    }

    @Override
    public void showEmptyPage(int i, String httpResult, String description) {
        // The incoming icon, result and description are ignored in favour of fixed resources.
        super.showEmptyPage(R.drawable.img_empty_logo, getString(R.string.toast_dialog_no_message), getString(R.string.data_packet_no_download_empty_up));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDelegate.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.INSTANCE.onStart(this, AppEvent.dataList1Pageview, buildPageParams());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventTracker.INSTANCE.onStop(this, AppEvent.dataList1Pageview, buildPageParams());
    }

    @Nullable
    @Override
    public PageInfo pageInfo() {
        if (pageInfoCache == null) {
            pageInfoCache = new PageInfo();
            pageInfoCache.setPageId("dataList1Page");
            pageInfoCache.setPageName("资料列表");
        }
        return pageInfoCache;
    }

    public HashMap<String, String> buildPageParams() {
        String dnT = getIntent().getStringExtra("data_type");
        // A missing or empty extra becomes "", so this tracking field is never null.
        dnT = TextUtils.isEmpty(dnT) ? "" : dnT;
        // The presenter's data packet must be non-null here, because both its id and its name are
        // read. The id is turned into text with String.valueOf.
        HashMap<String, String> pageParam = TrackParams.buildParams("", "", "", dnT, "",
                    String.valueOf(getPresenter().getDataPacket().getPacketId()),
                    getPresenter().getDataPacket().getName(),
                "", "", "", "", "", "", "");
        return pageParam;
    }

}
