/*
 * Builds a modal progress dialog from an inflated layout through a small builder. The builder's
 * setters store a message and a background choice. create() reads them to size the window, show or
 * hide the message view and pick the background. The dialog it returns cannot be cancelled by the
 * back key or by a touch outside it.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.R;

public class KcProgressDialog extends Dialog {



    public KcProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String message;
        private int resBackground;

        public Builder(Context context) {
            this.context = context;
        }

        public KcProgressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final KcProgressDialog dialog = new KcProgressDialog(context, R.style.Dialog);
            // Clears the decor padding and sets the width: wrap content without a message, or a
            // fixed 180dp with one so the text has a set width to wrap in.
            Window win =  dialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = TextUtils.isEmpty(message)?WindowManager.LayoutParams.WRAP_CONTENT:DensityUtils.dp2px(context, 180.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            View layout = inflater.inflate(R.layout.dialog_progress_layout, null);
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.dialog_message))
                        .setText(message);
            }
            // A null or empty message hides the message view.
            layout.findViewById(R.id.dialog_message).setVisibility(TextUtils.isEmpty(message)?View.GONE:View.VISIBLE);

            // A negative value gives a transparent background, a positive one is used as a
            // drawable resource, and 0 keeps the layout's own background.
            if (resBackground < 0) {
                layout.setBackgroundColor(Color.TRANSPARENT);
            } else if (resBackground > 0) {
                layout.setBackgroundResource(resBackground);
            }

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Resolves a string resource through getText; setters must run before create(), which
         * reads the fields.
         */
        public Builder setMessage(int message) {
            this.message = (String) context
                    .getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBackground(int background) {
            // Only -1 is stored; any other argument leaves the current value.
            if (background == -1) {
                this.resBackground = background;
            }
            return this;
        }

    }

}
