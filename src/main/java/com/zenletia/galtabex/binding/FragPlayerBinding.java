/*
 * Binds frag_player_layout and exposes twelve of its views as public final fields, among them text
 * views, image buttons, a list, a SimpleDraweeView, layouts, a message container and a WebView. No
 * bindable variables are declared, so callers drive these views directly through the fields. Every
 * inflate and bind overload reaches ViewDataBinding with the same layout id and casts to this
 * abstract type. A subclass maps the views and passes them through the protected constructor in a
 * fixed parameter order.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.MessageContainerLayout;

/**
 * player
 */

public abstract class FragPlayerBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once in the constructor.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ListView lessonListView;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final RelativeLayout playerContainer;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final MessageContainerLayout messageContainer;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView prevButton;
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView durationText;

    /**
     * Parameters are assigned to fields one to one. Several share a type, four ImageViews and two
     * TextViews, so a subclass that swaps two of them still compiles but binds the wrong view to a
     * field.
     */
    protected FragPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ImageView backButton, ListView lessonListView
        , SimpleDraweeView coverImage, LinearLayout controlsLayout
        , RelativeLayout playerContainer, ImageView playButton
        , MessageContainerLayout messageContainer, ImageView nextButton
        , ImageView prevButton, WebView webView, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backButton = backButton;
        this.lessonListView = lessonListView;
        this.coverImage = coverImage;
        this.controlsLayout = controlsLayout;
        this.playerContainer = playerContainer;
        this.playButton = playButton;
        this.messageContainer = messageContainer;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.webView = webView;
        this.durationText = durationText;
    }

    @NonNull
    public static FragPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Standard LayoutInflater rules apply: with attachToRoot true the tree is added to root,
        // with false root only supplies layout parameters.
        return (FragPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_player_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment through the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_player_layout, null, false, bindingComponent);
    }

    public static FragPlayerBinding bind(@NonNull View view) {
        // Uses the default component; the view must be the root of frag_player_layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragPlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever binding the library returns for that layout id.
        return (FragPlayerBinding)bind(bindingComponent, view, R.layout.frag_player_layout);
    }

}
