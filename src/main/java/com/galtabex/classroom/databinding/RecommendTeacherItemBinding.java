/*
 * Holds the avatar image and the name text of the classroom_course_recommend_teacher_item layout,
 * together with one bindable Recommend.Teacher value. The static inflate and bind methods select
 * that layout through ViewDataBinding and cast the result to this type. The abstract setTeacher is
 * implemented by a subclass that stores the value and schedules the name view to be refreshed.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.R;
import com.galtabex.classroom.model.bean.Recommend;

public abstract class RecommendTeacherItemBinding extends ViewDataBinding {
    @Bindable
    protected Recommend.Teacher mTeacher;
    @NonNull
    public final ImageView imageViewAvatar;
    @NonNull
    public final TextView textViewName;

    /**
     * Receives the two views the subclass has already found; _localFieldCount tells the base class
     * how many observable fields to track.
     */
    protected RecommendTeacherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView imageViewAvatar, TextView textViewName) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageViewAvatar = imageViewAvatar;
        this.textViewName = textViewName;

    }

    @Nullable
    public Recommend.Teacher getTeacher() {
        // Returns the last teacher set, or null before any set.
        return mTeacher;
    }

    public abstract void setTeacher(@Nullable Recommend.Teacher Teacher);

    @NonNull
    public static RecommendTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RecommendTeacherItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.classroom_course_recommend_teacher_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecommendTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RecommendTeacherItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.classroom_course_recommend_teacher_item, null, false, bindingComponent);
    }

    public static RecommendTeacherItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommendTeacherItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from the teacher item layout instead of inflating a new
        // one.
        return (RecommendTeacherItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.classroom_course_recommend_teacher_item);
    }
}
