/*
 * Text view that swaps in an icon font on inflation and shows every string as HTML after
 * replaceSpecialChar has rewritten it. The font is loaded once into a static field and reused by
 * later instances, keeping the current bold or italic style. setTextWithIcon puts a vector
 * drawable in front of the text as an image span.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.text.KcTextKt;
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIAlignMiddleImageSpan;
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIDrawableHelper;

/**
 * 使用图标字体并以HTML方式显示文本的TextView
 *
 */
public class TextViewWithFont extends AppCompatTextView {

    public TextViewWithFont(Context context) {
        super(context);
    }

    /**
     * The six-character placeholder "[icon]" is covered by the image span at positions 0 to 6, and
     * the text follows from there; the drawable keeps its intrinsic size.
     */
    public SpannableString buildIconText(CharSequence data, int iconId) {
        String icon = "[icon]";
        SpannableString ssContent = new SpannableString(icon + data);
        int padding = 0;
        final Drawable img = QMUIDrawableHelper.getVectorDrawable(getContext(), iconId);
        img.setBounds(padding, padding,
                img.getIntrinsicWidth(),
                img.getIntrinsicHeight());
        ssContent.setSpan(new QMUIAlignMiddleImageSpan(img, -100,1.5f),
                0, icon.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssContent;

    }

    public void setTextWithIcon(CharSequence text, int iconId) {
        // Empty text gets no icon; both branches call super.setText, so the overridden setText
        // does not parse the result a second time.
        if (text.toString().isEmpty()) {
            super.setText(Html.fromHtml(text.toString()), BufferType.NORMAL);
        } else {
            super.setText(buildIconText(Html.fromHtml(KcTextKt.replaceSpecialChar(text.toString(), getContext())), iconId), BufferType.NORMAL);
        }
    }

    public TextViewWithFont(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public TextViewWithFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    /**
     * <P>
     * 将大于0xFF的字符转换成\\u形式的转义
     * </p>
     *
     * @param str
     * @return String
     */
    private static String escapeUnicode(String str) {
        char[] c_array = str.toCharArray();
        String to = "";
        for (int i = 0, len = c_array.length; i < len; i++) {
            if (c_array[i] > 255) {
                to += ("\\u" + Integer.toHexString(c_array[i]));
            } else {
                to += c_array[i];
            }
        }
        return to;
    }

    public int getTypefaceStylex() {
        int style = Typeface.NORMAL;
        Typeface currentType = getPaint().getTypeface();
        if (currentType != null) {
            // 提取出字体的风格（加粗或倾斜）
            style = currentType.getStyle();
        }
        return style;
    }

    public static Typeface iconTypeface;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            if (iconTypeface == null) {
                iconTypeface = ResourcesCompat.getFont(getContext(),R.font.iconfont);
            }
            setTypeface(iconTypeface, getTypefaceStylex());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 替换某些字符
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty, and empty text still goes through Html.fromHtml, without the
        // character replacement.
        if (text == null) {
            text = "";
        }
        if (text.toString().isEmpty()) {
            super.setText(Html.fromHtml(text.toString()), type);
        } else {
            super.setText(Html.fromHtml(KcTextKt.replaceSpecialChar(text.toString(),getContext())), type);
        }
    }

}
