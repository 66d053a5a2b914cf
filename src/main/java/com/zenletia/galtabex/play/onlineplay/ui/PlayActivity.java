/*
 * Hosts the online player screen: getFragment supplies an OnlinePlayerFragment, the screen stays
 * on while the activity lives, and the title bar's more icon opens a LiveMenuPopup whose items
 * lead to feedback, the fragment's share dialog or its playback refresh. switchToLandscape and
 * switchToPortrait lock the orientation and arm an OrientationEventListener whose steps in
 * sensorState give rotation back to the sensor once the device has matched and then left the
 * locked pose. Back presses leave landscape first, then close the menu, then let NpsManager show
 * its fragment.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.galtabex.library.base.kc.ToastManager;
import com.galtabex.library.base.color.TagLogger;
import com.umeng.socialize.UMShareAPI;
import com.zenletia.common.BaseFragmentActivity;
import com.zenletia.common.handler.MainHandler;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.account.feedback.FeedBackActivity;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.nps.NpsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PlayActivity extends BaseFragmentActivity {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_AUDITION_ID = "auditionId";
    private static final String TAG = "PlayActivity";
    /**
     * Read only when the popup menu is first built, so later setTitleBarEnabled calls do not
     * change an existing menu.
     */
    private boolean needShowShare = false;
    private LiveMenuPopup popupMenu;
    private OrientationEventListener orientationListener;

    /**
     * Current step of the orientation state machine; while null, sensor readings change nothing.
     */
    private SensorStateChangeActions sensorState;

    /**
     * Runs after the NPS fragment submits: shows a success toast, then finishes the activity 2000
     * ms later through finishRunnable.
     */
    private Function0<Unit> submitSuccessAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            ToastManager.INSTANCE.showResource(R.drawable.ic_downloadmanagement_success, R.string.submit_success);
            MainHandler.INSTANCE.postDelayed(finishRunnable, 2000);
            return Unit.INSTANCE;
        }
    };

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    private void dismissPopupMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    /** The live page's error message, shown as a toast. */
    public void showError(String message) {
        ToastManager.INSTANCE.showToast(0, message);
    }

    @Override
    public void setTitleBarEnabled(boolean enabled) {
        this.needShowShare = enabled;
    }

    @Override
    public void refreshPage() {
        // Portrait shows the title bar and landscape hides it; any other value leaves it as it is.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                showTitleBar();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                hideTitleBar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void exitPage() {
        onBackPressed();
    }

    @Override
    public void hideTitleBar() {
        // The popup hangs from the title bar's more icon, so it is closed along with the bar.
        super.hideTitleBar();
        dismissPopupMenu();
    }

    @Override
    public Fragment getFragment() {
        TagLogger.info(TAG, "createFragment");
        return new OnlinePlayerFragment();
    }

    @Override
    public void finish() {
        // Every finish, including the delayed one after an NPS submit, reports RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so shares started from this screen receive their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Order matters: in landscape back only returns to portrait, then an open menu is closed,
        // and only after that may NpsManager show its fragment; when it returns true the press is
        // consumed and the page stays open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToPortrait();
        } else if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        } else {
            if (!NpsManager.showNpsFragment(getSupportFragmentManager(), submitSuccessAction))
                super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed finish so it cannot run after destruction, and stops sensor
        // callbacks that would call setRequestedOrientation.
        MainHandler.INSTANCE.removeCallbacks(finishRunnable);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        dismissPopupMenu();
        super.onDestroy();
    }

    public void switchToLandscape() {
        dismissPopupMenu();
        // Locks landscape, either side, until the listener releases it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        sensorState = SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
        // The listener is created on first use and only re-enabled afterwards.
        if (orientationListener == null) {
            setOrientationListenerEnabled(true);
        } else {
            orientationListener.enable();
        }
        hideTitleBar();
    }

    public void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sensorState = SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES;
        if (orientationListener == null) {
            setOrientationListenerEnabled(true);
        } else {
            orientationListener.enable();
        }
        showTitleBar();
    }

    public enum SensorStateChangeActions {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES,
        SWITCH_FROM_POTRAIT_TO_STANDARD
    }

    @Override
    public BaseDatabindingActivity.TitleBarConfig getTitleBar() {
        BaseDatabindingActivity.TitleBarConfig titleBar = super.getTitleBar();
        // Replaces the back button with a more icon that builds the popup on the first tap and
        // reuses it afterwards.
        titleBar.setBackAction(true, R.drawable.btn_topbar_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenu == null) {
                    popupMenu = new LiveMenuPopup(getActivity(), needShowShare, new LiveMenuPopup.LiveMenuListener() {
                        @Override
                        public void onFeedbackClick() {
                            if (getActivity() != null) {
                                getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                            }
                        }

                        @Override
                        public void onPrimaryClick() {
                            if (getCurrentFragment() != null) {
                                getCurrentFragment().showShareDialogWithTitle();
                            }
                        }

                        @Override
                        public void onSecondaryClick() {
                            if (getCurrentFragment() != null) {
                                getCurrentFragment().refreshPlayback();
                            }
                        }
                    });
                    popupMenu.setOutsideTouchable(true);
                    // The background drawable is set so that outside touches, enabled above,
                    // dismiss the popup.
                    popupMenu.setBackgroundDrawable(new BitmapDrawable());
                }
                if (!popupMenu.isShowing()) {
                    popupMenu.showAsDropDown(getBinding().titleBar.moreIcon, 0, 0);
                }
            }
        });
        return titleBar;
    }

    private void setOrientationListenerEnabled(boolean enable) {
        // Each call builds a new listener and replaces the field; the switch methods call it only
        // while the field is null.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

                // Landscape path: after switchToLandscape, a reading in 60–120 or 240–300 (device
                // held sideways) moves to the switch step, and a later reading of 40 or less or
                // 320 or more (upright) requests SCREEN_ORIENTATION_SENSOR and clears the state;
                // e.g. 90 then 10 unlocks rotation. ORIENTATION_UNKNOWN, -1, also counts as
                // upright here.
                if (sensorState != null && sensorState == SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES && ((orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300))) {
                    sensorState = SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD && (orientation <= 40 || orientation >= 320)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    sensorState = null;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES && ((orientation >= 300 && orientation <= 359) || (orientation >= 0 && orientation <= 45))) {
                    // Portrait path: a reading in 300–359 or 0–45 (upright) arms the switch step,
                    // then one in 240–300 or 60–130 (sideways) unlocks rotation, e.g. 10 then 270;
                    // exactly 300 fits both ranges, so two readings of 300 arm and release.
                    sensorState = SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD && ((orientation <= 300 && orientation >= 240) || (orientation <= 130 && orientation >= 60))) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    sensorState = null;
                }
            }
        };

        if (enable)
            orientationListener.enable();
    }

    @Override
    public OnlinePlayerFragment getCurrentFragment() {
        // Assumes the hosted fragment is the OnlinePlayerFragment from getFragment; any other type
        // throws ClassCastException.
        return (OnlinePlayerFragment) super.getCurrentFragment();
    }
}
