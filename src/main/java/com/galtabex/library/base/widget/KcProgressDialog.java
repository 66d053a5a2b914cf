/*
 * Builds a non-cancelable progress dialog: a Builder collects an optional message and an optional
 * style, and build() inflates the progress layout, applies them, starts the spinning RotateImage
 * and returns the dialog without showing it. The setters only store values, so they must all be
 * called before build(); later changes do not reach a dialog that is already built.
 */
package com.galtabex.library.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtabex.library.base.R;

public class KcProgressDialog extends Dialog {

    public KcProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private int backgroundRes;
        private int progressImageRes;
        private int messageColor;

        public Builder(Context context) {
            this.context = context;
        }

        public KcProgressDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog supplies the window theme; the decor view's padding is zeroed so the
            // theme's window padding does not inset the inflated layout.
            final KcProgressDialog dialog = new KcProgressDialog(context, R.style.Dialog);
            Window dialogWindow = dialog.getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            View layout = inflater.inflate(R.layout.library_dialog_progress_layout, null);

            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            }
            // A null or empty message hides the text view entirely rather than leaving a blank
            // line.
            layout.findViewById(R.id.dialog_message).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            // backgroundRes picks the style: negative makes the layout transparent, positive
            // applies that background plus progressImageRes and the messageColor colour resource,
            // and zero keeps the layout's own look; e.g. setStyle(-1, img, col) ignores img and
            // col.
            if (backgroundRes < 0) {
                layout.setBackgroundColor(Color.TRANSPARENT);
            } else if (backgroundRes > 0) {
                layout.setBackgroundResource(backgroundRes);
                ((RotateImage) layout.findViewById(R.id.dialog_progress)).setImageResource(progressImageRes);
                ((TextView) layout.findViewById(R.id.dialog_message)).setTextColor(context.getResources().getColor(messageColor));
            }
            ((RotateImage) layout.findViewById(R.id.dialog_progress)).start();
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(int res) {
            this.message = context.getText(res).toString();
            return this;
        }

        public Builder setStyle(int backgroundRes, int progressImageRes, int messageColor) {
            this.backgroundRes = backgroundRes;
            this.progressImageRes = progressImageRes;
            this.messageColor = messageColor;
            return this;
        }
    }
}
