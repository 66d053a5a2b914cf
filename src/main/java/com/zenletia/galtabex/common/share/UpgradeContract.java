/*
 * Contract for an app upgrade flow. It decides from an Upgrade whether upgrading is needed and
 * what message to show, shows or dismisses a dialog, and starts or cancels the upgrade. Callbacks
 * report a cancel, a chosen upgrade and progress as a percentage.
 */
package com.zenletia.galtabex.common.share;

import android.content.Context;
import android.content.DialogInterface;

import com.zenletia.galtabex.account.model.bean.Upgrade;

public interface UpgradeContract {

    void dismiss();

    void showDialogWithListener(Context context, DialogInterface.OnClickListener listener);

    void setUpgradeListener(UpgradeListener listener);

    void showDialog(Context context);

    boolean needUpgrade(Upgrade upgrade);

    String getUpgradeMessage(Upgrade upgrade);

    void startUpgrade();

    Upgrade getUpgrade();

    void cancelUpgrade();

    interface UpgradeListener {

        void onCancel();

        void onUpgrade(Upgrade upgrade);

    }

    interface ProgressListener {

        void onProgress(int percent);

    }

}
