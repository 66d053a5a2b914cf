/*
 * Holds the views of the classroom_discuss_item layout together with four bindable values for one
 * discussion entry: content, role, user name and time. The static inflate and bind methods select
 * that layout through ViewDataBinding and cast the result to this type. A subclass such as
 * DiscussItemBindingImpl implements the abstract setters, each of which stores a value and
 * schedules the views to be refreshed. The getters only read the stored fields, so they return the
 * last value set, or null before any set.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.R;

public abstract class DiscussItemBinding extends ViewDataBinding {
    @Bindable
    protected String mContent;
    @Bindable
    protected Integer mRole;
    @Bindable
    protected String mUserName;
    @Bindable
    protected String mCtime;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textViewUserName;
    @NonNull
    public final TextView textViewRole;
    @NonNull
    public final TextView textViewTime;
    @NonNull
    public final TextView textViewContent;

    /**
     * Receives views the subclass has already located; _localFieldCount tells the base class how
     * many observable fields to track.
     */
    protected DiscussItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout rootLayout, TextView textViewUserName, TextView textViewRole, TextView textViewTime, TextView textViewContent) {
        super( _bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.textViewUserName = textViewUserName;
        this.textViewRole = textViewRole;
        this.textViewTime = textViewTime;
        this.textViewContent = textViewContent;

    }

    @Nullable
    public Integer getRole() {
        return mRole;
    }

    @Nullable
    public String getUserName() {
        return mUserName;
    }

    @Nullable
    public String getContent() {
        return mContent;
    }

    @Nullable
    public String getCtime() {
        return mCtime;
    }

    /**
     * Setters are abstract so each implementation can mark its own dirty bit and request a rebind
     * after storing the value.
     */
    public abstract void setRole(@Nullable Integer Role);

    public abstract void setCtime(@Nullable String Ctime);

    public abstract void setUserName(@Nullable String UserName);

    public abstract void setContent(@Nullable String Content);

    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DiscussItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.classroom_discuss_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent layout
        // parameters until it is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DiscussItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.classroom_discuss_item, null, false, bindingComponent);
    }

    public static DiscussItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiscussItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from classroom_discuss_item instead of inflating a new
        // one.
        return (DiscussItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.classroom_discuss_item);
    }
}
