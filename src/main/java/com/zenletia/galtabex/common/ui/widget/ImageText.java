/*
 * Combines an image, a label and an optional corner badge, inflated from a layout and switched
 * between checked and unchecked looks. The attribute constructor reads the text, colors, size,
 * badge and two image resource ids into fields. Every public setter changes those fields and then
 * calls reloadRes, which pushes the whole state into the child views. setCategoryParams also sizes
 * the image to 30dp, loads a remote picture with Fresco and stores an object that getData returns.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;

public class ImageText extends LinearLayout {

    private Context mContext = null;
    private SimpleDraweeView mImageView = null;
    private TextView mTextView = null;
    /**
     * Chooses which text color and which image resource reloadRes applies.
     */
    private boolean mChecked = false;
    /**
     * Badge text; null or empty hides the badge.
     */
    private String mDownloadCount = null;
    private int mDownloadCountTxtColor = 0;
    private int mDownloadCountTxtBg = 0;
    private String mText = null;//文字

    private float mTextSize = 0;//文字大小
    private int mTextColorChecked = 0;//选中字颜色
    private int mTextColorUnchecked = 0;//未选中字颜色
    /**
     * Image resource ids for each state; 0 means none, and reloadRes then leaves the current image
     * as it is.
     */
    public int mImageSrcChechkedResId = 0;
    public int mImageSrcUnchechkedResId = 0;
    private Object data;

    private TextView mTextCountView;//图片右上角文字

    public ImageText(Context context, AttributeSet attris) {
        super(context, attris);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below can reach them.
        mInflater.inflate(R.layout.view_image_text_layout, this, true);
        mImageView = (SimpleDraweeView) findViewById(R.id.image_iamge_text);
        mTextView = (TextView) findViewById(R.id.text_iamge_text);
        // 取出布局属性
        TypedArray a = context.obtainStyledAttributes(attris,
                R.styleable.imageTextView);
        // The badge view is looked up only when the downloadCount attribute is present; otherwise
        // mTextCountView stays null and reloadRes never touches a badge.
        if (a.hasValue(R.styleable.imageTextView_downloadCount)) {//是否显示右上角抢字
            mTextCountView = (TextView) findViewById(R.id.image_iamge_count_text);//图片右上角文字
            mDownloadCount = a.getString(R.styleable.imageTextView_downloadCount);//抢
            mDownloadCountTxtColor = a.getColor(R.styleable.imageTextView_downloadCountTxtColor, mContext.getResources().getColor(R.color.white));//抢字颜色
            mDownloadCountTxtBg = a.getResourceId(R.styleable.imageTextView_downloadCountTxtBg, R.drawable.home_category_flag_bg);//抢背景
        }

        mChecked = a.getBoolean(R.styleable.imageTextView_categoryChecked, false);
        mText = a.getString(R.styleable.imageTextView_text);//文字
        // Falls back to 12 raw pixels, and reloadRes applies the value in pixel units.
        mTextSize = a.getDimensionPixelSize(R.styleable.imageTextView_itemTextSize, 12);//文字大小
        mTextColorChecked = a.getColor(R.styleable.imageTextView_itemTextColorChecked, mContext.getResources().getColor(R.color.tab_bottom_font_checked));//选中字颜色
        mTextColorUnchecked = a.getColor(R.styleable.imageTextView_itemTextColorUnchecked, mContext.getResources().getColor(R.color.tab_bottom_font_unchecked));//未选中字颜色
        mImageSrcChechkedResId = a.getResourceId(R.styleable.imageTextView_categoryDrawableResIdChecked, 0);
        mImageSrcUnchechkedResId = a.getResourceId(R.styleable.imageTextView_categoryDrawableResIdUnChecked, 0);
        a.recycle();
        reloadRes();
    }

    public ImageText(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Rewrites the whole visible state from the fields, not only what changed.
     */
    private void reloadRes() {
        if (TextUtils.isEmpty(mText)) {//如果字为空
            mTextView.setText("");
        } else {
            mTextView.setText(mText);
        }
        if (mTextCountView != null) {
            mTextCountView.setText(TextUtils.isEmpty(mDownloadCount) ? "" : mDownloadCount);//如果抢字不为空，设置抢字
            mTextCountView.setTextColor(mDownloadCountTxtColor);
            mTextCountView.setBackgroundResource(mDownloadCountTxtBg);
            mTextCountView.setVisibility(TextUtils.isEmpty(mDownloadCount) ? GONE : VISIBLE);//抢字为空 设置为不可显示
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);//设置文字大小
        mTextView.setTextColor(mChecked ? mTextColorChecked : mTextColorUnchecked);//是否选中字颜色

        // Only the image for the current state is set, and only if its id is non-zero. With both
        // ids 0, an image loaded by setCategoryParams stays; a non-zero id replaces it on the next
        // reload.
        if (mChecked && mImageSrcChechkedResId != 0) {//选中状态，有选中状态图就设置选中状态图片  
            mImageView.setImageResource(mImageSrcChechkedResId);
        }
        if (!mChecked && mImageSrcUnchechkedResId != 0) {//未选中状态，有未选中状态图就设置未选中状态图片  
            mImageView.setImageResource(mImageSrcUnchechkedResId);
        }
    }

    public Object getData() {
        return data;
    }

    /**
     * downloadCount is unboxed, so null throws NullPointerException. Any positive count turns the
     * badge on with a fixed character, and zero or less hides it. An empty name keeps the current
     * label.
     */
    public void setCategoryParams(String url, Integer downloadCount, String name, Object data) {
        this.data = data;
        mDownloadCount = downloadCount > 0 ? "抢" : null;
        if (!TextUtils.isEmpty(name)) {
            mText = name;
        }
        reloadRes();

        // Forces the image view to a 30dp square before loading.
        ViewGroup.LayoutParams pp = mImageView.getLayoutParams();
        pp.width = DensityUtils.dp2px(KcApplicationDelegate.instance.initLogger(), 30.0F);
        pp.height = DensityUtils.dp2px(KcApplicationDelegate.instance.initLogger(), 30.0F);
        mImageView.setLayoutParams(pp);
        if (!TextUtils.isEmpty(url)) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (mImageView.getLayoutParams().width != 0) {
                int width = DensityUtils.dp2px(KcApplicationDelegate.instance.initLogger(), 30.0F);
                int heigth = DensityUtils.dp2px(KcApplicationDelegate.instance.initLogger(), 30.0F);
                // Resize options have Fresco decode the picture at the 30dp display size instead
                // of full resolution.
                ResizeOptions resizeOptions = new ResizeOptions(width, heigth);
                imageRequestBuilder.setResizeOptions(resizeOptions);
            }
            ImageRequest imageRequest = imageRequestBuilder.build();
            // Passing the current controller lets Fresco reuse it instead of building a new one.
            AbstractDraweeController contoller = Fresco.newDraweeControllerBuilder().
                    setOldController(mImageView.getController()).
                    setImageRequest(imageRequest).build();
            mImageView.setController(contoller);
        }
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        reloadRes();
    }

    /**
     * 设置下载数量
     *
     * @param flag
     */
    public void setDownloadCount(int flag) {
        // Zero becomes an empty string, which reloadRes treats as hidden; any other value,
        // negatives included, is shown as its number.
        mDownloadCount = flag == 0 ? "" : String.valueOf(flag);
        reloadRes();
    }

}
