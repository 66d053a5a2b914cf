/*
 * Maps this module's layout resources to their binding classes and bindable property ids to their
 * names. getLayoutId turns a root view's tag string into an R.layout id through
 * InnerLayoutIdLookup. getDataBinder takes such an id, turns it into a local number from 1 to 48
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the one string expected for
 * that number, and constructs the matching binding; ids it does not know give null.
 * convertBrIdToString reads a separate id-to-name table in InnerBrLookup, and collectDependencies
 * returns six other mapper instances. All three tables are filled once in static initializers and
 * only read afterwards.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.AdapterChooserBindingImpl;
import com.zenletia.galtabex.binding.BottomDialogBindingImpl;
import com.zenletia.galtabex.binding.ChooserSelectBindingImpl;
import com.zenletia.galtabex.binding.CommentInputBindingImpl;
import com.zenletia.galtabex.binding.CommonFrameLayoutBindingImpl;
import com.zenletia.galtabex.binding.CommonPtrListBindingImpl;
import com.zenletia.galtabex.binding.ConfirmDialogBindingImpl;
import com.zenletia.galtabex.binding.ConnectFeedBinding;
import com.zenletia.galtabex.binding.DataPartItemBindingImpl;
import com.zenletia.galtabex.binding.DayItemBinding;
import com.zenletia.galtabex.binding.DayLessonShareBindingImpl;
import com.zenletia.galtabex.binding.DialogDaylessonHelpBinding;
import com.zenletia.galtabex.binding.DownloadCourseListItemBindingImpl;
import com.zenletia.galtabex.binding.DownloadingBinding;
import com.zenletia.galtabex.binding.EmptyPageBinding;
import com.zenletia.galtabex.binding.ExpressManagerChildBindingImpl;
import com.zenletia.galtabex.binding.FeedbackFormBindingImpl;
import com.zenletia.galtabex.binding.LoadingStateBinding;
import com.zenletia.galtabex.binding.FragTabListBindingImpl;
import com.zenletia.galtabex.binding.GridDialogBindingImpl;
import com.zenletia.galtabex.binding.ItemIconTitleBinding;
import com.zenletia.galtabex.binding.ItemIconTitleBindingImpl;
import com.zenletia.galtabex.binding.ItemShareBinding;
import com.zenletia.galtabex.binding.LayoutBottomDialogItemBinding;
import com.zenletia.galtabex.binding.LayoutUserProtocolBinding;
import com.zenletia.galtabex.binding.LessonDetailActivityBinding;
import com.zenletia.galtabex.binding.LessonVisibilityBinding;
import com.zenletia.galtabex.binding.ListFooterBinding;
import com.zenletia.galtabex.binding.LivePlayerBinding;
import com.zenletia.galtabex.binding.LogoutConfirmBinding;
import com.zenletia.galtabex.binding.MediaPlayerBindingLandImpl;
import com.zenletia.galtabex.binding.MyCommentEditBindingImpl;
import com.zenletia.galtabex.binding.PaddingLayoutBindingImpl;
import com.zenletia.galtabex.binding.PartItemBinding;
import com.zenletia.galtabex.binding.PlayerFeedbackBinding;
import com.zenletia.galtabex.binding.PlayerRoleBinding;
import com.zenletia.galtabex.binding.ProtocolBinding;
import com.zenletia.galtabex.binding.RenameNicknameBindingImpl;
import com.zenletia.galtabex.binding.ShareDialogBindingImpl;
import com.zenletia.galtabex.binding.SingleFrameBinding;
import com.zenletia.galtabex.binding.SingleTextBindingImpl;
import com.zenletia.galtabex.binding.SpeedListBindingImpl;
import com.zenletia.galtabex.binding.StorageLocationItemBindingImpl;
import com.zenletia.galtabex.binding.SubscribeSuccessBindingImpl;
import com.zenletia.galtabex.binding.TitleBarBindingImpl;
import com.zenletia.galtabex.binding.ToastTipBindingImpl;
import com.zenletia.galtabex.binding.ToastWarningBindingImpl;
import com.zenletia.galtabex.binding.VideoPlayerBindingImpl;
import com.zenletia.galtabex.binding.ViewEmptyPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every method reads only the static tables, so any two instances
 * answer alike. Layouts are resolved in two steps, resource id to a small local id and then local
 * id to a switch case, so the case labels are the private constants below, which are compile-time
 * constants as case labels require.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 48 with no gaps and no zero. Zero is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads that 0 as a layout
   * outside this module. A new layout needs four things to stay in step: a constant above 0, a put
   * in the static block, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTYCONNECTWE = 1;

  private static final int LAYOUT_ACTYDATAPARTITEMLAYOUT = 2;

  private static final int LAYOUT_ACTYDATAPARTMANAGERITEMLAYOUT = 3;

  private static final int LAYOUT_ACTYFRAGMENTLAYOUT = 4;

  private static final int LAYOUT_ACTYFRAGMENTPADDINGLAYOUT = 5;

  private static final int LAYOUT_ACTYMEDIAPLAYER = 6;

  private static final int LAYOUT_ACTYPARTLAYOUT = 7;

  private static final int LAYOUT_ACTYRENAMENICKNAMELAYOUT = 8;

  private static final int LAYOUT_ACTYSTORAGELOCATIONITEM = 9;

  private static final int LAYOUT_COMMONFRAMELAYOUT = 10;

  private static final int LAYOUT_DIALOGCOMMONCONFIRMLAYOUT = 11;

  private static final int LAYOUT_DIALOGDAYLESSONHELP = 12;

  private static final int LAYOUT_DIALOGLOGOUTLAYOUT = 13;

  private static final int LAYOUT_DIALOGSUBSCRIBESUCCESSLAYOUT = 14;

  private static final int LAYOUT_FRAGDOWNLOADCOURSELISTITEMLAYOUT = 15;

  private static final int LAYOUT_FRAGDOWNLOADLAYOUT = 16;

  private static final int LAYOUT_FRAGPLAYERLAYOUT = 17;

  private static final int LAYOUT_FRAGTABLISTLAYOUT = 18;

  private static final int LAYOUT_ITEMLANDSHARE = 19;

  private static final int LAYOUT_ITEMPORTSHARE = 20;

  private static final int LAYOUT_LAYOUTACTYFEEDBACK = 21;

  private static final int LAYOUT_LAYOUTBASEACTIONBARACTIVITY = 22;

  private static final int LAYOUT_LAYOUTBASELIST = 23;

  private static final int LAYOUT_LAYOUTBOTTOMDIALOG = 24;

  private static final int LAYOUT_LAYOUTBOTTOMDIALOGITEM = 25;

  private static final int LAYOUT_LAYOUTDAYITEM = 26;

  private static final int LAYOUT_LAYOUTDAYLESSONSHARE = 27;

  private static final int LAYOUT_LAYOUTDETAILCOMMENTDIALOG = 28;

  private static final int LAYOUT_LAYOUTDISCUSSITEM = 29;

  private static final int LAYOUT_LAYOUTFINISHANIM = 30;

  private static final int LAYOUT_LAYOUTINPUTDIALOG = 31;

  private static final int LAYOUT_LAYOUTLIVEMENUPOP = 32;

  private static final int LAYOUT_LAYOUTSHARELANDDIALOG = 33;

  private static final int LAYOUT_LAYOUTSHAREPORTDIALOG = 34;

  private static final int LAYOUT_LAYOUTSPEEDLIST = 35;

  private static final int LAYOUT_LAYOUTSPEEDSPINNERITEM = 36;

  private static final int LAYOUT_LAYOUTTOASTWARNING = 37;

  private static final int LAYOUT_LAYOUTUSERPROTOCOL = 38;

  private static final int LAYOUT_LAYOUTUSERPROTOCOLNEW = 39;

  private static final int LAYOUT_LAYOUTVHEXPRESSMANAGERCHILD = 40;

  private static final int LAYOUT_LAYOUTVIEWEMPTYPAGE = 41;

  private static final int LAYOUT_LAYOUTVIEWERRORPAGE = 42;

  private static final int LAYOUT_LAYOUTVIEWLOADINGPAGE = 43;

  /**
   * Which binding class a local id yields is set by the switch alone, and the names do not line
   * up: id 44 (toast) yields ToastTipBindingImpl, while id 45 (toast_tip) yields ItemShareBinding,
   * so go by the case, not by the names, when editing.
   */
  private static final int LAYOUT_TOAST = 44;

  private static final int LAYOUT_TOASTTIP = 45;

  private static final int LAYOUT_VIEWADAPTERCHOOSERLAYOUT = 46;

  private static final int LAYOUT_VIEWCOMMONTITLELAYOUT = 47;

  /**
   * 48 is the highest local id and also the entry count used to size the lookup below; a
   * SparseIntArray still grows past its initial size, so the number is only a capacity hint.
   */
  private static final int LAYOUT_VIEWLISTFOOTER = 48;

  /**
   * Translates R.layout ids to the local ids above. Java runs static initializers in source order,
   * so this field has to be declared and set before the static block that fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put pairs one resource id with one local id, and every key must be distinct:
    // SparseIntArray.put replaces the value under an existing key, so a repeated key would leave
    // the earlier local id unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_connect_we, LAYOUT_ACTYCONNECTWE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_data_part_item_layout, LAYOUT_ACTYDATAPARTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_data_part_manager_item_layout, LAYOUT_ACTYDATAPARTMANAGERITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_fragment_layout, LAYOUT_ACTYFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_fragment_padding_layout, LAYOUT_ACTYFRAGMENTPADDINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_media_player, LAYOUT_ACTYMEDIAPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_part_layout, LAYOUT_ACTYPARTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_rename_nickname_layout, LAYOUT_ACTYRENAMENICKNAMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acty_storage_location_item, LAYOUT_ACTYSTORAGELOCATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_frame_layout, LAYOUT_COMMONFRAMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_confirm_layout, LAYOUT_DIALOGCOMMONCONFIRMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daylesson_help, LAYOUT_DIALOGDAYLESSONHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_layout, LAYOUT_DIALOGLOGOUTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe_success_layout, LAYOUT_DIALOGSUBSCRIBESUCCESSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_download_course_list_item_layout, LAYOUT_FRAGDOWNLOADCOURSELISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_download_layout, LAYOUT_FRAGDOWNLOADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_player_layout, LAYOUT_FRAGPLAYERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_tab_list_layout, LAYOUT_FRAGTABLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_land_share, LAYOUT_ITEMLANDSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_port_share, LAYOUT_ITEMPORTSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_acty_feed_back, LAYOUT_LAYOUTACTYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_actionbar_activity, LAYOUT_LAYOUTBASEACTIONBARACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_list, LAYOUT_LAYOUTBASELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_dialog, LAYOUT_LAYOUTBOTTOMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_dialog_item, LAYOUT_LAYOUTBOTTOMDIALOGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_day_item, LAYOUT_LAYOUTDAYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_day_lesson_share, LAYOUT_LAYOUTDAYLESSONSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_comment_dialog, LAYOUT_LAYOUTDETAILCOMMENTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discuss_item, LAYOUT_LAYOUTDISCUSSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_finish_anim, LAYOUT_LAYOUTFINISHANIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input_dialog, LAYOUT_LAYOUTINPUTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_menu_pop, LAYOUT_LAYOUTLIVEMENUPOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_land_dialog, LAYOUT_LAYOUTSHARELANDDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_port_dialog, LAYOUT_LAYOUTSHAREPORTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_speed_list, LAYOUT_LAYOUTSPEEDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_speed_spinner_item, LAYOUT_LAYOUTSPEEDSPINNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_warning, LAYOUT_LAYOUTTOASTWARNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_protocol, LAYOUT_LAYOUTUSERPROTOCOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_protocol_new, LAYOUT_LAYOUTUSERPROTOCOLNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vh_express_manager_child, LAYOUT_LAYOUTVHEXPRESSMANAGERCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_empty_page, LAYOUT_LAYOUTVIEWEMPTYPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_error_page, LAYOUT_LAYOUTVIEWERRORPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_loading_page, LAYOUT_LAYOUTVIEWLOADINGPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast, LAYOUT_TOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_tip, LAYOUT_TOASTTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_adapter_chooser_layout, LAYOUT_VIEWADAPTERCHOOSERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_title_layout, LAYOUT_VIEWCOMMONTITLELAYOUT);
        // There are 48 puts, one per switch case. A layout left out of this block is treated as
        // outside the module, and getDataBinder returns null for it even when its case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_footer, LAYOUT_VIEWLISTFOOTER);
      }

  /**
   * Returns a new list holding six new mapper instances on every call: the base adapters mapper
   * from the data binding library and mappers of five other modules. Nothing is cached here, so a
   * caller that needs the same instances again has to keep the list.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the six adds below, so the list never has to grow.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.galtabex.camera.DataBinderMapperImpl());
        result.add(new com.galtabex.classroom.ClassroomDataBinderMapper());
        result.add(new com.galtabex.live.LiveDataBinderMapper());
        result.add(new com.jaldavio.supermvp.AppDataBinderMapper());
        result.add(new com.jaldavio.superadapter.SuperAdapterDataBinderMapper());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. Outcomes: null for an id outside
   * INTERNAL_LAYOUT_ID_LOOKUP; a new binding when the id is known and the tag matches;
   * RuntimeException when the tag is null; IllegalArgumentException when the tag is present but
   * not the one string expected for that id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so an id from another module or an
    // unrelated resource gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids put in the static block get past this check. For any other id neither the view nor
    // its tag is read, so even a null view gives null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison in the chosen case.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch with a plain RuntimeException, so no case ever
      // sees null; a non-null tag of any type reaches the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares using the literal's equals, so a non-String tag, or the tag of another
      // layout, never matches and ends in that case's IllegalArgumentException. Example: layoutId
      // R.layout.toast maps to 44; tag "layout/toast_0" returns a new ToastTipBindingImpl, while
      // tag "layout/toast_tip_0" throws "The tag for toast is invalid. Received:
      // layout/toast_tip_0".
      switch(localizedLayoutId) {
        // Every case ends by returning or throwing, so control never falls through into the next
        // case.
        case  LAYOUT_ACTYCONNECTWE: {
          if ("layout/acty_connect_we_0".equals(tag)) {
            return new ConnectFeedBinding(bindingComponent, view);
          }
          // The message names the layout that layoutId selected, not the layout the tag belongs
          // to, and appends the tag's string form, which is the only clue to what the view really
          // holds.
          throw new IllegalArgumentException("The tag for acty_connect_we is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTYDATAPARTITEMLAYOUT: {
          if ("layout/acty_data_part_item_layout_0".equals(tag)) {
            return new DataPartItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_data_part_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTYDATAPARTMANAGERITEMLAYOUT: {
          if ("layout/acty_data_part_manager_item_layout_0".equals(tag)) {
            return new PartItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_data_part_manager_item_layout is invalid. Received: " + tag);
        }
        // acty_fragment_layout yields SingleFrameBinding and acty_fragment_padding_layout yields
        // PaddingLayoutBindingImpl; the two are told apart only by resource id and tag, so passing
        // one layout's id with the other's view throws here.
        case  LAYOUT_ACTYFRAGMENTLAYOUT: {
          if ("layout/acty_fragment_layout_0".equals(tag)) {
            return new SingleFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTYFRAGMENTPADDINGLAYOUT: {
          if ("layout/acty_fragment_padding_layout_0".equals(tag)) {
            return new PaddingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_fragment_padding_layout is invalid. Received: " + tag);
        }
        // acty_media_player is the one layout here with two folder variants. Both share one
        // R.layout id and one local id (6). The tag decides the class: "layout/..." gives
        // VideoPlayerBindingImpl and "layout-land/..." gives MediaPlayerBindingLandImpl. Any other tag
        // for id 6 throws.
        case  LAYOUT_ACTYMEDIAPLAYER: {
          if ("layout/acty_media_player_0".equals(tag)) {
            return new VideoPlayerBindingImpl(bindingComponent, view);
          }
          // Example: getLayoutId("layout-land/acty_media_player_0") returns
          // R.layout.acty_media_player. That id looks up to 6 here, and this branch returns
          // MediaPlayerBindingLandImpl.
          if ("layout-land/acty_media_player_0".equals(tag)) {
            return new MediaPlayerBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTYPARTLAYOUT: {
          if ("layout/acty_part_layout_0".equals(tag)) {
            return new AdapterChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_part_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTYRENAMENICKNAMELAYOUT: {
          if ("layout/acty_rename_nickname_layout_0".equals(tag)) {
            return new RenameNicknameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_rename_nickname_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTYSTORAGELOCATIONITEM: {
          if ("layout/acty_storage_location_item_0".equals(tag)) {
            return new StorageLocationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acty_storage_location_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAMELAYOUT: {
          if ("layout/common_frame_layout_0".equals(tag)) {
            return new CommonFrameLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_frame_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONCONFIRMLAYOUT: {
          if ("layout/dialog_common_confirm_layout_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_confirm_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAYLESSONHELP: {
          if ("layout/dialog_daylesson_help_0".equals(tag)) {
            return new DialogDaylessonHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daylesson_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUTLAYOUT: {
          if ("layout/dialog_logout_layout_0".equals(tag)) {
            return new LogoutConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIBESUCCESSLAYOUT: {
          if ("layout/dialog_subscribe_success_layout_0".equals(tag)) {
            return new SubscribeSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscribe_success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDOWNLOADCOURSELISTITEMLAYOUT: {
          if ("layout/frag_download_course_list_item_layout_0".equals(tag)) {
            return new DownloadCourseListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_download_course_list_item_layout is invalid. Received: " + tag);
        }
        // Example: a view tagged "layout/frag_download_layout_0" with layoutId
        // R.layout.frag_download_layout maps to 16 and gets a new DownloadingBinding; the same
        // view passed with R.layout.frag_player_layout reaches case 17 and throws.
        case  LAYOUT_FRAGDOWNLOADLAYOUT: {
          if ("layout/frag_download_layout_0".equals(tag)) {
            return new DownloadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPLAYERLAYOUT: {
          if ("layout/frag_player_layout_0".equals(tag)) {
            return new LivePlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_player_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGTABLISTLAYOUT: {
          if ("layout/frag_tab_list_layout_0".equals(tag)) {
            return new FragTabListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_tab_list_layout is invalid. Received: " + tag);
        }
        // item_land_share yields ItemIconTitleBinding and item_port_share, next, yields
        // ItemIconTitleBindingImpl. Both tags use the default layout folder, so the choice between
        // the two classes rests on the resource id alone.
        case  LAYOUT_ITEMLANDSHARE: {
          if ("layout/item_land_share_0".equals(tag)) {
            return new ItemIconTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_land_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPORTSHARE: {
          if ("layout/item_port_share_0".equals(tag)) {
            return new ItemIconTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_port_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTYFEEDBACK: {
          if ("layout/layout_acty_feed_back_0".equals(tag)) {
            return new FeedbackFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_acty_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEACTIONBARACTIVITY: {
          if ("layout/layout_base_actionbar_activity_0".equals(tag)) {
            return new LessonDetailActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_actionbar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASELIST: {
          if ("layout/layout_base_list_0".equals(tag)) {
            return new CommonPtrListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_list is invalid. Received: " + tag);
        }
        // The bottom dialog (24) and its item (25) are separate layouts. The item's tag starts
        // with the dialog's name yet never satisfies this case, because equals compares the whole
        // string.
        case  LAYOUT_LAYOUTBOTTOMDIALOG: {
          if ("layout/layout_bottom_dialog_0".equals(tag)) {
            return new BottomDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMDIALOGITEM: {
          if ("layout/layout_bottom_dialog_item_0".equals(tag)) {
            return new LayoutBottomDialogItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAYITEM: {
          if ("layout/layout_day_item_0".equals(tag)) {
            return new DayItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAYLESSONSHARE: {
          if ("layout/layout_day_lesson_share_0".equals(tag)) {
            return new DayLessonShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_day_lesson_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILCOMMENTDIALOG: {
          if ("layout/layout_detail_comment_dialog_0".equals(tag)) {
            return new MyCommentEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCUSSITEM: {
          if ("layout/layout_discuss_item_0".equals(tag)) {
            return new PlayerRoleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_discuss_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFINISHANIM: {
          if ("layout/layout_finish_anim_0".equals(tag)) {
            return new LoadingStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_finish_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINPUTDIALOG: {
          if ("layout/layout_input_dialog_0".equals(tag)) {
            return new CommentInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEMENUPOP: {
          if ("layout/layout_live_menu_pop_0".equals(tag)) {
            return new PlayerFeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_menu_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARELANDDIALOG: {
          if ("layout/layout_share_land_dialog_0".equals(tag)) {
            return new GridDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_land_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREPORTDIALOG: {
          if ("layout/layout_share_port_dialog_0".equals(tag)) {
            return new ShareDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_port_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPEEDLIST: {
          if ("layout/layout_speed_list_0".equals(tag)) {
            return new SpeedListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_speed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPEEDSPINNERITEM: {
          if ("layout/layout_speed_spinner_item_0".equals(tag)) {
            return new SingleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_speed_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOASTWARNING: {
          if ("layout/layout_toast_warning_0".equals(tag)) {
            return new ToastWarningBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_toast_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERPROTOCOL: {
          if ("layout/layout_user_protocol_0".equals(tag)) {
            return new LayoutUserProtocolBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERPROTOCOLNEW: {
          if ("layout/layout_user_protocol_new_0".equals(tag)) {
            return new ProtocolBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_protocol_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVHEXPRESSMANAGERCHILD: {
          if ("layout/layout_vh_express_manager_child_0".equals(tag)) {
            return new ExpressManagerChildBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vh_express_manager_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEWEMPTYPAGE: {
          if ("layout/layout_view_empty_page_0".equals(tag)) {
            return new ViewEmptyPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_empty_page is invalid. Received: " + tag);
        }
        // layout_view_error_page yields EmptyPageBinding, while layout_view_empty_page above
        // yields ViewEmptyPageBindingImpl; the class for each id is fixed here, whatever the names
        // suggest.
        case  LAYOUT_LAYOUTVIEWERRORPAGE: {
          if ("layout/layout_view_error_page_0".equals(tag)) {
            return new EmptyPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEWLOADINGPAGE: {
          if ("layout/layout_view_loading_page_0".equals(tag)) {
            return new LessonVisibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_loading_page is invalid. Received: " + tag);
        }
        case  LAYOUT_TOAST: {
          if ("layout/toast_0".equals(tag)) {
            return new ToastTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTTIP: {
          if ("layout/toast_tip_0".equals(tag)) {
            return new ItemShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toast_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADAPTERCHOOSERLAYOUT: {
          if ("layout/view_adapter_chooser_layout_0".equals(tag)) {
            return new ChooserSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_adapter_chooser_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONTITLELAYOUT: {
          if ("layout/view_common_title_layout_0".equals(tag)) {
            return new TitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_common_title_layout is invalid. Received: " + tag);
        }
        // Last case, local id 48. A local id put in the lookup but given no case here falls out of
        // the switch and returns null instead of throwing.
        case  LAYOUT_VIEWLISTFOOTER: {
          if ("layout/view_list_footer_0".equals(tag)) {
            return new ListFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_list_footer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because all 48 local ids have a case and each case
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It uses the same lookup and null-tag check as the single-view method but
   * has no cases, so for a known id it checks only that the first view is tagged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the id lookup, so the tag check never runs for it.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; 0 means the id is not one of this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this method returns null for any input it
    // accepts.
    return null;
  }

  /**
   * Turns a root tag string into an R.layout id that getDataBinder accepts as layoutId. Example:
   * "layout/toast_0" gives R.layout.toast, while any string not listed in InnerLayoutIdLookup
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns the same 0 as an unknown tag without touching InnerLayoutIdLookup, so
    // that class is not loaded by this call.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case sensitive, so both the folder prefix and the trailing _0 must be
    // present.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which maps to 0; resource ids are never 0, so callers can read it
    // as not found. Unboxing happens only after the null check, which keeps a missing key from
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the bindable property name for a numeric id. Ids outside 0 to 57 give null, because
   * SparseArray.get returns null for a missing key. Example: 52 gives "title" and 58 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here loads and fills InnerBrLookup; until then the table does not exist.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keeps the id-to-name table in a nested class, so Java builds it on first use from
   * convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 58 matches the entries, ids 0 to 57 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(58);

    static {
      // Id 0 maps to "_all", the name the data binding library uses for a change to every
      // property. Ids 1 to 57 follow their names in character-code order. Keys are put in
      // ascending order, so each put lands at the end of the sorted key array.
      sKeys.put(0, "_all");
      sKeys.put(1, "cameraOpened");
      sKeys.put(2, "clickable");
      sKeys.put(3, "content");
      sKeys.put(4, "course");
      sKeys.put(5, "ctime");
      sKeys.put(6, "currServer");
      sKeys.put(7, "currentTime");
      sKeys.put(8, "data");
      sKeys.put(9, "day");
      sKeys.put(10, "delayedPort");
      sKeys.put(11, "discuss");
      sKeys.put(12, "downloadStatus");
      sKeys.put(13, "downloadingCount");
      sKeys.put(14, "editable");
      sKeys.put(15, "enabled");
      sKeys.put(16, "flag");
      sKeys.put(17, "freeBrain");
      sKeys.put(18, "gag");
      sKeys.put(19, "gestureForword");
      sKeys.put(20, "gestureForwordStr");
      sKeys.put(21, "gestureVisible");
      sKeys.put(22, "isJustShowTeacher");
      sKeys.put(23, "isLive");
      sKeys.put(24, "isLocked");
      sKeys.put(25, "isPlayback");
      sKeys.put(26, "isPlaybackOnline");
      sKeys.put(27, "isPlaying");
      sKeys.put(28, "isTeacherOnline");
      sKeys.put(29, "maxDelay");
      sKeys.put(30, "micModel");
      sKeys.put(31, "model");
      sKeys.put(32, "onlineAudience");
      sKeys.put(33, "partItem");
      sKeys.put(34, "progress");
      sKeys.put(35, "qqVisible");
      sKeys.put(36, "recommend");
      sKeys.put(37, "role");
      sKeys.put(38, "selectCount");
      sKeys.put(39, "selected");
      sKeys.put(40, "selectedLocation");
      sKeys.put(41, "shared");
      sKeys.put(42, "showImg");
      sKeys.put(43, "showMediaController");
      sKeys.put(44, "showMsg");
      sKeys.put(45, "showQuestion");
      sKeys.put(46, "showShareBtn");
      sKeys.put(47, "storageLocation");
      sKeys.put(48, "storageName");
      sKeys.put(49, "systemLocation");
      sKeys.put(50, "text");
      sKeys.put(51, "time");
      sKeys.put(52, "title");
      sKeys.put(53, "titleData");
      sKeys.put(54, "totalBrain");
      sKeys.put(55, "totalTime");
      sKeys.put(56, "userName");
      // The highest id, 57; any larger id falls outside the table and gives null.
      sKeys.put(57, "viewModel");
    }
  }

  /**
   * Maps root tag strings to R.layout ids for getLayoutId. It is nested for the same lazy loading
   * as InnerBrLookup, so it is filled on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 49 entries: one for each of the 48 layouts in INTERNAL_LAYOUT_ID_LOOKUP, plus a second tag
     * for acty_media_player.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key is a layout folder, a slash, the layout name and the suffix _0. The same strings
      // appear as literals in getDataBinder, and the two must stay in step: a tag that is listed
      // here but not accepted by its switch case makes getDataBinder throw.
      sKeys.put("layout/acty_connect_we_0", R.layout.acty_connect_we);
      sKeys.put("layout/acty_data_part_item_layout_0", R.layout.acty_data_part_item_layout);
      sKeys.put("layout/acty_data_part_manager_item_layout_0", R.layout.acty_data_part_manager_item_layout);
      sKeys.put("layout/acty_fragment_layout_0", R.layout.acty_fragment_layout);
      sKeys.put("layout/acty_fragment_padding_layout_0", R.layout.acty_fragment_padding_layout);
      sKeys.put("layout/acty_media_player_0", R.layout.acty_media_player);
      // This is the only pair of keys sharing a value, so the map holds 49 keys but 48 distinct
      // ids.
      sKeys.put("layout-land/acty_media_player_0", R.layout.acty_media_player);
      sKeys.put("layout/acty_part_layout_0", R.layout.acty_part_layout);
      sKeys.put("layout/acty_rename_nickname_layout_0", R.layout.acty_rename_nickname_layout);
      sKeys.put("layout/acty_storage_location_item_0", R.layout.acty_storage_location_item);
      sKeys.put("layout/common_frame_layout_0", R.layout.common_frame_layout);
      sKeys.put("layout/dialog_common_confirm_layout_0", R.layout.dialog_common_confirm_layout);
      sKeys.put("layout/dialog_daylesson_help_0", R.layout.dialog_daylesson_help);
      sKeys.put("layout/dialog_logout_layout_0", R.layout.dialog_logout_layout);
      sKeys.put("layout/dialog_subscribe_success_layout_0", R.layout.dialog_subscribe_success_layout);
      sKeys.put("layout/frag_download_course_list_item_layout_0", R.layout.frag_download_course_list_item_layout);
      sKeys.put("layout/frag_download_layout_0", R.layout.frag_download_layout);
      sKeys.put("layout/frag_player_layout_0", R.layout.frag_player_layout);
      sKeys.put("layout/frag_tab_list_layout_0", R.layout.frag_tab_list_layout);
      sKeys.put("layout/item_land_share_0", R.layout.item_land_share);
      sKeys.put("layout/item_port_share_0", R.layout.item_port_share);
      sKeys.put("layout/layout_acty_feed_back_0", R.layout.layout_acty_feed_back);
      sKeys.put("layout/layout_base_actionbar_activity_0", R.layout.layout_base_actionbar_activity);
      sKeys.put("layout/layout_base_list_0", R.layout.layout_base_list);
      sKeys.put("layout/layout_bottom_dialog_0", R.layout.layout_bottom_dialog);
      sKeys.put("layout/layout_bottom_dialog_item_0", R.layout.layout_bottom_dialog_item);
      sKeys.put("layout/layout_day_item_0", R.layout.layout_day_item);
      sKeys.put("layout/layout_day_lesson_share_0", R.layout.layout_day_lesson_share);
      sKeys.put("layout/layout_detail_comment_dialog_0", R.layout.layout_detail_comment_dialog);
      sKeys.put("layout/layout_discuss_item_0", R.layout.layout_discuss_item);
      sKeys.put("layout/layout_finish_anim_0", R.layout.layout_finish_anim);
      sKeys.put("layout/layout_input_dialog_0", R.layout.layout_input_dialog);
      sKeys.put("layout/layout_live_menu_pop_0", R.layout.layout_live_menu_pop);
      sKeys.put("layout/layout_share_land_dialog_0", R.layout.layout_share_land_dialog);
      sKeys.put("layout/layout_share_port_dialog_0", R.layout.layout_share_port_dialog);
      sKeys.put("layout/layout_speed_list_0", R.layout.layout_speed_list);
      sKeys.put("layout/layout_speed_spinner_item_0", R.layout.layout_speed_spinner_item);
      sKeys.put("layout/layout_toast_warning_0", R.layout.layout_toast_warning);
      sKeys.put("layout/layout_user_protocol_0", R.layout.layout_user_protocol);
      sKeys.put("layout/layout_user_protocol_new_0", R.layout.layout_user_protocol_new);
      sKeys.put("layout/layout_vh_express_manager_child_0", R.layout.layout_vh_express_manager_child);
      sKeys.put("layout/layout_view_empty_page_0", R.layout.layout_view_empty_page);
      sKeys.put("layout/layout_view_error_page_0", R.layout.layout_view_error_page);
      sKeys.put("layout/layout_view_loading_page_0", R.layout.layout_view_loading_page);
      sKeys.put("layout/toast_0", R.layout.toast);
      sKeys.put("layout/toast_tip_0", R.layout.toast_tip);
      sKeys.put("layout/view_adapter_chooser_layout_0", R.layout.view_adapter_chooser_layout);
      sKeys.put("layout/view_common_title_layout_0", R.layout.view_common_title_layout);
      // Last entry. A layout added here without a put in INTERNAL_LAYOUT_ID_LOOKUP would get an id
      // from getLayoutId that getDataBinder then answers with null.
      sKeys.put("layout/view_list_footer_0", R.layout.view_list_footer);
    }
  }
}
