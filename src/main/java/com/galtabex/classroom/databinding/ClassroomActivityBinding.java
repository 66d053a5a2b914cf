/*
 * Declares the abstract binding for the classroom_activity layout. It holds final references to
 * the layout's views along with the bindable values playback, locked and viewModel, and it leaves
 * their setters to a concrete subclass. The protected constructor takes most views from the
 * subclass, registers the nested player-controls binding as a contained binding, and looks up the
 * remaining views itself on the root. The static bind and inflate overloads fall back to
 * DataBindingUtil's default component and route to ViewDataBinding's bind or inflateInternal with
 * R.layout.classroom_activity, then cast the result to this type. liveManager is stored next to
 * the bindable fields but carries no Bindable annotation.
 */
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
import com.galtabex.live.LiveManager;
import com.galtabex.live.camera.MultiVideoView;
import com.galtabex.live.main.ui.widget.YUVView;
import com.galtabex.live.speak.SpeakUsersView;

/**
 * Every view field is public and final, so each reference is fixed once the constructor returns,
 * and the subclass decides which view object fills each constructor parameter.
 */
public abstract class ClassroomActivityBinding extends ViewDataBinding {

  @NonNull
  public final AnnouncementToast announcementToast;

  @NonNull
  public final FrameLayout announcementToastLayout;

  @NonNull
  public final AnnouncementWidget announcementWidget;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final FrameLayout classroomAnnouncementAndFilterView;

  @NonNull
  public final Button classroomButtonOpenAnnouncement;

  @NonNull
  public final Button classroomButtonPutQuestion;

  @NonNull
  public final CheckBox justShowTeacherCheckBox;

  @NonNull
  public final RecyclerView classroomRecyclerView;

  @NonNull
  public final FrameLayout classroomStatusContainerView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View interactLayout;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Holds a binding for an included layout rather than a view; the constructor registers it with
   * setContainedBinding so that this binding acts as its container.
   */
  @NonNull
  public final PlayerInteractiveBinding playerControllerLayout;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final LinearLayout recommendController;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView send;

  @NonNull
  public final SpeakUsersView speakUsersView;

  @NonNull
  public final MultiVideoView studentsCameras;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final FrameLayout questionContainer;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout studentsCamerasContainer;

  @NonNull
  public final LinearLayout studentsCamerasParent;

  @NonNull
  public final FrameLayout studentsView;

  @NonNull
  public final YUVView yuvView;

  @NonNull
  public final RelativeLayout yuvViewLayout;

  // Views the classroom code reaches by id; the subclass does not pass them.
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final View touchArea;

  @NonNull
  public final View discussInputContainerView;

  @NonNull
  public final Button confirmButton;

  /**
   * These fields are protected so the subclass setters can write them. The Boolean values are
   * boxed and stay null until a setter assigns them.
   */
  @androidx.databinding.Bindable
  protected Boolean playback;

  @androidx.databinding.Bindable
  protected Boolean locked;

  @androidx.databinding.Bindable
  protected ClassroomViewModel viewModel;

  /**
   * Written by the subclass's setLiveManager and returned unchanged by getLiveManager; it has no
   * Bindable annotation, so it has no entry in the property-name table.
   */
  protected LiveManager liveManager;

  protected ClassroomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnouncementToast announcementToast, FrameLayout announcementToastLayout,
      AnnouncementWidget announcementWidget, TextView titleText, ImageView bigImage,
      FrameLayout classroomAnnouncementAndFilterView, Button classroomButtonOpenAnnouncement,
      Button classroomButtonPutQuestion, CheckBox justShowTeacherCheckBox,
      RecyclerView classroomRecyclerView, FrameLayout classroomStatusContainerView,
      RelativeLayout headerLayout, ImageView image, View interactLayout,
      FrameLayout playerContainer, PlayerInteractiveBinding playerControllerLayout,
      FrameLayout playerFragmentContainer, FrameLayout playerLayout,
      LinearLayout recommendController, TextView title, RelativeLayout controlLayout,
      TextView send, SpeakUsersView speakUsersView, MultiVideoView studentsCameras,
      ImageView micIcon, ImageView cameraIcon,
      FrameLayout questionContainer, FrameLayout popupContainer,
      FrameLayout studentsCamerasContainer, LinearLayout studentsCamerasParent,
      FrameLayout studentsView, YUVView yuvView, RelativeLayout yuvViewLayout) {
    // _localFieldCount is passed through to ViewDataBinding, which sizes its per-binding listener
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementToast = announcementToast;
    this.announcementToastLayout = announcementToastLayout;
    this.announcementWidget = announcementWidget;
    this.titleText = titleText;
    this.bigImage = bigImage;
    this.classroomAnnouncementAndFilterView = classroomAnnouncementAndFilterView;
    this.classroomButtonOpenAnnouncement = classroomButtonOpenAnnouncement;
    this.classroomButtonPutQuestion = classroomButtonPutQuestion;
    this.justShowTeacherCheckBox = justShowTeacherCheckBox;
    this.classroomRecyclerView = classroomRecyclerView;
    this.classroomStatusContainerView = classroomStatusContainerView;
    this.headerLayout = headerLayout;
    this.image = image;
    this.interactLayout = interactLayout;
    this.playerContainer = playerContainer;
    this.playerControllerLayout = playerControllerLayout;
    setContainedBinding(this.playerControllerLayout);
    this.playerFragmentContainer = playerFragmentContainer;
    this.playerLayout = playerLayout;
    this.recommendController = recommendController;
    this.title = title;
    this.controlLayout = controlLayout;
    this.send = send;
    this.speakUsersView = speakUsersView;
    this.studentsCameras = studentsCameras;
    this.micIcon = micIcon;
    this.cameraIcon = cameraIcon;
    this.questionContainer = questionContainer;
    this.popupContainer = popupContainer;
    this.studentsCamerasContainer = studentsCamerasContainer;
    this.studentsCamerasParent = studentsCamerasParent;
    this.studentsView = studentsView;
    this.yuvView = yuvView;
    this.yuvViewLayout = yuvViewLayout;
    // The cast requires the layout's root element to be a RelativeLayout; any other root type
    // throws ClassCastException during construction.
    this.rootView = (RelativeLayout) _root;
    // These lookups search _root and its descendants, and findViewById returns null for an id with
    // no matching view, so the layout must contain each of these ids.
    this.contentLayout = _root.findViewById(R.id.contentLayout);
    this.rightContainer = _root.findViewById(R.id.rightContainer);
    this.bottomContainer = _root.findViewById(R.id.bottomContainer);
    this.touchArea = _root.findViewById(R.id.touchArea);
    this.discussInputContainerView = _root.findViewById(R.id.discussInputContainerView);
    // The announcement button the code listens on is the open-announcement button of this layout.
    this.confirmButton = classroomButtonOpenAnnouncement;
  }

  public static ClassroomActivityBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set globally, or null if
    // none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object; it must be a valid DataBindingComponent.
   */
  @Deprecated
  public static ClassroomActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind asks the data-binder mapper about R.layout.classroom_activity, so the
    // view's tag must equal "layout/classroom_activity_0" or the mapper throws.
    return (ClassroomActivityBinding)bind(component, view, R.layout.classroom_activity);
  }

  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object; it must be a valid DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.classroom_activity through DataBindingUtil and binds the
    // result; when attachToRoot is true, the inflated view is also added to root.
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
    // With a null parent, layout parameters from the root element of the XML are not applied until
    // the caller attaches the view.
    return (ClassroomActivityBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.classroom_activity, null, false, component);
  }

  public abstract void setPlayback(@Nullable Boolean playback);

  @Nullable
  public Boolean getPlayback() {
    // Returns the field as last stored, which is null until setPlayback assigns it.
    return this.playback;
  }

  public abstract void setLocked(@Nullable Boolean locked);

  @Nullable
  public Boolean getLocked() {
    // Returns the field as last stored, which is null until setLocked assigns it.
    return this.locked;
  }

  public abstract void setViewModel(@Nullable ClassroomViewModel viewModel);

  /** The live player the classroom runs on; no layout expression reads it. */
  public abstract void setLiveManager(@Nullable LiveManager liveManager);

  @Nullable
  public LiveManager getLiveManager() {
    return this.liveManager;
  }

  @Nullable
  public ClassroomViewModel getViewModel() {
    // Returns the view model last stored by the subclass's setViewModel, which is null before the
    // first call.
    return this.viewModel;
  }
}
