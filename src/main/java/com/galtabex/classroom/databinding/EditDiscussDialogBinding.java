/*
 * Holds the views of the classroom_edit_discuss_dialog layout, which are a loading label, a text
 * input, an image, a root layout and a send label, plus two bindable flags: loading and sendable.
 * The static inflate and bind methods select that layout through ViewDataBinding and cast the
 * result to this type. The abstract setters are implemented by a subclass that stores each flag
 * and refreshes the views tied to it.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.R;

public abstract class EditDiscussDialogBinding extends ViewDataBinding {
    @Bindable
    protected boolean mLoading;
    @Bindable
    protected Boolean mSendable;
    @NonNull
    public final TextView textViewLoading;
    @NonNull
    public final EditText editTextContent;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textViewSend;

    /**
     * Views arrive already located by the subclass, in this parameter order.
     */
    protected EditDiscussDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView textViewLoading, EditText editTextContent, ImageView imageView, LinearLayout rootLayout, TextView textViewSend) {
        super( _bindingComponent, _root, _localFieldCount);

        this.textViewLoading = textViewLoading;
        this.editTextContent = editTextContent;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textViewSend = textViewSend;

    }

    @Nullable
    public Boolean getSendable() {
        return mSendable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public abstract void setLoading(boolean Loading);

    /**
     * The implementation reads a null sendable as false when it sets the send label's click state
     * and color.
     */
    public abstract void setSendable(@Nullable Boolean Sendable);

    @NonNull
    public static EditDiscussDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; when a parent is given, it supplies layout
        // parameters even if attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditDiscussDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (EditDiscussDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.classroom_edit_discuss_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditDiscussDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditDiscussDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (EditDiscussDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.classroom_edit_discuss_dialog, null, false, bindingComponent);
    }

    public static EditDiscussDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditDiscussDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from classroom_edit_discuss_dialog rather than inflating a
        // new one.
        return (EditDiscussDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.classroom_edit_discuss_dialog);
    }
}
