/*
 * Draws a circular progress indicator: a full ring in one colour, overlaid by an arc in another
 * colour sized by progress out of max. Colours, widths, max, style and start angle come from XML
 * attributes read once in init. setProgress clamps the value and schedules a redraw, and onDraw
 * turns progress into a sweep angle.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garveno.utreeparent.R;

/**
 * 圆形进度条控件
 */
public class CircleProgressView extends View{
    // 画笔对象
    public Paint paint;

    /*
     属性值
     */
    //圆环颜色
    public int ringColor;
    //圆环宽度
    public float ringWidth;
    //圆弧颜色
    public int progressColor;
    //圆弧宽度
    public float progressWidth;
    //进度最大值
    public int max;
    //风格
    public int style;
    //圆弧起始角度
    public int startAngle;
    //当前进度
    public int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("ResourceType")
    public final void init(Context context, AttributeSet attrs) {
        paint = new Paint();

        // The numeric indices are positions in R.styleable.SimpleRoundProgress. Reordering that
        // array changes which attribute each read returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleRoundProgress);
        //获取自定义属性值,getColor第二个参数为默认值
        ringColor = typedArray.getColor(3, Color.RED);
        // Missing attributes fall back to a red 5 px ring, a green arc as wide as the ring, max
        // 100, style 0 and start angle 90.
        ringWidth = typedArray.getDimension(4, 5);
        progressColor = typedArray.getColor(1, Color.GREEN);
        progressWidth = typedArray.getDimension(2, ringWidth);
        max = typedArray.getInteger(0, 100);
        style = typedArray.getInt(6, 0);
        startAngle = typedArray.getInt(5, 90);

        typedArray.recycle();
    }

    public synchronized int getProgress(){
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 以控件宽度的一半作为圆心坐标
        int cx = getWidth() / 2;
        // Centre and radius come only from the width; the height is not used.
        int cy = cx;

        // 内部中心的位置即为半径
        int radius = (int) (cx - ringWidth / 2);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        paint.setAntiAlias(true);

        switch (style){
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
        }

        // 画圆形
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStrokeWidth(progressWidth);
        paint.setColor(progressColor);

        // 定义矩形
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        //圆弧所占角度
        int sweep = max > 0 ? progress * 360 / max : 0;

        switch (style){
            case 0:
                canvas.drawArc(oval, startAngle, sweep, false, paint);
                break;
            case 1:
                // Style 1 joins the arc to the centre as a filled wedge; style values other than 0
                // and 1 draw no arc.
                canvas.drawArc(oval, startAngle, sweep, true, paint);
                break;
        }
    }

    public synchronized void setMax(int max){
        if (max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        // Changing max does not redraw; the value is used at the next draw.
        this.max = max;
    }

    public synchronized void setProgress(int progress){
        if (progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // A value above max is cut to max: with max 100, a call with 130 stores 100.
        this.progress = progress > max ? max : progress;
        //run on main
        postInvalidate();
    }
}
