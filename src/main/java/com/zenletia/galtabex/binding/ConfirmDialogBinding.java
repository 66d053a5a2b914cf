/*
 * Abstract binding for the common confirm dialog layout, exposing its cancel and confirm buttons,
 * its title and message texts, and the divider between the buttons. The title and message strings
 * are held here as bindable fields. The subclass implements the setters, which store the value,
 * mark it dirty and schedule a rebind that pushes it to the text views. Static factories bind or
 * inflate the layout and cast the result, and the overloads without a component forward the
 * default component.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    /**
     * 标题
     */
    @NonNull
    public final TextView titleText;
    /**
     * 消息内容
     */
    @NonNull
    public final TextView messageText;
    /**
     * Held as a plain View, not a TextView; the subclass maps it from the line between the two
     * buttons.
     */
    @NonNull
    public final View divider;
    /**
     * Set it through setTitle in the subclass, which also schedules the view update; assigning the
     * field directly would not refresh titleText.
     */
    @Bindable
    protected String title;
    /**
     * Same contract as title: change it through setMessage so that messageText is refreshed.
     */
    @Bindable
    protected String message;

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView cancelButton, TextView confirmButton, TextView titleText, TextView messageText,
                                   View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Implementations store the value and request a rebind; in the shown implementation a null or
     * empty title hides titleText.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * A null or empty message hides messageText after the next binding pass.
     */
    public abstract void setMessage(@Nullable String message);

    @Deprecated
    public static ConfirmDialogBinding bind(@NonNull View view,
                                            @Nullable Object component) {
        return (ConfirmDialogBinding) bind(component, view, R.layout.dialog_common_confirm_layout);
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ConfirmDialogBinding) inflateInternal(inflater, R.layout.dialog_common_confirm_layout,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return (ConfirmDialogBinding) inflateInternal(inflater, R.layout.dialog_common_confirm_layout,
                null, false, component);
    }

    public static ConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
