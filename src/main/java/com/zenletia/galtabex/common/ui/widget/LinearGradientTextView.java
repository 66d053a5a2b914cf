/*
 * Draws its text itself with a vertical two-colour gradient, running from the top colour to the
 * bottom colour, centred in the view. Colours come from styled attributes read once in init, and
 * onDraw rebuilds the gradient from the current measured size on every draw.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenletia.galtabex.R;

/**
 * 渐变字
 */
public class LinearGradientTextView extends AppCompatTextView {

    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private Paint mPaint;
    private Rect mTextBound = new Rect();
    private int[] mColorArr;
    private float[] mTransparentArr;

    public LinearGradientTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LinearGradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private int getColorId(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * Without attrs, the default gradient colours (black and gray_99) are used.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Defaults are set before the attrs check so the code-only constructor still has two
        // colours, the minimum LinearGradient accepts.
        mColorArr = new int[] {getColorId(R.color.black), getColorId(R.color.gray_99)};
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientTextView);
            float value1 = typedArray.hasValue(3) ? attrs.getAttributeFloatValue(3, 1.0f) : 1.0f;
            float value2 = typedArray.hasValue(1) ? typedArray.getFloat(1, 1.0f) : 1.0f;
            mTransparentArr = new float[] {value1, 1.0f};

            int color1 = getColorId(R.color.black);
            // Attribute index 2 gives the top colour and index 0 the bottom colour, and each falls
            // back to the matching default when absent.
            int tempColor1 = typedArray.hasValue(2) ? typedArray.getColor(2, getColorId(R.color.black)) : color1;

            int color2 = getColorId(R.color.gray_99);
            int tempColor2 = typedArray.hasValue(0) ? typedArray.getColor(0, getColorId(R.color.gray_99)) : color2;
            mColorArr = new int[] {tempColor1, tempColor2};
            // Recycling returns the TypedArray to the shared pool, so it must not be read after
            // this.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mTipText = getText().toString();
        // The bounds give the tight pixel size of the glyphs, which is used below to centre the
        // text.
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        // The gradient runs from y 0 to the measured height along the horizontal centre, so the
        // first colour sits at the top edge and the second at the bottom whatever the text size.
        mLinearGradient = new LinearGradient(mViewWidth / 2, 0, mViewWidth / 2, getMeasuredHeight(), mColorArr, null,
                Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);

        // super.onDraw is never called, so this drawText is the only text output and padding and
        // gravity are ignored. Example: width 200, height 60 and text bounds 80 by 20 give x = 100
        // − 40 = 60 and baseline y = 30 + 10 = 40.
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);

    }
}
