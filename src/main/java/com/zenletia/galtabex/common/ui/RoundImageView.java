/*
 * Draws its drawable through a BitmapShader into a rounded rectangle that fills the view,
 * replacing ImageView's own drawing because onDraw never calls super. The image is scaled
 * uniformly to cover both view dimensions and is anchored at the top-left, so any overflow is cut
 * at the right or bottom.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenletia.galtabex.R;

public class RoundImageView extends AppCompatImageView {

    private Paint paint;
    private BitmapShader shader;
    private Matrix shaderMatrix;
    private int borderRadius = 10;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Corner radius in pixels from the first styleable attribute; it is 0 when absent, which
        // overrides the field's initial 10.
        borderRadius = (int) array.getDimension(0, 0.0f);
        array.recycle();

        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size, or at the view's size where the intrinsic value is 0 or less.
     */
    private Bitmap toBitmap( Drawable turnBmpfromTDrawable) {
        if (turnBmpfromTDrawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) turnBmpfromTDrawable).getBitmap();
        }

        int w = turnBmpfromTDrawable.getIntrinsicWidth() <= 0 ? getWidth() : turnBmpfromTDrawable.getIntrinsicWidth();
        int h = turnBmpfromTDrawable.getIntrinsicHeight() <= 0 ? getHeight() : turnBmpfromTDrawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                w, h
                , Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        turnBmpfromTDrawable.setBounds(0, 0, w, h);
        turnBmpfromTDrawable.draw(canvas);

        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Bitmap bitmap = toBitmap(getDrawable());

        // Rebuilt from the current drawable on every draw; CLAMP repeats the edge pixels wherever
        // the scaled image falls short of the view.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        // A 100x200 bitmap in a 300x300 view gives max(3, 1.5) = 3, which makes a 300x600 image
        // whose lower half is clipped.
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }

        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);

        // 通过paint绘制圆角矩形
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
    }

    public void setmBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }
}
