/*
 * A full-width popup window that hosts a multi-level option picker with submit and cancel buttons,
 * and hands all option data, selection indexes and text lookups straight to the picker object.
 * setRegionalAddress ties it to an AddressSelector: the province, city and area lists are loaded
 * once, and each scroll callback updates the selector, refreshes the picker and resets the lower
 * levels. Submit reads the picker's current indexes and passes them to OptionsSelectListener.
 * Every dismissal first notifies DismissListener, which setRegionalAddress uses to restore the
 * host window's alpha.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.lib.e_2;
import com.bigkoo.pickerview.lib.h_2;
import com.galtabex.shell.R;
import com.zenletia.galtabex.account.adress.AddressSelector;
import com.zenletia.galtabex.widget.address.AddressSelectListener;

import java.util.ArrayList;

public class RegionalLinkagePopupWindow extends PopupWindow implements View.OnClickListener {
    private DismissListener dismissListener;
    private OptionsSelectListener optionsSelectListener;
    /**
     * Left package-private and assigned once in the constructor. Every option, index and refresh
     * call goes through it.
     */
    h_2 pickerView;
    private View popupView; // pw view
    private View submitButton;
    private View cancelButton;

    private static final String SUBMIT_TAG = "submit";
    private static final String CANCEL_TAG = "cancel";

    /**
     * The context must be an Activity, because it is cast to Activity further down. Any other
     * Context throws ClassCastException.
     */
    public RegionalLinkagePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        setOutsideTouchable(true); // 设置响应点击其它区域退出的语句
        setAnimationStyle(R.style.timepopwindow_anim_style); // 添加动画效果
        // Inflated with no parent, so the layout's root parameters are dropped. Width and height
        // come from the window settings above.
        popupView = LayoutInflater.from(context).inflate(R.layout.pw_options, null);

        submitButton = popupView.findViewById(com.sobot.chat.R.id.btnSubmit);
        // Tags let the shared onClick tell the two buttons apart. Any tag other than CANCEL_TAG
        // counts as submit.
        submitButton.setTag(SUBMIT_TAG);
        cancelButton = popupView.findViewById(com.sobot.chat.R.id.btnCancel);
        cancelButton.setTag(CANCEL_TAG);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // init views
        View optionsPicker = popupView.findViewById(R.id.optionspicker);
        e_2 pvOptions = new e_2((Activity) context);
        pickerView = new h_2(optionsPicker);
        // Copies a value from the helper built on the Activity into the picker's h field before
        // the view is attached to the window.
        pickerView.h = pvOptions.d();
        setContentView(popupView);
    }

    /**
     * 设置1级选项
     */
    public void setOneLevelOptions(ArrayList<String> options1Items) {
        // Levels two and three get null, and the linkage flag is false.
        pickerView.a(options1Items, null, null, false);
    }

    public void refreshPicker() {
        pickerView.c();
    }

    @Override
    public void dismiss() {
        // Runs on every path that reaches dismiss(), including the outside-touch dismissal enabled
        // in the constructor. The listener fires before the window closes.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both buttons are gated on the submit button's state, so after setButtonsEnabled(false)
        // the cancel button does nothing either.
        if (submitButton.isEnabled() && submitButton.isClickable()) {
            // 关闭动作
            if (((String) v.getTag()).equals(CANCEL_TAG)) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                dismiss();
                return;
            } else {
                if (optionsSelectListener != null) {
                    int[] optionsCurrentItems = pickerView.a();
                    // Reads the first three entries of the picker's current-index array, one per
                    // level.
                    optionsSelectListener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
                }
                // dismiss() notifies dismissListener, so a submit restores the host window like a
                // cancel does.
                dismiss();
            }
        }

    }

    /**
     * 设置2级选项
     *
     * @param options1Items       第一个的数据
     * @param options2Items       第二个的数据
     */
    public void setTwoLevelOptions(ArrayList<String> options1Items,
                                   ArrayList<ArrayList<String>> options2Items,
                                   boolean linkageNonCyclicity) {
        // The third level is null here, so only two columns get data.
        pickerView.a(options1Items, options2Items, null, linkageNonCyclicity);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // Uses the picker's b method. setSelectedIndexes uses its a method with the same three
        // ints.
        pickerView.b(option1, option2, option3);
    }

    /**
     * 设置3级选项
     *
     * @param options1Items       第一个的数据
     * @param options2Items       第二个的数据
     * @param options3Items       第三个的数据
     */
    public void setThreeLevelOptions(ArrayList<String> options1Items,
                                     ArrayList<ArrayList<String>> options2Items,
                                     ArrayList<ArrayList<ArrayList<String>>> options3Items,
                                     boolean linkageNonCyclicity) {
        pickerView.a(options1Items, options2Items, options3Items, linkageNonCyclicity);
    }

    public void setCyclic(boolean cyclic) {
        pickerView.a(cyclic);
    }

    /**
     * 设置外部的回调
     *
     * @param addressSelector  选择器工具类
     * @param activity         弹窗所在的页面
     */
    public void setRegionalAddress(final AddressSelector addressSelector, final Activity activity) {
        // If either argument is null, nothing is wired and the picker keeps its previous data.
        if (addressSelector != null && activity != null) {
            setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    // Returns the host window to full opacity whenever the popup closes.
                    setWindowAlpha(activity, 1f);
                }
            });
            // The four no-argument or String callbacks are left empty. Only the three index
            // callbacks act.
            setLinkedOptions(addressSelector.getProvinceStrList(), addressSelector.getCityStrList(), addressSelector.getAreaStrList(), new AddressSelectListener() {
                @Override
                public void a() {

                }

                @Override
                public void a(String message) {

                }

                @Override
                public void b() {

                }

                @Override
                public void c() {

                }

                @Override
                public void a(int selectedPosition) {
                    // Choosing a new province moves city and area back to index 0. For example,
                    // picking province 2 ends with indexes (2, 0, 0).
                    addressSelector.selectProvince(selectedPosition);
                    refreshPicker();
                    setSelectedIndexes(selectedPosition, 0, 0);

                }

                @Override
                public void b(int selectedPosition) {
                    // 选区
                    addressSelector.selectArea(selectedPosition);
                    refreshPicker();
                    // An area change keeps the selector's current province and city indexes and
                    // only sets the third index.
                    setSelectedIndexes(addressSelector.getProvincePos(), addressSelector.getCityPos(), selectedPosition);
                }

                @Override
                public void c(int selectedPosition) {
                    // 选市
                    addressSelector.selectCity(selectedPosition);
                    refreshPicker();
                    // A city change keeps the province index and resets the area index to 0.
                    setSelectedIndexes(addressSelector.getProvincePos(), selectedPosition, 0);
                }
            });
            // Sets the starting selection from the selector's stored positions once the lists are
            // loaded.
            refreshPicker();
            setSelectedIndexes(addressSelector.getProvincePos(), addressSelector.getCityPos(), addressSelector.getAreaPos());
        }
    }

    /**
     * 多级选项，每级数据各包成一组
     */
    public void setLinkedOptions(ArrayList<String> options1Items,
                                 ArrayList<String> options2Items,
                                 ArrayList<String> options3Items,
                                 h_2.f_2 selectedListener) {
        // 二级联动效果
        ArrayList<ArrayList<String>> options2Items_01 = new ArrayList<>();
        // The flat level-two list becomes the only group of the nested structure. For example,
        // cities [c1, c2] become [[c1, c2]].
        options2Items_01.add(options2Items);
        // 三级联动效果
        ArrayList<ArrayList<ArrayList<String>>> options3Items_01 = new ArrayList<>();
        ArrayList<ArrayList<String>> options3Items_01_01 = new ArrayList<>();
        options3Items_01_01.add(options3Items);
        // The level-three list is wrapped twice. Areas [a1] become [[[a1]]], one group under the
        // first level-one and level-two entries. The linkage flag is always true on this path.
        options3Items_01.add(options3Items_01_01);// 添加中间级
        setLinkedOptionsWithListener(options1Items, options2Items_01, options3Items_01, selectedListener, true);
    }

    /**
     * 设置有联动的选项
     *
     * @param options1Items       第一个的数据
     * @param options2Items       第二个的数据
     * @param options3Items       第三个的数据
     */
    public void setLinkedOptionsWithListener(ArrayList<String> options1Items,
                                             ArrayList<ArrayList<String>> options2Items,
                                             ArrayList<ArrayList<ArrayList<String>>> options3Items,
                                             h_2.f_2 optionsSelectListener,
                                             boolean linkageNonCyclicity) {
        pickerView.a(
                options1Items,
                options2Items,
                options3Items,
                optionsSelectListener,
                linkageNonCyclicity
        );
    }

    public void setSelectedIndexes(int index1, int index2, int index3) {
        pickerView.a(index1, index2, index3);
    }

    /**
     * The alpha is a boxed Float, so passing null throws on unboxing. A value of 1f leaves the
     * window fully opaque.
     */
    public void setWindowAlpha(Activity mActivity, Float alpha) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Reassigns the attributes so the window applies the changed alpha.
        mActivity.getWindow().setAttributes(layoutParams);
    }

    public int[] getCurrentItems() {
        return pickerView.a();
    }

    public void setFirstLevelIndex(int firstLevel) {
        // The levels that are not given are set to 0. setTwoLevelIndexes below does the same for
        // the third level.
        pickerView.b(firstLevel, 0, 0);
    }

    public void setTwoLevelIndexes(int firstLevel, int secondLevel) {
        pickerView.b(firstLevel, secondLevel, 0);
    }

    public void selectOneLevelText(String option) {
        // The levels that are not used get null, as in selectTwoLevelText.
        pickerView.a(option, null, null);
    }

    public void selectTwoLevelText(String option1, String option2) {
        pickerView.a(option1, option2, null);
    }

    public void selectThreeLevelText(String option1, String option2, String option3) {
        pickerView.a(option1, option2, option3);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOptionsSelectListener(OptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void setButtonsEnabled(boolean enabled) {
        // Changes only the submit button's state, but because onClick checks it, this switches
        // both buttons on or off.
        submitButton.setEnabled(enabled);
        submitButton.setClickable(enabled);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface OptionsSelectListener {
        void onOptionsSelected(int option1, int option2, int option3);
    }
}
