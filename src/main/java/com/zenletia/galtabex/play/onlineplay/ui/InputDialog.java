/*
 * Builds a bottom-anchored, full-width text input dialog through Builder. The builder collects
 * confirm text, hint, max length and an InputCallback, then build() creates an anonymous
 * InputDialog, sets up its window, inflates and binds the layout, applies the length filter and
 * wires the listeners. setInput only stores a value in the builder; show() copies it into the edit
 * box, opens the keyboard and then shows the dialog. Pressing cancelText hands the text to the
 * callback, clears the box and dismisses, while titleText only dismisses.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.LayoutInputDialogBinding;
import com.zenletia.galtabex.util.KeyboardUtils;

public abstract class InputDialog extends Dialog {
    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public abstract void setInput(String s);

    public abstract String getInput();

    /**
     * Holds the settings and, after build(), the binding and dialog; the dialog's show and
     * getInput read the builder's binding field at call time, so a second build() on the same
     * builder points them at the newer layout.
     */
    public static class Builder {

        private Context context;
        private InputDialog dialog;
        private String hint;
        private String text;
        private InputCallback inputListener;
        private String inputValue;
        private int maxLength;
        LayoutInputDialogBinding binding;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Needs binding and dialog to be set, so build() calls it last; text and hint keep the
         * layout's defaults when null or empty.
         */
        private void setupListeners() {
            if (!TextUtils.isEmpty(text)) {
                binding.confirmText.setText(text);
            }
            if (!TextUtils.isEmpty(hint)) {
                binding.inputEdit.setHint(hint);
            }
            // cancelText acts as the submit action: it passes the untrimmed text, and the box is
            // cleared only when a callback is set; the dialog is dismissed either way.
            binding.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputListener != null) {
                        inputListener.onInput(binding.inputEdit.getText().toString());
                        binding.inputEdit.setText("");
                    }
                    dialog.dismiss();
                }
            });
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            binding.inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Enables cancelText only when the text has a non-blank character, so "  "
                    // keeps it disabled; show() sets the text, which runs this check again on each
                    // show.
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        binding.cancelText.setEnabled(true);
                    } else {
                        binding.cancelText.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }


        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputListener(InputCallback inputCallback) {
            this.inputListener = inputCallback;
            return this;
        }

        /**
         * 0, the default, is turned into a 120-character limit by build().
         */
        public Builder setMaxLength(int max) {
            this.maxLength = max;
            return this;
        }

        public InputDialog build() {
            dialog = new InputDialog(context, R.style.Dialog) {
                @Override
                public void setInput(String s) {
                    inputValue = s;
                }

                @Override
                public void show() {
                    binding.inputEdit.setText(inputValue);
                    KeyboardUtils.INSTANCE.showKeyboard(binding.inputEdit);
                    super.show();
                }

                @Override
                public String getInput() {
                    return binding.inputEdit.getText().toString();
                }
            };
            Window window = dialog.getWindow();
            // requestFeature has to run before setContentView below, which Android enforces; the
            // width and height params then stretch the window across the screen and fit its height
            // to the content.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null);
            binding = (LayoutInputDialogBinding) DataBindingUtil.bind(view);
            dialog.setContentView(view);
            // Touches outside the window do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);

            //输入框最大输入字数
            binding.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength == 0 ? 120 : maxLength)});

            setupListeners();


            return dialog;
        }

    }

    /**
     * Receives the edit box text, without trimming, when cancelText is pressed.
     */
    public interface InputCallback {

        void onInput(String s);
    }
}
