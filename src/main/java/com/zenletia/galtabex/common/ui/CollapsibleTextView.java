/*
 * Shows text trimmed to a set number of lines with a suffix appended, and toggles between that
 * collapsed form and the full text with an expanded suffix. A layout pass decides whether trimming
 * is needed: if the text fits, it is only marked ready, otherwise updateText rebuilds the spans
 * and posts the new text. A tap toggles through the view's own listener, or only through the
 * suffix span when suffixTrigger is set, and view clicks are ignored until textReady.
 * setFullString colors the leading check-in count with the color taken from the sign record.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galtabex.library.base.color.ViewExtKtKt;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.text.SpannableTextKt;
import com.zenletia.galtabex.daysign.bean.DaySignListBean;

/**
 * 一个定制化的TextView,用于显示可以展开或收起的文本,一般应用于显示较长文本.
 *
 * 用法同TextView.可设置的属性有
 * <ul>
 * <li>CollapsedLines,折叠时显示的行数
 * <li>CollapsedText,折叠时显示的后缀
 * <li>ExpandedText,展开时显示的后缀
 * <li>SuffixColor,后缀的颜色,折叠和展开使用同一颜色
 * </ul>
 */
public class CollapsibleTextView extends AppCompatTextView {
    /**
     * Untrimmed source text; every collapse trims from this and never from the string currently
     * shown.
     */
    private String fullText;
    private int suffixColor = Color.BLUE;
    private int collapsedLines = 1;
    private boolean suffixTrigger = false;
    /**
     * Set whenever new text arrives and cleared once a layout finds more lines than
     * collapsedLines, so the layout caused by the posted trimmed text does not trim again.
     */
    private boolean collapseOnLayout = true;
    private boolean expanded = false;
    private String collapsedText = " Show All";
    private String expandedText = " Hide";

    @SuppressWarnings("FieldCanBeLocal")
    private OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 文本尚未显示完成前忽略点击
            if (!textReady) {
                return;
            }
            if (!suffixTrigger) {
                expanded = !expanded;
                updateText(expanded);
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };
    private OnClickListener clickListener;

    private ClickableSpan suffixSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (suffixTrigger) {
                expanded = !expanded;
                updateText(expanded);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the suffix link colored but not underlined.
            ds.setUnderlineText(false);
        }
    };
    /**
     * False while text is pending; set true once a layout shows the text fits, or once the posted
     * trimmed text is applied.
     */
    boolean textReady = false;
    DaySignListBean signInfo = null;

    /**
     * Adds a leading '#' when it is missing, so "FF0000" parses as "#FF0000"; a null record, a
     * missing value or an unparsable color falls back to the resource color.
     */
    private int getColorValue() {
        try {
            return Color.parseColor(
                (signInfo.getColorValue().contains("#") ? "" : "#") + signInfo.getColorValue());
        } catch (Exception e) {
            e.printStackTrace();
            return ViewExtKtKt.getColorCompat(getContext(), R.color.bule_08d9aa);
        }
    }

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme()
            .obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyle, 0);
        // Attributes are read by index, so these positions follow the attribute order in the
        // CollapsibleTextView styleable; empty suffix strings fall back to the defaults.
        suffixColor = typedArray.getColor(3, Color.BLUE);
        collapsedLines = typedArray.getInt(0, 1);
        collapsedText = typedArray.getString(1);
        if (TextUtils.isEmpty(collapsedText)) {
            collapsedText = " Show All";
        }
        expandedText = typedArray.getString(2);
        if (TextUtils.isEmpty(expandedText)) {
            expandedText = " Hide";
        }
        suffixTrigger = typedArray.getBoolean(4, false);
        typedArray.recycle();
        fullText = (getText() != null ? getText().toString() : null);
        // LinkMovementMethod is what delivers taps to the ClickableSpan on the suffix.
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setOnClickListener(toggleListener);
    }

    public boolean isSuffixTrigger() {
        return suffixTrigger;
    }

    public int getCollapsedLines() {
        return collapsedLines;
    }

    public String getCollapsedText() {
        return collapsedText;
    }

    public String getExpandedText() {
        return expandedText;
    }

    public int getSuffixColor() {
        return suffixColor;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (collapseOnLayout) {
            // Trims only when the text overflows; the flag is cleared here so the layout after the
            // posted setText skips this block.
            if (getLineCount() > collapsedLines) {
                collapseOnLayout = false;
                updateText(expanded);
            } else {
                textReady = true;
            }
        }
    }

    public void setCollapsedLines(int collapsedLines) {
        // Restores the full text and re-arms collapsing, so the next layout trims to the new line
        // count.
        this.collapsedLines = collapsedLines;
        collapseOnLayout = true;
        setText(fullText);
    }

    public void setCollapsedText(String collapesdText) {
        this.collapsedText = collapesdText;
        updateText(expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            updateText(expanded);
        }
    }

    public void setExpandedText(String expandedText) {
        this.expandedText = expandedText;
        updateText(expanded);
    }

    public void setFullString(DaySignListBean signInfo) {
        try {
            this.signInfo = signInfo;
            final String checkinCountContent = signInfo.getCheckinCountContent();
            final String suffix = signInfo.suffixStr();
            // Content A and suffix B give fullText A+B, and only A is colored.
            fullText = checkinCountContent + suffix;
            textReady = false;
            collapseOnLayout = true;
            setText(
                SpannableTextKt.buildSpanned(
                    builder -> {
                        builder.appendColor(getColorValue(), checkinCountContent);
                        builder.append(suffix);
                        return null;
                    }));
        } catch (Exception e) {
            fullText = signInfo.getStudyRecord();
            textReady = false;
            collapseOnLayout = true;
            setText(fullText);
            e.printStackTrace();
        }
    }

    /*
     * 保存外部监听,由内部的展开/收起监听在点击后回调
     * @see android.view.View#setOnClickListener(android.view.View.OnClickListener)
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    /**
     * The value is applied as a color in a ForegroundColorSpan and is not resolved as a resource.
     */
    public void setSuffixColor(int colorResId) {
        suffixColor = colorResId;
        updateText(expanded);
    }

    public void setSuffixTrigger(boolean suffixTrigger) {
        this.suffixTrigger = suffixTrigger;
        updateText(expanded);
    }

    /**
     * Rebuilds the shown text from fullText and does nothing when fullText is empty; the collapsed
     * branch reads the current Layout, so it relies on the view having been laid out.
     */
    private void updateText(boolean toExpand) {
        if (TextUtils.isEmpty(fullText)) {
            return;
        }

        String s = fullText;
        String suffix;
        if (toExpand) {
            suffix = expandedText;
        } else {
            if (collapsedLines - 1 < 0) {
                throw new RuntimeException("CollapsedLines must equal or greater than 1");
            }
            int lineEndIndex = getLineCount();
            // Character offset where the last visible collapsed line ends.
            lineEndIndex = getLayout().getLineEnd(collapsedLines - 1);
            suffix = collapsedText;
            // Leaves room for the suffix plus one character: a line end of 80 with " Show All" (9
            // chars) gives 70, while a result of 0 or less keeps 80.
            int trimmedEnd = lineEndIndex - suffix.length() - 1;

            if (trimmedEnd > 0) {
                lineEndIndex = trimmedEnd;
            }
            int theLength = lineEndIndex;
            final TextPaint tp = getPaint();
            // Width budget over all collapsed lines; 300 px of content width and 2 lines allow 600
            // px.
            int theMaxWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * collapsedLines;
            // 截短文本直到加上后缀后能放进折叠行内
            while (tp.measureText(s.substring(0, theLength) + suffix) > theMaxWidth) {
                theLength -= 1;
            }
            s = fullText.substring(0, theLength);
        }
        SpannableString spannableString = new SpannableString(s + suffix);

        int suffixBegin;
        // Expanded, the span starts right after the text; collapsed, it starts one later, skipping
        // the suffix's first character, so trimmed length 70 with " Show All" spans 71 to 79.
        if (toExpand) {
            suffixBegin = s.length();
        } else {
            suffixBegin = s.length() + 1;
        }
        if (suffixTrigger) {
            // 后缀可点击
            spannableString.setSpan(suffixSpan, suffixBegin, s.length() + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int colorEnd = 0;
        if (signInfo != null && signInfo.getCheckinCountContent() != null) {
            // Colors the check-in count prefix, capped at the shown length so the span never runs
            // past the trimmed string.
            colorEnd = Math.min(s.length(), signInfo.getCheckinCountContent().length());
        }
        if (colorEnd > 0) {
            spannableString.setSpan(new ForegroundColorSpan(getColorValue()), 0,
                colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(suffixColor),
            suffixBegin, s.length() + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Applied on a later message-loop pass, and textReady turns true only once this text is
        // set; this setText leaves fullText untouched.
        post(() -> {
            setText(spannableString);
            textReady = true;
        });
    }

}
