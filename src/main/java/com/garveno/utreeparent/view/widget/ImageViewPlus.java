/*
 * Draws its image clipped to a circle or rounded rectangle, with an optional border, in place of
 * normal ImageView drawing; shape 0 leaves drawing to the superclass. Shape, border and corner
 * radius come from XML attributes. Each draw turns the drawable into a Bitmap and wraps it in a
 * BitmapShader scaled to the area inside the border. It then paints through a circle or rounded
 * rect after shifting the canvas by the border width.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garveno.utreeparent.R;

/**
 * 自定义圆形imageview
 */
public class ImageViewPlus extends AppCompatImageView {
    public int shapeType;
    public int borderColor;
    public int borderWidth;
    public int cornerRadius;

    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public BitmapShader shader;
    public Bitmap bitmap;
    public RectF borderRect = new RectF();
    public RectF innerRect = new RectF();
    public Matrix matrix = new Matrix();

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus);
        // The indices are positions in R.styleable.ImageViewPlus. Border width and corner radius
        // default to 0.
        shapeType = a.getInt(3, 0);
        borderColor = a.getColor(0, Color.TRANSPARENT);
        borderWidth = a.getDimensionPixelSize(1, dpToPx(0));
        cornerRadius = a.getDimensionPixelSize(2, dpToPx(0));
        a.recycle();
    }

    public final int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5, truncated to 8.
        return (int) (dp * scale + 0.5f);
    }

    // 将 Drawable 转化为 Bitmap
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            Rect rect = drawable.getBounds();
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));

            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap != null && shapeType != 0) {
            // 控件尺寸
            int viewWidth = getWidth();
            int viewHeight = getHeight();

            //以长宽中小的一边为正方形，裁剪圆形区域
            int viewDimension = Math.min(viewWidth, viewHeight);

            //画的具体宽高
            float drawingWidth = shapeType == 1 ? viewDimension : viewWidth;
            float drawingHeight = shapeType == 1 ? viewDimension : viewHeight;

            float borderWidthHalf = borderWidth / (float) 2;
            float doubleBorderWidth = borderWidth * 2;


            // The shader is reused while the same bitmap returns and is rebuilt otherwise.
            if (shader == null || !bitmap.equals(this.bitmap)) {
                this.bitmap = bitmap;
                //新建一个内容为bitmap的BitmapShader，超出部分沿X和Y轴拉伸边缘像素
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            if (shader != null) {
                // Each axis is stretched separately to the area inside the border. With side 100
                // and border 4 that area is 92, so a 200-pixel-wide bitmap gets scaleX 0.46.
                float scaleX = (drawingWidth - doubleBorderWidth) / bitmap.getWidth();
                float scaleY = (drawingHeight - doubleBorderWidth) / bitmap.getHeight();
                matrix.setScale(scaleX, scaleY);
                shader.setLocalMatrix(matrix);
            }

            bitmapPaint.setShader(shader);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // A zero stroke width draws a hairline, so its colour is made transparent.
            borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);

            if (shapeType == 1) {
                float circleCenterX = drawingWidth / 2;
                float circleCenterY = drawingHeight / 2;
                // 边框
                canvas.drawCircle(circleCenterX, circleCenterY, circleCenterX - borderWidthHalf, borderPaint);
                canvas.translate(borderWidth, borderWidth);
                // After the shift, centre 46 and radius 46 map back to 50 in view coordinates,
                // with the image spanning 4 to 96.
                canvas.drawCircle(circleCenterX - borderWidth, circleCenterY - borderWidth, circleCenterX - borderWidth, bitmapPaint);
            } else if (shapeType == 2) {
                borderRect.set(borderWidthHalf, borderWidthHalf, drawingWidth - borderWidthHalf, drawingHeight - borderWidthHalf);
                innerRect.set(0, 0, drawingWidth - doubleBorderWidth, drawingHeight - doubleBorderWidth);

                // Radii shrink with the insets, floored at 0: radius 10 and border 4 give 8 for
                // the border and 6 for the image.
                float borderCornerRadius = cornerRadius - borderWidthHalf > 0f ? cornerRadius - borderWidthHalf : 0f;
                float cornerRadius = this.cornerRadius - borderWidth > 0f ? this.cornerRadius - borderWidth : 0f;

                canvas.drawRoundRect(borderRect, borderCornerRadius, borderCornerRadius, borderPaint);
                canvas.translate(borderWidth, borderWidth);
                canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, bitmapPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
