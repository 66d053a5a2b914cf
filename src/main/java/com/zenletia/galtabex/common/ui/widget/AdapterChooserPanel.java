/*
 * Action bar for a checkable list backed by an IChooserAdapter, with a select-all toggle and a
 * handle button whose text carries the checked count. The panel keeps no selection of its own; it
 * reads and writes the checked flags on the adapter's items and asks the listener whether the
 * toggle may be enabled. refresh recomputes the toggle state from the items and redraws both
 * buttons, and it is also the step that attaches the click listeners, so it must run after
 * inflation and after setDataAdapter before either button responds.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.CheckAbleItem;
import com.zenletia.galtabex.common.ui.IChooserAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 采用ChooserAdapter作为数据适配器的可选择的面板，包括了 全选 功能和 处理选择的数据 功能
 */
public class AdapterChooserPanel<T extends CheckAbleItem> extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "AdapterChooserPanel";
    private Context mContext;
    private OnChooserEventListener mOnChooserEventListener;

    private IChooserAdapter<T> mDataAdapter;

    private TextView mSelectAllTxt;
    private TextView mHandleTxt;
    /**
     * True while the toggle offers "select all"; false means the checked count matched the
     * selectable count and the toggle offers "cancel select all".
     */
    private boolean mHasDoSelectAll = true;
    private int mHandleBtnEnableTxtRes = R.string.view_lesson_cache_download_with_num;
    private int mHandleBtnUnableTxtRes = R.string.view_lesson_cache_download;
    private int mSelectBtnEnableTxtColorRes = R.color.view_cache_download_panel_tab_do_font_enable;
    private int mSelectBtnUnableTxtColorRes = R.color.view_cache_download_panel_tab_do_font_unable;
    private int mHandleBtnEnableTxtColorRes = R.color.view_cache_download_panel_tab_do_font_enable;
    private int mHandleBtnUnableTxtColorRes = R.color.view_cache_download_panel_tab_do_font_unable;
    private int mHandleBtnEnableBgRes = R.drawable.lesson_cache_download_enable_bg;
    private int mHandleBtnUnableBgRes = R.drawable.common_layout_item_bg;
    private Comparator<T> mComparator;


    public AdapterChooserPanel(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        mContext = context;
    }

    public AdapterChooserPanel(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The click listener is attached only when the listener reports the toggle may be enabled,
     * while the label follows mHasDoSelectAll regardless; the return value just echoes that flag.
     */
    private boolean changeSelectBtnStatus() {
        boolean canSelect = checkSelectBtnCanEnable();
        mSelectAllTxt.setEnabled(canSelect);
        mSelectAllTxt.setClickable(canSelect);
        mSelectAllTxt.setOnClickListener(canSelect ? this : null);
        int colorRes = canSelect ? mContext.getResources().getColor(
                mSelectBtnEnableTxtColorRes) : mContext.getResources()
                .getColor(mSelectBtnUnableTxtColorRes);
        CharSequence mStatus = mHasDoSelectAll ? mContext
                .getText(R.string.view_lesson_cache_select_all) : mContext
                .getText(R.string.view_lesson_cache_cancel_select_all);
        mSelectAllTxt.setText(mStatus);
        mSelectAllTxt.setTextColor(colorRes);
        return mHasDoSelectAll;
    }

    private void changeHandleBtnStatus(boolean isEnable) {
        mHandleTxt.setEnabled(isEnable);
        mHandleTxt.setClickable(isEnable);
        mHandleTxt.setOnClickListener(isEnable ? this : null);
        // Always formats the enable string with the checked count, so two checked items fill it
        // with "2"; only colour and clickability depend on isEnable.
        String btnText = mContext.getString(mHandleBtnEnableTxtRes, String.valueOf(getCheckedData().size()));
        int colorRes = isEnable ? mContext.getResources().getColor(
                mHandleBtnEnableTxtColorRes) : mContext.getResources()
                .getColor(mHandleBtnUnableTxtColorRes);
        mHandleTxt.setText(btnText);
        mHandleTxt.setTextColor(colorRes);
    }

    /**
     * Without a listener the toggle stays disabled.
     */
    private boolean checkSelectBtnCanEnable() {
        boolean rel = false;
        if (mOnChooserEventListener != null) {
            rel = mOnChooserEventListener.checkSelectBtnEnable();
        }

        return rel;
    }

    /**
     * Runs from onFinishInflate; the status methods dereference these views, so nothing that
     * redraws the buttons may run before inflation completes.
     */
    private void init() {
        mSelectAllTxt = (TextView) this.findViewById(R.id.view_chooser_select_all_txt);
        mHandleTxt = (TextView) this.findViewById(R.id.view_chooser_handle_txt);
    }

    /**
     * Only clears the flags; it neither notifies the adapter nor redraws the buttons, so follow it
     * with notifyDataSetChanged and refresh.
     */
    public void cleanSelectedItems() {
        if (mDataAdapter != null) {
            List<T> mDatas = mDataAdapter.getDatas();
            for (T model : mDatas) {
                model.setChecked(false);
            }
        }
    }

    /**
     * Changes only the enabled state; the click listener and colour applied by the last refresh
     * stay in place.
     */
    public void disableSelect() {
        mSelectAllTxt.setEnabled(false);
    }

    public void enableSelect() {
        mSelectAllTxt.setEnabled(true);
    }

    /**
     * Collects every checked item, including ones that canSelect rejects.
     */
    public List<T> getCheckedData() {
        List<T> checkedDatas = new ArrayList<T>();

        if (mDataAdapter != null) {
            Collection<T> datas = mDataAdapter.getDatas();

            for (T data : datas) {
                if (data.isChecked()) {
                    checkedDatas.add(data);
                }
            }
        }

        return checkedDatas;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_chooser_select_all_txt:
                if (mOnChooserEventListener != null) {

                    // The flag is flipped first, so afterwards true unchecks and false checks each
                    // selectable item; items that canSelect rejects keep their state.
                    mHasDoSelectAll = !mHasDoSelectAll;
                    TagLogger.info(TAG, "2mHasDoSelectAll = " + mHasDoSelectAll);
                    Collection<T> datas = mDataAdapter.getDatas();
                    for (T data : datas) {
                        if (data.canSelect()) {
                            data.setChecked(mHasDoSelectAll ? false : true);
                        }
                    }
                    // Only the toggle is redrawn after the listener is told; the handle button's
                    // count stays as it was until the next refresh.
                    mDataAdapter.notifyDataSetChanged();
                    mOnChooserEventListener.onSelectEvent(mHasDoSelectAll);
                    changeSelectBtnStatus();
                }
                break;
            case R.id.view_chooser_handle_txt:
                if (mOnChooserEventListener != null) {
                    mOnChooserEventListener.onHandleEvent(getCheckedData());
                }
                break;
        }

    }

    public void refresh() {
        Collection<T> allCheckedItems = null;
        Collection<T> allItems = null;

        if (mDataAdapter != null) {
            // Works on a copy so that dropping unselectable items leaves the adapter's own list
            // intact.
            allItems = new ArrayList<T>(mDataAdapter.getDatas());
            Iterator<T> it = allItems.iterator();

            while (it.hasNext()) {
                T item = it.next();
                if (!item.canSelect()) {
                    it.remove();
                }
            }
            allCheckedItems = getCheckedData();
            // Example: four selectable items with all four checked give false; three checked, or
            // no selectable items at all, give true. Checked unselectable items count too, so the
            // sizes can match without every selectable item being checked.
            mHasDoSelectAll = allCheckedItems.size() != allItems.size() || allItems.size() == 0;
        }
        // The handle button is enabled only with an adapter and at least one checked item.
        changeHandleBtnStatus(mDataAdapter != null && getCheckedData().size() > 0);
        changeSelectBtnStatus();
    }

    public void setDataAdapter(IChooserAdapter<T> dataAdapter) {
        mDataAdapter = dataAdapter;

    }

    /**
     * @param attr 由使用者自己指定样式
     */
    public void setHandleBtnRes(int attr) {
        // Reads a resource array by index: 0 and 1 select colours, 2 and 3 handle texts, 4 and 5
        // handle colours, 6 and 7 handle backgrounds. A missing entry takes the default given
        // here, which for the text and colour slots differs from the field's initial value; the
        // values show only after the next refresh.
        TypedArray typapArray = this.getResources().obtainTypedArray(attr);

        mSelectBtnEnableTxtColorRes = typapArray.getResourceId(0,
                R.color.view_download_lesson_chooser_select_font_enable);
        mSelectBtnUnableTxtColorRes = typapArray.getResourceId(1,
                R.color.view_download_lesson_chooser_select_font_unable);

        mHandleBtnEnableTxtRes = typapArray.getResourceId(2,
                R.string.view_adapter_chooser_handle_with_num);
        mHandleBtnUnableTxtRes = typapArray.getResourceId(3,
                R.string.view_adapter_chooser_handle);
        mHandleBtnEnableTxtColorRes = typapArray.getResourceId(4,
                R.color.view_adapter_chooser_handle_font_enable);
        mHandleBtnUnableTxtColorRes = typapArray.getResourceId(5,
                R.color.view_adapter_chooser_handle_font_unable);
        mHandleBtnEnableBgRes = typapArray.getResourceId(6,
                R.drawable.lesson_cache_download_enable_bg);
        mHandleBtnUnableBgRes = typapArray.getResourceId(7,
                R.drawable.common_layout_item_bg);
        typapArray.recycle();
    }

    public void setHasDoSelectAll(boolean hasDoSelectAll) {
        // The value is overwritten at once whenever an adapter is set, since refresh recomputes
        // the flag from the items.
        mHasDoSelectAll = hasDoSelectAll;
        refresh();
    }

    public void setMapComparator(Comparator<T> comparator) {
        this.mComparator = comparator;
    }

    public void setOnPanelEventListener(OnChooserEventListener listener) {
        mOnChooserEventListener = listener;
    }

    /**
     * onSelectEvent receives the flag after a toggle, true meaning the items were unchecked;
     * onHandleEvent receives every checked item, unselectable ones included.
     */
    public interface OnChooserEventListener<T> {

        public boolean checkSelectBtnEnable();

        public void onHandleEvent(List<T> inputDatas);

        public void onSelectEvent(boolean cacheIsSelected);
    }
}
