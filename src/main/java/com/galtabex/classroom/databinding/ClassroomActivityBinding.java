package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.classroom.R;
import com.galtabex.classroom.view.widget.AnnouncementToast;
import com.galtabex.classroom.view.widget.AnnouncementWidget;
import com.galtabex.classroom.viewmodel.ClassroomViewModel;
import com.galtabex.live.camera.MultiVideoView;
import com.galtabex.live.ui.widget.YUVView;
import com.galtabex.live.speak.SpeakUsersView;

/**
 * Abstract base for the classroom_activity layout. Each view field is final and set once in the
 * constructor. The three bindable variables are written only through the abstract setters, which a
 * subclass implements.
 */
public abstract class ClassroomActivityBinding extends ViewDataBinding {

  @NonNull
  public final AnnouncementToast announcementToast;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final AnnouncementWidget announcement;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final FrameLayout topnav;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout bottomnav;

  @NonNull
  public final PlayerInteractiveBinding bottomnavLayout;

  @NonNull
  public final FrameLayout questionContainer;

  @NonNull
  public final FrameLayout rightView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView watchCount;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final SpeakUsersView multiVideoList2;

  @NonNull
  public final MultiVideoView multiVideoList1;

  @NonNull
  public final ImageView voiceControl;

  @NonNull
  public final ImageView talk;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout announcementFilterContainer;

  @NonNull
  public final FrameLayout classroomIndicator;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final FrameLayout noticeContainer;

  @NonNull
  public final YUVView videoView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * The bindable fields are read directly by the getters, so each getter returns null until its
   * setter has been called.
   */
  @androidx.databinding.Bindable
  protected Boolean playback;

  @androidx.databinding.Bindable
  protected Boolean locked;

  @androidx.databinding.Bindable
  protected ClassroomViewModel viewModel;

  protected ClassroomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnouncementToast announcementToast, FrameLayout cameraContainer,
      AnnouncementWidget announcement, TextView title, ImageView logoView, FrameLayout topnav,
      Button confirm, Button cancel, CheckBox checkbox, RecyclerView chatList,
      FrameLayout chatContainer, RelativeLayout headerLayout, ImageView avatarImage, View divider,
      FrameLayout bottomnav, PlayerInteractiveBinding bottomnavLayout,
      FrameLayout questionContainer, FrameLayout rightView, LinearLayout footerLayout,
      TextView watchCount, RelativeLayout controlLayout, TextView timerText,
      SpeakUsersView multiVideoList2, MultiVideoView multiVideoList1, ImageView voiceControl,
      ImageView talk, FrameLayout popupContainer, FrameLayout announcementFilterContainer,
      FrameLayout classroomIndicator, LinearLayout noticeLayout, FrameLayout noticeContainer,
      YUVView videoView, RelativeLayout contentLayout) {
    // _localFieldCount is passed on unchanged to size the runtime's tracking of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementToast = announcementToast;
    this.cameraContainer = cameraContainer;
    this.announcement = announcement;
    this.title = title;
    this.logoView = logoView;
    this.topnav = topnav;
    this.confirm = confirm;
    this.cancel = cancel;
    this.checkbox = checkbox;
    this.chatList = chatList;
    this.chatContainer = chatContainer;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.bottomnav = bottomnav;
    this.bottomnavLayout = bottomnavLayout;
    // Registers the included layout's binding under this one, so this binding's pending bindings
    // also drive the included layout's.
    setContainedBinding(this.bottomnavLayout);
    this.questionContainer = questionContainer;
    this.rightView = rightView;
    this.footerLayout = footerLayout;
    this.watchCount = watchCount;
    this.controlLayout = controlLayout;
    this.timerText = timerText;
    this.multiVideoList2 = multiVideoList2;
    this.multiVideoList1 = multiVideoList1;
    this.voiceControl = voiceControl;
    this.talk = talk;
    this.popupContainer = popupContainer;
    this.announcementFilterContainer = announcementFilterContainer;
    this.classroomIndicator = classroomIndicator;
    this.noticeLayout = noticeLayout;
    this.noticeContainer = noticeContainer;
    this.videoView = videoView;
    this.contentLayout = contentLayout;
  }

  public static ClassroomActivityBinding bind(@NonNull View view) {
    // Goes through the mapper with R.layout.classroom_activity. The view's tag must be
    // "layout/classroom_activity_0", otherwise the mapper throws IllegalArgumentException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object; it must be a valid DataBindingComponent.
   */
  @Deprecated
  public static ClassroomActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed as Object and must be a DataBindingComponent or null. The cast to
    // ClassroomActivityBinding relies on the mapper returning the binding for this layout.
    return (ClassroomActivityBinding)bind(component, view, R.layout.classroom_activity);
  }

  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object; it must be a valid DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return (ClassroomActivityBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.classroom_activity, root, attachToRoot, component);
  }

  /**
   * The component is taken as Object; it must be a valid DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root view is inflated without a parent, so its
    // own layout parameters are not resolved against any container.
    return (ClassroomActivityBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.classroom_activity, null, false, component);
  }

  /**
   * A null value is accepted.
   */
  public abstract void setPlayback(@Nullable Boolean playback);

  @Nullable
  public Boolean getPlayback() {
    return this.playback;
  }

  public abstract void setLocked(@Nullable Boolean locked);

  @Nullable
  public Boolean getLocked() {
    return this.locked;
  }

  public abstract void setViewModel(@Nullable ClassroomViewModel viewModel);

  @Nullable
  public ClassroomViewModel getViewModel() {
    return this.viewModel;
  }
}
