/*
 * Builds a bottom-anchored dialog that lists strings in a RecyclerView above a cancel button.
 * Callers chain setItems and setOnItemSelectListener, then call createDialog. createDialog creates
 * the Dialog, configures its window, inflates and binds the layout, and fills the list. Tapping a
 * row passes its string to the listener, if one is set, and dismisses the dialog. The cancel
 * button only dismisses.
 */
package com.zenletia.galtabex.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.BottomDialogBinding;
import com.zenletia.galtabex.binding.BottomDialogItemBinding;

import java.util.List;

public class BottomListDialog {

    /**
     * Binding for the dialog layout; null until createDialog runs.
     */
    protected BottomDialogBinding binding;
    private Context context;
    /**
     * Set by createDialog; both the cancel button and row clicks dismiss whichever dialog it
     * holds.
     */
    private Dialog dialog;
    private List<String> items;
    private OnItemSelectListener listener;

    public BottomListDialog(Activity context) {
        this.context = context;
    }

    /**
     * items is read here, so setItems must be called before createDialog; a later setItems does
     * not reach the adapter.
     */
    private void setupContent() {
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BottomListAdapter adapter = new BottomListAdapter(context);
        adapter.setDatas(items);
        binding.list.setAdapter(adapter);
    }


    public Dialog createDialog() {
        // The window is configured before setContentView because Android requires requestFeature
        // to be called before content is added.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        configureWindow(window);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_bottom_dialog, null);
        binding = DataBindingUtil.bind(inflate);
        dialog.setContentView(inflate);
        setupContent();
        return dialog;
    }

    /**
     * Full-width, content-height window pinned to the bottom, with the decor view's padding
     * removed so the list spans the screen width.
     */
    private void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public BottomListDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    /**
     * The listener is read at click time, so it may be set before or after createDialog.
     */
    public BottomListDialog setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemSelectListener {
        void onItemSelected(String item);
    }

    /**
     * Binds each string to a row whose click uses the enclosing dialog's listener and dialog
     * fields.
     */
    private class BottomListAdapter extends DataBindingRecyclerAdapter<String> {

        public BottomListAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemDelegate<String, ViewDataBinding> getItemDelegate(int viewType) {
            return new ItemDelegate<String, ViewDataBinding>() {
                @Override
                public void convert(final String item, ViewDataBinding binding, int position) {
                    BottomDialogItemBinding mBinding = (BottomDialogItemBinding) binding;
                    mBinding.itemText.setText(item);
                    mBinding.itemText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A missing listener only skips the callback; the dialog still closes.
                            if (BottomListDialog.this.listener != null) {
                                BottomListDialog.this.listener.onItemSelected(item);
                            }
                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_bottom_dialog_item;
                }

                @Override
                public void initView(ViewDataBinding binding) {

                }
            };
        }
    }

}
