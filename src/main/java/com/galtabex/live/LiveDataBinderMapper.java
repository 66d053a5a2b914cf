/*
 * Turns inflated layout roots into their generated data-binding classes for the live module. A
 * layout resource id is first translated through LAYOUT_IDS into a small local index;
 * getDataBinder switches on that index, checks that the root view's tag names the same layout, and
 * constructs the matching binding, while unknown layouts yield null. getLayoutId performs the
 * reverse lookup from tag to resource id, and convertBrIdToString maps bindable-property ids to
 * names, both through lazily loaded holder tables. Adding a layout means updating the constant,
 * both tables and the switch together.
 */
package com.galtabex.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.camera.DataBinderMapperImpl;
import com.galtabex.live.binding.CameraContainerBindingImpl;
import com.galtabex.live.binding.CameraScrollBinding;
import com.galtabex.live.binding.ConfirmDialogBinding;
import com.galtabex.live.binding.DialogEditDiscussBindingImpl;
import com.galtabex.live.binding.DiscussItemBindingImpl;
import com.galtabex.live.binding.ExoPlayerBindingImpl;
import com.galtabex.live.binding.HandUpSpeakItemBinding;
import com.galtabex.live.binding.LayoutAnswerItemBindingImpl;
import com.galtabex.live.binding.LayoutSpeakBindingImpl;
import com.galtabex.live.binding.LayoutSpeakUsersBindingImpl;
import com.galtabex.live.databinding.LayoutPlayerBindingImpl;
import com.galtabex.live.binding.PermissionDiedDialogBindingImpl;
import com.galtabex.live.binding.PortInfoBinding;
import com.galtabex.live.binding.RequestPermissionBindingImpl;
import com.galtabex.live.binding.ServerIpItemBindingImpl;
import com.galtabex.live.binding.ServerItemBindingImpl;
import com.galtabex.live.binding.SpeakUsersItemBindingImpl;
import com.galtabex.live.binding.SpeakUsersItemLandBindingImpl;
import com.galtabex.live.binding.VideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveDataBinderMapper extends DataBinderMapper {

  /**
   * Local indices run from 1 to 19 with no gaps; 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder treats as an unknown layout.
   */
  private static final int LAYOUT_DIALOGEDITDISCUSS = 1;

  private static final int LAYOUT_LAYOUTANSWERITEM = 2;

  private static final int LAYOUT_LAYOUTCAMERACONTAINER = 3;

  private static final int LAYOUT_LAYOUTDIALOGPERMISSIONDIED = 4;

  private static final int LAYOUT_LAYOUTDIALOGPERMISSIONPRE = 5;

  private static final int LAYOUT_LAYOUTEXO = 6;

  private static final int LAYOUT_LAYOUTLIVEDISCUSSITEM = 7;

  private static final int LAYOUT_LAYOUTMICPANEL = 8;

  private static final int LAYOUT_LAYOUTMULTIVIDEO = 9;

  private static final int LAYOUT_LAYOUTPLAYER = 10;

  private static final int LAYOUT_LAYOUTREQUESTPERMISSION = 11;

  private static final int LAYOUT_LAYOUTSERVERIPITEM = 12;

  private static final int LAYOUT_LAYOUTSERVERITEM = 13;

  private static final int LAYOUT_LAYOUTSPEAK = 14;

  private static final int LAYOUT_LAYOUTSPEAKUSERS = 15;

  private static final int LAYOUT_LAYOUTSPEAKUSERSITEM = 16;

  private static final int LAYOUT_LAYOUTSPEAKUSERSITEMLAND = 17;

  private static final int LAYOUT_LAYOUTSTATISTICALPARENT = 18;

  private static final int LAYOUT_LAYOUTVIDEOITEM = 19;

  /**
   * Maps R.layout ids to the local indices above; its initial capacity of 19 matches the number of
   * entries put below.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(19);

  static {
    // Every layout here also needs a matching tag entry in LayoutTagHolder and a case in
    // getDataBinder; a layout put here without a case would have its index match nothing and
    // return null.
    LAYOUT_IDS.put(R.layout.dialog_edit_discuss, LAYOUT_DIALOGEDITDISCUSS);
    LAYOUT_IDS.put(R.layout.layout_answer_item, LAYOUT_LAYOUTANSWERITEM);
    LAYOUT_IDS.put(R.layout.layout_camera_container, LAYOUT_LAYOUTCAMERACONTAINER);
    LAYOUT_IDS.put(R.layout.layout_dialog_permission_died, LAYOUT_LAYOUTDIALOGPERMISSIONDIED);
    LAYOUT_IDS.put(R.layout.layout_dialog_permission_pre, LAYOUT_LAYOUTDIALOGPERMISSIONPRE);
    LAYOUT_IDS.put(R.layout.layout_exo, LAYOUT_LAYOUTEXO);
    LAYOUT_IDS.put(R.layout.layout_live_discuss_item, LAYOUT_LAYOUTLIVEDISCUSSITEM);
    LAYOUT_IDS.put(R.layout.layout_mic_panel, LAYOUT_LAYOUTMICPANEL);
    LAYOUT_IDS.put(R.layout.layout_multi_video, LAYOUT_LAYOUTMULTIVIDEO);
    LAYOUT_IDS.put(R.layout.layout_player, LAYOUT_LAYOUTPLAYER);
    LAYOUT_IDS.put(R.layout.layout_request_permission, LAYOUT_LAYOUTREQUESTPERMISSION);
    LAYOUT_IDS.put(R.layout.layout_server_ip_item, LAYOUT_LAYOUTSERVERIPITEM);
    LAYOUT_IDS.put(R.layout.layout_server_item, LAYOUT_LAYOUTSERVERITEM);
    LAYOUT_IDS.put(R.layout.layout_speak, LAYOUT_LAYOUTSPEAK);
    LAYOUT_IDS.put(R.layout.layout_speak_users, LAYOUT_LAYOUTSPEAKUSERS);
    LAYOUT_IDS.put(R.layout.layout_speak_users_item, LAYOUT_LAYOUTSPEAKUSERSITEM);
    LAYOUT_IDS.put(R.layout.layout_speak_users_item_land, LAYOUT_LAYOUTSPEAKUSERSITEMLAND);
    LAYOUT_IDS.put(R.layout.layout_statistical_parent, LAYOUT_LAYOUTSTATISTICALPARENT);
    LAYOUT_IDS.put(R.layout.layout_video_item, LAYOUT_LAYOUTVIDEOITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers this one declares as dependencies: the androidx base-adapters mapper, two
    // library mappers, and the camera module's DataBinderMapperImpl, which is the imported class
    // rather than one from this package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaldavio.superadapter.SuperAdapterDataBinderMapper());
    result.add(new com.jaldavio.supermvp.AppDataBinderMapper());
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // A layoutId not in the table yields 0 and falls through to return null; e.g. an id from
    // another module skips the whole switch.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
        // the root view of a known layout must carry its tag
        final Object tag = view.getTag();
        // A known layout whose root has no tag is an error, not a miss: it throws instead of
        // returning null as an unknown layout does.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag string for its own layout; any other tag, even one
        // belonging to another layout in this module, throws IllegalArgumentException naming the
        // expected layout and the received tag.
        switch(localizedLayoutId) {
            // Example: for R.layout.dialog_edit_discuss the table gives 1, and a root tagged
            // "layout/dialog_edit_discuss_0" yields a DialogEditDiscussBindingImpl.
            case  LAYOUT_DIALOGEDITDISCUSS: {
                if ("layout/dialog_edit_discuss_0".equals(tag)) {
                    return new DialogEditDiscussBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_discuss is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTANSWERITEM: {
                if ("layout/layout_answer_item_0".equals(tag)) {
                    return new LayoutAnswerItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_answer_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCAMERACONTAINER: {
                if ("layout/layout_camera_container_0".equals(tag)) {
                    // layout_camera_container is bound by CameraContainerBindingImpl, so renaming
                    // either side means keeping this case, the tag and LAYOUT_TAGS in step.
                    return new CameraContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_camera_container is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDIALOGPERMISSIONDIED: {
                if ("layout/layout_dialog_permission_died_0".equals(tag)) {
                    // layout_dialog_permission_died is bound by PermissionDiedDialogBindingImpl.
                    return new PermissionDiedDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_dialog_permission_died is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDIALOGPERMISSIONPRE: {
                if ("layout/layout_dialog_permission_pre_0".equals(tag)) {
                    // layout_dialog_permission_pre is bound by ConfirmDialogBinding, a class
                    // without the Impl suffix that most other cases use.
                    return new ConfirmDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_dialog_permission_pre is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXO: {
                if ("layout/layout_exo_0".equals(tag)) {
                    // layout_exo is bound by ExoPlayerBindingImpl.
                    return new ExoPlayerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_exo is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLIVEDISCUSSITEM: {
                if ("layout/layout_live_discuss_item_0".equals(tag)) {
                    // layout_live_discuss_item is bound by DiscussItemBindingImpl, without the
                    // layout_live prefix.
                    return new DiscussItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_discuss_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMICPANEL: {
                if ("layout/layout_mic_panel_0".equals(tag)) {
                    // layout_mic_panel is bound by HandUpSpeakItemBinding, another class without
                    // the Impl suffix.
                    return new HandUpSpeakItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mic_panel is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMULTIVIDEO: {
                if ("layout/layout_multi_video_0".equals(tag)) {
                    // layout_multi_video is bound by CameraScrollBinding.
                    return new CameraScrollBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_multi_video is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPLAYER: {
                if ("layout/layout_player_0".equals(tag)) {
                    // Unlike the other bindings, LayoutPlayerBindingImpl is imported from the
                    // com.galtabex.live.databinding package rather than com.galtabex.live.binding.
                    return new LayoutPlayerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_player is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTREQUESTPERMISSION: {
                if ("layout/layout_request_permission_0".equals(tag)) {
                    // layout_request_permission is bound by RequestPermissionBindingImpl, separate
                    // from the two layout_dialog_permission layouts handled above.
                    return new RequestPermissionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_request_permission is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSERVERIPITEM: {
                if ("layout/layout_server_ip_item_0".equals(tag)) {
                    // layout_server_ip_item and layout_server_item have separate tags and
                    // bindings, so a root tagged for one fails the other's check.
                    return new ServerIpItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_server_ip_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSERVERITEM: {
                if ("layout/layout_server_item_0".equals(tag)) {
                    return new ServerItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_server_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSPEAK: {
                if ("layout/layout_speak_0".equals(tag)) {
                    return new LayoutSpeakBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_speak is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSPEAKUSERS: {
                if ("layout/layout_speak_users_0".equals(tag)) {
                    // layout_speak_users is distinct from layout_speak and from its item layouts;
                    // each tag must match exactly, so a shared prefix never matches.
                    return new LayoutSpeakUsersBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_speak_users is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSPEAKUSERSITEM: {
                if ("layout/layout_speak_users_item_0".equals(tag)) {
                    return new SpeakUsersItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_speak_users_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSPEAKUSERSITEMLAND: {
                if ("layout/layout_speak_users_item_land_0".equals(tag)) {
                    // The _land variant has its own layout id, index and binding, separate from
                    // layout_speak_users_item.
                    return new SpeakUsersItemLandBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_speak_users_item_land is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSTATISTICALPARENT: {
                if ("layout/layout_statistical_parent_0".equals(tag)) {
                    // layout_statistical_parent is bound by PortInfoBinding; searching for the
                    // layout name will not lead to this class.
                    return new PortInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_statistical_parent is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVIDEOITEM: {
                if ("layout/layout_video_item_0".equals(tag)) {
                    // Last case; index 19 equals the table size, so a new layout would take 20.
                    return new VideoItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_item is invalid. Received: " + tag);
            }
        }
    }
    // Reached for any layout not registered in LAYOUT_IDS; a registered one either returns from
    // its case or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unregistered tag both yield 0; e.g. "layout/layout_exo_0" yields
    // R.layout.layout_exo, while "layout/layout_exo_1" yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.LAYOUT_TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0–13, since SparseArray.get returns null for missing keys;
    // e.g. 9 gives "model".
    String localVal = BrNameHolder.BR_NAMES.get(localId);
    return localVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View[] views, int layoutId) {
    // for a known layout the first of the given views must carry a tag
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

    /**
     * Holding the table in a nested class defers building it until getLayoutId first reads it, per
     * Java's class initialisation on first use.
     */
    private static class LayoutTagHolder {

        /**
         * Keys are the root-view tags also checked in getDataBinder; values are the R.layout ids,
         * the reverse of the pairing used there.
         */
        static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(19);

        static {
            LAYOUT_TAGS.put("layout/dialog_edit_discuss_0", R.layout.dialog_edit_discuss);
            LAYOUT_TAGS.put("layout/layout_answer_item_0", R.layout.layout_answer_item);
            LAYOUT_TAGS.put("layout/layout_camera_container_0", R.layout.layout_camera_container);
            LAYOUT_TAGS.put("layout/layout_dialog_permission_died_0", R.layout.layout_dialog_permission_died);
            LAYOUT_TAGS.put("layout/layout_dialog_permission_pre_0", R.layout.layout_dialog_permission_pre);
            LAYOUT_TAGS.put("layout/layout_exo_0", R.layout.layout_exo);
            LAYOUT_TAGS.put("layout/layout_live_discuss_item_0", R.layout.layout_live_discuss_item);
            LAYOUT_TAGS.put("layout/layout_mic_panel_0", R.layout.layout_mic_panel);
            LAYOUT_TAGS.put("layout/layout_multi_video_0", R.layout.layout_multi_video);
            LAYOUT_TAGS.put("layout/layout_player_0", R.layout.layout_player);
            LAYOUT_TAGS.put("layout/layout_request_permission_0", R.layout.layout_request_permission);
            LAYOUT_TAGS.put("layout/layout_server_ip_item_0", R.layout.layout_server_ip_item);
            LAYOUT_TAGS.put("layout/layout_server_item_0", R.layout.layout_server_item);
            LAYOUT_TAGS.put("layout/layout_speak_0", R.layout.layout_speak);
            LAYOUT_TAGS.put("layout/layout_speak_users_0", R.layout.layout_speak_users);
            LAYOUT_TAGS.put("layout/layout_speak_users_item_0", R.layout.layout_speak_users_item);
            LAYOUT_TAGS.put("layout/layout_speak_users_item_land_0", R.layout.layout_speak_users_item_land);
            LAYOUT_TAGS.put("layout/layout_statistical_parent_0", R.layout.layout_statistical_parent);
            LAYOUT_TAGS.put("layout/layout_video_item_0", R.layout.layout_video_item);
        }
    }
    /**
     * Also initialised only on first access, when convertBrIdToString first runs.
     */
    private static class BrNameHolder {

        /**
         * Ids 0 to 13 map to bindable-property names, with 0 holding "_all"; capacity 14 matches
         * the entries.
         */
        static final SparseArray<String> BR_NAMES = new SparseArray<String>(14);

        static {
            BR_NAMES.put(0, "_all");
            BR_NAMES.put(1, "cameraOpened");
            BR_NAMES.put(2, "currServer");
            BR_NAMES.put(3, "data");
            BR_NAMES.put(4, "delayedPort");
            BR_NAMES.put(5, "discuss");
            BR_NAMES.put(6, "gag");
            BR_NAMES.put(7, "maxDelay");
            BR_NAMES.put(8, "micModel");
            BR_NAMES.put(9, "model");
            BR_NAMES.put(10, "selectCount");
            BR_NAMES.put(11, "selected");
            BR_NAMES.put(12, "text");
            BR_NAMES.put(13, "time");
        }
    }
}
