/*
 * Displays one medal card: a FrameLayout hosts an inflated layout whose child views are found once
 * in initViews, which the constructor runs, and setStylePoint fills them from a Medal. That method
 * sets the progress text and bar, hides the lock overlay once the goal is reached, takes a name
 * from Common.MEDAL_NAME_LIST or a built-in fallback, and picks an icon and background by medal
 * type. The icon is loaded through Glide, and the icon view is resized when the bitmap arrives.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Medal;
import com.garveno.utreeparent.model.bean.MedalName;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 奖章标志View
 * 可设置奖章基本属性、图标
 */

public class MedalView extends FrameLayout {

    // 图标展示区
    public ImageView iconView;
    // 名称
    public TextView nameText;
    // 显示完成任务进度
    public TextView nowText;
    // 任务数
    public TextView maxText;
    // 背景区，可改变颜色
    public FrameLayout medalBackground;
    // 锁定锁
    public FrameLayout lockLayer;
    // 进度条
    public ProgressBar progressBar;

    // 奖章名称列表
    public String[] medalTypeNames = new String[]{"才高八斗", "劳卫之星", "文体之星", "品德高尚", "实践之星", "父母助手"};

    public MedalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 单位转换 20代表20dp
    public final int dpToPx(int size){
        // Scales by the display density and truncates the float result, so 25 dp gives 75 px at
        // density 3.0 and 37 px at density 1.5.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getContext().getResources().getDisplayMetrics());
    }
    
    public final void initViews(){
        // Inflated without a parent and then added, so the root gets FrameLayout's default
        // match-parent layout params rather than its own layout attributes from XML.
        View view = inflate(getContext(), R.layout.widget_medal, null);
        iconView = view.findViewById(R.id.medal_iv);
        nameText = view.findViewById(R.id.medal_tv);
        nowText = view.findViewById(R.id.medal_now_tv);
        maxText = view.findViewById(R.id.medal_max_tv);
        medalBackground = view.findViewById(R.id.medal_fl);
        lockLayer = view.findViewById(R.id.medal_lock);
        progressBar = view.findViewById(R.id.medal_progressbar);
        addView(view);
    }

    public void setStylePoint(Medal medal) {
        // A null medal leaves every view as it was.
        if (medal == null) return;
        nowText.setText("" + medal.getMedalNow());
        maxText.setText("/" + medal.getMedalMax());
        // The lock overlay hides only when progress has reached a non-zero goal: 5 of 5 unlocks,
        // while 4 of 5 and 0 of 0 stay locked.
        if (medal.getMedalNow() >= medal.getMedalMax() && medal.getMedalMax() != 0) {
            lockLayer.setVisibility(View.INVISIBLE);
        } else {
            lockLayer.setVisibility(View.VISIBLE);
        }

        // 根据list中是否有对应奖章信息，设置是否为修改过的信息。
        String medalName = "";
        // A name from the shared list overrides the built-in one, and the first entry whose type
        // matches wins; an empty matched name still falls back below.
        if (Common.MEDAL_NAME_LIST.size() != 0) {
            for (MedalName medalNa :Common.MEDAL_NAME_LIST) {
                if (medal.getMedalType() == medalNa.getType()) {
                    medalName = medalNa.getMedalName();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(medalName)) {
            nameText.setText(medalName);
        } else {
            // The fallback is indexed by type minus one, so type 1 shows the first built-in name
            // and type 6 the last.
            nameText.setText(medalTypeNames[medal.getMedalType() - 1]);
        }
        progressBar.setMax(medal.getMedalMax());
        progressBar.setProgress(medal.getMedalNow());

        int res;
        // Types 1 to 5 each have their own icon and background, and every other type, 6 included,
        // uses the sixth pair.
        switch (medal.getMedalType()) {
            case 1: {
                res = R.drawable.main_ic_medal1;
                medalBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_medal_show1, null));
            }
            break;
            case 2: {
                res = R.drawable.main_ic_medal2;
                medalBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_medal_show2, null));
            }
            break;
            case 3: {
                res = R.drawable.main_ic_medal3;
                medalBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_medal_show3, null));
            }
            break;
            case 4: {
                res = R.drawable.main_ic_medal4;
                medalBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_medal_show4, null));
            }
            break;
            case 5: {
                res = R.drawable.main_ic_medal5;
                medalBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_medal_show5, null));
            }
            break;
            default: {
                res = R.drawable.main_ic_medal6;
                medalBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_medal_show6, null));
            }
            break;
        }

        // The bitmap loads asynchronously, so the icon size is set only when it arrives, after
        // setStylePoint has returned.
        Glide.with(getContext())
                .asBitmap()
                .load(res)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        int realH = dpToPx(25);
                        // The icon keeps the bitmap's aspect ratio at a 25 dp height: a 120 by 60
                        // bitmap at density 2 gets a height of 50 px and a width of 120 * 50 / 60
                        // = 100 px, with integer division truncating.
                        int realW = w * realH / h;
                        LayoutParams param = new LayoutParams(realW, realH);
                        param.gravity = Gravity.CENTER;
                        iconView.setLayoutParams(param);
                        iconView.setImageBitmap(bitmap);
                    };
                });
    }
}
