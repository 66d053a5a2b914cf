/*
 * Base dialog that inflates a subclass's layout through data binding in every constructor. It
 * hands the binding to the subclass before setting it as the content view.
 */
package com.zenletia.galtabex.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DatabindingDialog extends Dialog {
    private ViewDataBinding mDatabinding;

    public DatabindingDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor, before any subclass field initialisers or constructor body.
     * createLayout and onCreateDatabinding must not depend on subclass fields.
     */
    private void init() {
        int layout = createLayout();
        mDatabinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layout, null, false);
        // The subclass hook sees the binding before it becomes the content view.
        onCreateDatabinding(mDatabinding);
        setContentView(mDatabinding.getRoot());
    }

    protected abstract int createLayout();

    protected abstract void onCreateDatabinding(ViewDataBinding databinding);

    public DatabindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected DatabindingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
}
