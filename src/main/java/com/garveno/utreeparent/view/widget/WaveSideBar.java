/*
 * Draws an index strip of letters at the right edge and, while a finger is on it, a wave that
 * bulges out at the touch height with a circle showing the picked letter. dispatchTouchEvent turns
 * the touch y into a letter index and touchY. startAnimation eases animFraction so the wave and
 * circle slide in or out. onDraw reads that shared state to paint letters, wave, circle and hint
 * in that order. onMeasure must run first, since it sets the sizes that touch mapping and drawing
 * both use.
 */
package com.garveno.utreeparent.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garveno.utreeparent.R;

import java.util.Arrays;
import java.util.List;

/**
 * 波浪触摸列表
 */
public class WaveSideBar extends View {

    /**
     * 需要绘制的字母列表，默认26个英文 AB . . XYZ
     */
    public List<String> letters;
    /**
     * Item的高度
     */
    public int itemHeight;
    /**
     * 当前触摸的字母索引
     */
    public int touchIndex;
    /**
     * 上一次触摸的字母索引
     */
    public int previousIndex;
    /**
     * 选择的字母索引
     */
    public int selectedIndex = -1;

    /**
     * Set in onMeasure; viewHeight comes from the height spec size rather than the measured
     * height.
     */
    public int viewWidth, viewHeight;
    /**
     * Pixels above the first letter, also subtracted before the height is split into rows.
     */
    public int topMargin;
    /**
     * 文字画笔
     */
    public Paint letterPaint = new Paint();
    /**
     * Hint画笔
     */
    public Paint hintPaint = new Paint();
    /**
     * 波浪背景画笔
     */
    public Paint wavePaint = new Paint();
    public int normalTextColor, selectedTextColor;
    public int circleColor;
    public int letterTextSize, hintTextSize;
    /**
     * 0 when hidden and 1 when the wave and circle are fully out; it scales the bulge depth and
     * the circle position.
     */
    public float animFraction;
    public float circleX;
    /**
     * waveGap and circleRadius get their defaults of 20 and 24 only inside the attrs branch of
     * init, so with null attrs they stay 0.
     */
    public int waveGap;
    public float letterX;
    /**
     * Baseline of the selected letter, written by drawLetters and read by drawHintText in the same
     * frame.
     */
    public float selectedLetterY;
    public Path wavePath = new Path();
    public Path circlePath = new Path();
    public int touchY;
    public int circleRadius;
    public ValueAnimator animator;
    public OnTouchLetterChangeListener listener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 绘制提示文字
     */
    public final void drawHintText(Canvas canvas) {
        // drawLetters skips the selected letter, so it is redrawn here at the same spot in the
        // selected colour. The large hint appears only once the animation is at least 90% out,
        // centred on the circleX that drawCircle set this frame.
        if (selectedIndex != -1) {
            letterPaint.reset();
            letterPaint.setColor(selectedTextColor);
            letterPaint.setTextSize(letterTextSize);
            letterPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letters.get(selectedIndex), letterX, selectedLetterY, letterPaint);
            if (animFraction >= .9f) {
                String text = letters.get(selectedIndex);
                Paint.FontMetrics fm = hintPaint.getFontMetrics();
                float height = Math.abs(-fm.bottom - fm.top);
                canvas.drawText(text, circleX, touchY + height / 2, hintPaint);
            }
        }
    }

    /**
     * 绘制圆
     */
    public final void drawCircle(Canvas canvas) {
        // At fraction 0 the centre sits one radius past the right edge, hidden; at 1 it has moved
        // in by two gaps plus one diameter. Example: width 100, waveGap 20 and radius 24 give 124
        // at 0 and 36 at 1.
        circleX = viewWidth + circleRadius - (waveGap * 2 + circleRadius * 2) * animFraction;
        circlePath.reset();
        circlePath.addCircle(circleX, touchY, circleRadius, Path.Direction.CW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Removes any part of the circle that lies inside the wave path; below KitKat the
            // circle is drawn whole.
            circlePath.op(wavePath, Path.Op.DIFFERENCE);
        }
        circlePath.close();
        canvas.drawPath(circlePath, wavePaint);
    }

    /**
     * 绘制文字
     */
    public final void drawLetters(Canvas canvas) {
        // Paints a rounded pill one letter size either side of letterX, inset half a letter size
        // top and bottom, then each letter on its row.
        float x = letterX;
        RectF rectF = new RectF();
        rectF.left = x - letterTextSize;
        rectF.right = x + letterTextSize;
        rectF.top = letterTextSize / 2;
        rectF.bottom = viewHeight - letterTextSize / 2;

        letterPaint.reset();
        letterPaint.setStyle(Paint.Style.FILL);
        letterPaint.setColor(Color.parseColor("#F9F9F9"));//圆角背景颜色
        letterPaint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, letterTextSize, letterTextSize, letterPaint);

        for (int i = 0; i < letters.size(); i++) {
            letterPaint.reset();
            letterPaint.setColor(normalTextColor);
            letterPaint.setAntiAlias(true);
            letterPaint.setTextSize(letterTextSize);
            letterPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = letterPaint.getFontMetrics();
            // Adding half the text height to the row position moves the baseline down so each
            // letter sits roughly centred on its row.
            float height = Math.abs(-fontMetrics.bottom - fontMetrics.top);
            float y = height / 2 + itemHeight * i + topMargin;
            // Recording y here, before onDraw reaches drawHintText, is what lets the selected
            // letter be redrawn in place.
            if (i == selectedIndex) {
                selectedLetterY = y;
                continue;
            }
            canvas.drawText(letters.get(i), x, y, letterPaint);
        }

    }

    /**
     * 绘制波浪
     */
    public final void drawWave(Canvas canvas) {
        // 移动到起始点，以P1点做为起点
        wavePath.reset();
        // The closed shape runs along the right edge from three gaps above touchY to three gaps
        // below it. Example: waveGap 20 and touchY 200 give an outline from y 140 to 260, with its
        // middle control point 36 px in from the edge at full extent.
        wavePath.moveTo(viewWidth, touchY - waveGap * 3);
        // 绘制贝塞尔曲线，B为控制点，C为终点
        // P2 C1 P3
        int bx = viewWidth;
        int by = touchY - waveGap * 2;
        // At animFraction 0 this x equals viewWidth, so the shape collapses onto the edge and
        // nothing shows.
        int cx = (int) (viewWidth - waveGap * Math.cos(Math.PI / 4) * animFraction);
        int cy = (int) (by + waveGap * Math.sin(Math.PI / 4));
        wavePath.quadTo(bx, by, cx, cy);
        // P3 C2 P4
        bx = (int) (viewWidth - waveGap * 1.8f * Math.sin(Math.PI / 2) * animFraction);
        by = touchY;
        // cx from the first curve is reused, so this curve ends at the same x it started from.
        cy = (int) (touchY + waveGap * 2 - waveGap * Math.cos(Math.PI / 4));
        wavePath.quadTo(bx, by, cx, cy);
        // P4 C3 P5
        bx = viewWidth;
        by = touchY + waveGap * 2;
        cx = viewWidth;
        cy = by + waveGap;
        wavePath.quadTo(bx, by, cx, cy);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY(), x = event.getX();
        previousIndex = selectedIndex;
        // This can fall outside 0..size-1 when the finger leaves the view, so it is range-checked
        // before use. Letter i is drawn centred on topMargin + itemHeight * i, so the nearest one
        // is taken. Example: topMargin 20, itemHeight 20 and y = 105 give 4.
        touchIndex = Math.round((y - topMargin) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches that start more than 1.5 gaps from the right edge are refused, and
                // returning false means the rest of that gesture is not delivered. Example: width
                // 100 and waveGap 20 require x of at least 70.
                if (x < viewWidth - waveGap * 1.5) {
                    return false;
                }
                touchY = (int) y;
                // A down only starts the slide-out; the letter under the finger is selected by the
                // animator update that reaches 1.0.
                startAnimation(1.f);
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = (int) y;
                // previousIndex holds the selection from before this event, so the listener fires
                // only when the finger crosses into a different valid letter.
                if (previousIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.size()) {
                    selectedIndex = touchIndex;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(selectedIndex));
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection is cleared at once, so drawHintText stops drawing the letter even
                // while the wave retreats.
                startAnimation(0.f);
                selectedIndex = -1;
        }
        return true;
    }

    public final void init(Context context, AttributeSet attrs) {
        // Arrays.asList gives a fixed-size list; setLetters can replace it wholesale.
        letters = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        normalTextColor = Color.parseColor("#676767");//默认字体颜色
        circleColor = Color.parseColor("#bef9b81b");//波浪背景色
        selectedTextColor = ContextCompat.getColor(context, android.R.color.white);
        letterTextSize = 10;
        hintTextSize = 32;
        topMargin = 20;

        // Without attrs only the hard-coded defaults above apply.
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.waveSideBar);
            normalTextColor = a.getColor(R.styleable.waveSideBar_textColor, normalTextColor);
            selectedTextColor = a.getColor(R.styleable.waveSideBar_selectTextColor, selectedTextColor);
            letterTextSize = a.getDimensionPixelSize(R.styleable.waveSideBar_letterSize, letterTextSize);
            hintTextSize = a.getDimensionPixelSize(R.styleable.waveSideBar_hintTextSize, hintTextSize);
            circleColor = a.getColor(R.styleable.waveSideBar_circleBackground, circleColor);
            waveGap = a.getDimensionPixelSize(R.styleable.waveSideBar_waveGap, 20);
            circleRadius = a.getDimensionPixelSize(R.styleable.waveSideBar_circleRadius, 24);
            a.recycle();
        }
        // Set up after the attrs are read so it picks up circleColor from them.
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(circleColor);

        hintPaint.setAntiAlias(true);
        hintPaint.setColor(selectedTextColor);
        hintPaint.setStyle(Paint.Style.FILL);
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void startAnimation(float value) {
        if (animator == null) {
            animator = new ValueAnimator();
        }
        // Cancelling and dropping old listeners lets a release interrupt an unfinished slide-out,
        // and keeps one update listener at a time.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.setFloatValues(value);
        animator.addUpdateListener(animation -> {
            animFraction = (float) animation.getAnimatedValue();
            // A tap selects its letter here, using the touchIndex saved by the down event, only
            // once the slide-out reaches exactly 1.0.
            if (animFraction == 1.0f){
                if (previousIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.size()) {
                    selectedIndex = touchIndex;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(selectedIndex));
                    }
                }
            }
            invalidate();
        });
        animator.start();
    }

    public List<String> getLetters() {
        return letters;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawLetters sets selectedLetterY, drawWave builds wavePath for drawCircle
        // to subtract, and drawCircle sets circleX for the hint.
        drawLetters(canvas);
        drawWave(canvas);
        drawCircle(canvas);
        drawHintText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // Integer division, so leftover pixels fall below the last row. Example: height 540,
        // topMargin 20 and 26 letters give rows of 20 px.
        itemHeight = (viewHeight - topMargin) / letters.size();
        // Centre of the letter column, 1.6 letter sizes in from the right edge; width 100 and size
        // 10 give 84.
        letterX = viewWidth - letterTextSize * 1.6f;
    }

    public void setLetters(List<String> letters) {
        // itemHeight is recomputed only in onMeasure, so the row height stays based on the
        // previous count until the next layout pass.
        this.letters = letters;
        invalidate();
    }
    /**
     * 设置触摸列表切换监听
     */
    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Called with the newly selected letter each time the selection moves to a different in-range
     * index, whether from a move or from the tap animation finishing.
     */
    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter);
    }
}
