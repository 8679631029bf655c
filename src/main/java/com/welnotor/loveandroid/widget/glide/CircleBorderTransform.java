/*
 * Glide transformation that crops a bitmap's centre square into a circle and strokes a white ring
 * 1.5dp wide inside its edge. getId includes the border width, so results with different border
 * widths are cached apart.
 */
package com.welnotor.loveandroid.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welnotor.loveandroid.util.UIUtils;

/**
 * Glide 图片变换: 居中裁成圆形并描一圈白色边框
 */
public class CircleBorderTransform extends BitmapTransformation {

    private final int mBorderWidth;

    public CircleBorderTransform(Context context) {
        super(context);
        mBorderWidth = UIUtils.dip2px(context, 1.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The output is a square with the shorter side's length; outWidth and outHeight are not
        // used, so a 400x300 source gives 300x300.
        int size = Math.min(source.getWidth(), source.getHeight());
        // Reuses a pooled bitmap when one fits. A pooled bitmap may still hold old pixels, hence
        // the erase below.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(Color.TRANSPARENT);

        // 以中心为准裁出正方形区域
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centre lands in the square: for 400x300 the offset is (-50, 0).
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        Canvas canvas = new Canvas(result);
        canvas.drawCircle(radius, radius, radius, paint);

        // 边框
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(mBorderWidth);
        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // whole ring inside the bitmap.
        canvas.drawCircle(radius, radius, radius - mBorderWidth / 2f, borderPaint);
        return result;
    }

    @Override
    public String getId() {
        return "CircleBorderTransform(border=" + mBorderWidth + ")";
    }
}
