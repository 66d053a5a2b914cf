/*
 * Maps the classroom module's layout resource ids and root-view tags to their data-binding
 * classes, and turns bindable-property ids into names. A layout id is first translated through
 * LAYOUT_ID_MAP into a small local constant. getDataBinder then checks the root view's tag against
 * the expected "layout/<name>_0" string before it builds the matching binding. getLayoutId runs
 * the reverse path, from a tag string to a layout resource id, through the LayoutIds table.
 * collectDependencies hands back the other mappers that the data-binding library consults
 * alongside this one, and every lookup table is static and filled once when the class loads.
 */
package com.galtabex.classroom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.databinding.AnnouncementFilterItemBindingImpl;
import com.galtabex.classroom.databinding.ClassroomPlayerBindingImpl;
import com.galtabex.classroom.databinding.DiscussItemBindingImpl;
import com.galtabex.classroom.databinding.EditDiscussDialogBindingImpl;
import com.galtabex.classroom.databinding.PlayerControlsBinding;
import com.galtabex.classroom.databinding.RecommendItemBindingImpl;
import com.galtabex.classroom.databinding.RecommendTeacherItemBindingImpl;
import com.galtabex.classroom.databinding.StatusItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassroomDataBinderMapper extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats anything not above 0 as a layout outside this table.
   */
  private static final int LAYOUT_CLASSROOM_ACTIVITY = 1;

  private static final int LAYOUT_ANNOUNCEMENT_FILTER_ITEM = 2;

  private static final int LAYOUT_COURSE_RECOMMEND_ITEM = 3;

  private static final int LAYOUT_COURSE_RECOMMEND_TEACHER_ITEM = 4;

  private static final int LAYOUT_DISCUSS_ITEM = 5;

  private static final int LAYOUT_EDIT_DISCUSS_DIALOG = 6;

  private static final int LAYOUT_PLAYERINTERACTIVELAYOUT = 7;

  private static final int LAYOUT_STATUSITEM = 8;

  /**
   * Keyed by R.layout value with a local constant as the value; the capacity of 8 matches the
   * eight put calls below.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(8);

  static {
    LAYOUT_ID_MAP.put(R.layout.classroom_activity, LAYOUT_CLASSROOM_ACTIVITY);
    LAYOUT_ID_MAP.put(R.layout.classroom_announcement_filter_item, LAYOUT_ANNOUNCEMENT_FILTER_ITEM);
    LAYOUT_ID_MAP.put(R.layout.classroom_course_recommend_item, LAYOUT_COURSE_RECOMMEND_ITEM);
    LAYOUT_ID_MAP.put(R.layout.classroom_course_recommend_teacher_item, LAYOUT_COURSE_RECOMMEND_TEACHER_ITEM);
    LAYOUT_ID_MAP.put(R.layout.classroom_discuss_item, LAYOUT_DISCUSS_ITEM);
    LAYOUT_ID_MAP.put(R.layout.classroom_edit_discuss_dialog, LAYOUT_EDIT_DISCUSS_DIALOG);
    LAYOUT_ID_MAP.put(R.layout.classroom_player_interactive_layout, LAYOUT_PLAYERINTERACTIVELAYOUT);
    LAYOUT_ID_MAP.put(R.layout.classroom_status_item, LAYOUT_STATUSITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five add calls, so the list is sized exactly for the
    // entries returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galtabex.camera.DataBinderMapperImpl());
    result.add(new com.galtabex.camera.DataBinderMapperImpl());
    result.add(new com.galtabex.camera.DataBinderMapperImpl());
    result.add(new com.galtabex.live.LiveDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 27 yields
    // null rather than an exception.
    return BrIds.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.classroom_discuss_item maps to 5 and reaches the LAYOUT_DISCUSS_ITEM case,
    // while a layout id absent from the table gives 0 and skips straight to the final return null.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag string; a known layout with any other tag throws
      // IllegalArgumentException naming the layout and the tag received, for example
      // "layout/classroom_status_item_1" on classroom_status_item.
      switch(localizedLayoutId) {
        case  LAYOUT_CLASSROOM_ACTIVITY: {
          if("layout/classroom_activity_0".equals(tag)) {
            return new ClassroomPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENT_FILTER_ITEM: {
          if("layout/classroom_announcement_filter_item_0".equals(tag)) {
            return new AnnouncementFilterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_announcement_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSE_RECOMMEND_ITEM: {
          if("layout/classroom_course_recommend_item_0".equals(tag)) {
            return new RecommendItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_course_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSE_RECOMMEND_TEACHER_ITEM: {
          if("layout/classroom_course_recommend_teacher_item_0".equals(tag)) {
            return new RecommendTeacherItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_course_recommend_teacher_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSS_ITEM: {
          if("layout/classroom_discuss_item_0".equals(tag)) {
            return new DiscussItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_discuss_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDIT_DISCUSS_DIALOG: {
          if("layout/classroom_edit_discuss_dialog_0".equals(tag)) {
            return new EditDiscussDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_edit_discuss_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERINTERACTIVELAYOUT: {
          if("layout/classroom_player_interactive_layout_0".equals(tag)) {
            return new PlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_player_interactive_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSITEM: {
          if("layout/classroom_status_item_0".equals(tag)) {
            return new StatusItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classroom_status_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from LAYOUT_ID_MAP, because every known case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers need to test only one
    // sentinel.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // The null check avoids a NullPointerException from unboxing when the tag is not in the table.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty or null array returns early, so views[0] is never read when no views are passed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // For a known layout only the first view's tag is examined, and a missing tag throws; every
    // path through this method ends by returning null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The key is the bindable-property id: 0 is "_all", and ids 1 to 27 follow in alphabetical order
   * of name, which gives the capacity of 28.
   */
  private static class BrIds {
    static final SparseArray<String> brNames = new SparseArray<String>(28);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "cameraOpened");
      brNames.put(2, "clickable");
      brNames.put(3, "ctime");
      brNames.put(4, "currServer");
      brNames.put(5, "data");
      brNames.put(6, "delayedPort");
      brNames.put(7, "discuss");
      brNames.put(8, "gag");
      brNames.put(9, "isJustShowTeacher");
      brNames.put(10, "isLive");
      brNames.put(11, "isLocked");
      brNames.put(12, "isPlayback");
      brNames.put(13, "isPlaybackOnline");
      brNames.put(14, "isTeacherOnline");
      brNames.put(15, "maxDelay");
      brNames.put(16, "micModel");
      brNames.put(17, "model");
      brNames.put(18, "onlineAudience");
      brNames.put(19, "recommend");
      brNames.put(20, "role");
      brNames.put(21, "selectCount");
      brNames.put(22, "selected");
      brNames.put(23, "showQuestion");
      brNames.put(24, "text");
      brNames.put(25, "time");
      brNames.put(26, "userName");
      brNames.put(27, "viewModel");
    }
  }

  /**
   * Each key is the exact string that getDataBinder compares against, so adding a layout means
   * updating LAYOUT_ID_MAP, the switch and this table together, or the tag lookup and the binder
   * lookup will disagree.
   */
  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(8);
    static {
      layoutIds.put("layout/classroom_activity_0", R.layout.classroom_activity);
      layoutIds.put("layout/classroom_announcement_filter_item_0", R.layout.classroom_announcement_filter_item);
      layoutIds.put("layout/classroom_course_recommend_item_0", R.layout.classroom_course_recommend_item);
      layoutIds.put("layout/classroom_course_recommend_teacher_item_0", R.layout.classroom_course_recommend_teacher_item);
      layoutIds.put("layout/classroom_discuss_item_0", R.layout.classroom_discuss_item);
      layoutIds.put("layout/classroom_edit_discuss_dialog_0", R.layout.classroom_edit_discuss_dialog);
      layoutIds.put("layout/classroom_player_interactive_layout_0", R.layout.classroom_player_interactive_layout);
      layoutIds.put("layout/classroom_status_item_0", R.layout.classroom_status_item);
    }
  }
}
