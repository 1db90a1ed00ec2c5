/*
 * Shows a value on a progress bar, with a floating bubble that shows the raw value and six scale
 * labels beneath it. Callers set the scale with setMaxPoint, then set or add a value. Both
 * setBubbleSeekBar and addProgress convert the value to a percentage of maxPoint and move the
 * SeekBar. The SeekBar's listener then shifts the bubble by its left margin. While maxPoint is 0,
 * the bar is pinned to 0 and the value is not stored.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;

/**
 * 定制化seekbar，根据进度条设置气泡进度，并且使进度能够突出提示某一数值，如安全、危险等
 */
public class BubbleSeekBarLayout extends FrameLayout {
    public int progress = 0;
    public int maxPoint;

    @BindView(R.id.define_seek_bar)
    public SeekBar mSeekBar;

    @BindView(R.id.define_thump_fl)
    public FrameLayout thumbFl;

    @BindView(R.id.define_thump_tv)
    public TextView thumbTv;

    @BindView(R.id.define_tv1)
    public TextView tv1;

    @BindView(R.id.define_tv2)
    public TextView tv2;

    @BindView(R.id.define_tv3)
    public TextView tv3;

    @BindView(R.id.define_tv4)
    public TextView tv4;

    @BindView(R.id.define_tv5)
    public TextView tv5;

    @BindView(R.id.define_tv6)
    public TextView tv6;

    public Context context;

    public BubbleSeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = inflate(getContext(), R.layout.layout_bubble_seekbar, null);
        // Fields are bound from the inflated view before it is attached, and mSeekBar must be
        // bound before the listener is set on it.
        ButterKnife.bind(this, view);
        this.addView(view);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step of progress moves the bubble 3.085 dp; progress 50 gives 154.25 dp
                // before conversion to pixels.
                float f0 = progress * 3.085f;
                int f1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f0, getContext().getResources().getDisplayMetrics());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, contextOf(BubbleSeekBarLayout.this).getResources().getDisplayMetrics()));
                // The bubble is centred on a point 26.5 dp from the left plus that offset. Before
                // the first layout its measured width is 0, so no centring happens.
                params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26.5f, getContext().getResources().getDisplayMetrics())-thumbFl.getMeasuredWidth()/2+f1;
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getContext().getResources().getDisplayMetrics());
                thumbFl.setLayoutParams(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public static Context contextOf(BubbleSeekBarLayout bubbleSeekBarLayout) {
        return bubbleSeekBarLayout.context;
    }

    public void setBubbleSeekBar(int aa) {
        if (maxPoint != 0) {
            progress = aa;
            thumbTv.setText("" + progress);
            // Scales to 0 to 100 in integer arithmetic: maxPoint 250 and aa 75 put the bar at 30.
            int progroess1 = (progress * 100 / maxPoint);
            mSeekBar.setProgress(progroess1);
        }else {
            int progroess1 = 0;
            mSeekBar.setProgress(progroess1);
        }
        tv1.setText("0");
        // Labels show 20 percent steps of maxPoint, truncated: for 250 they read 0, 50, 100, 150,
        // 200, 250; for 7 they read 0, 1, 2, 4, 5, 7.
        tv2.setText("" + (int) (maxPoint * 0.2));
        tv3.setText("" + (int) (maxPoint * 0.4));
        tv4.setText("" + (int) (maxPoint * 0.6));
        tv5.setText("" + (int) (maxPoint * 0.8));
        tv6.setText("" + maxPoint);
    }

    /**
     * Only stores the scale; bar and labels change on the next setBubbleSeekBar call.
     */
    public void setMaxPoint(int aa) {
        this.maxPoint = aa;
    }

    public void addProgress(int aa) {
        if (maxPoint != 0) {
            // The delta accumulates across calls and is rescaled like setBubbleSeekBar, but the
            // labels are left untouched.
            progress += aa;
            thumbTv.setText("" + progress);
            int progroess1 = (progress * 100 / maxPoint);
            mSeekBar.setProgress(progroess1);
        }else {
            int progroess1 = 0;
            mSeekBar.setProgress(progroess1);
        }
    }
}
