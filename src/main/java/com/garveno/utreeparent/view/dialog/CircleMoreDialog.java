/*
 * Shows a full-width sheet at the bottom of the screen with up to three action rows plus a cancel
 * row, hiding each action row whose listener is unset. show sets only secondListener and the
 * title, so a dialog made through it shows just the second row, labelled with the title. All four
 * rows go through onClick, which runs the matching listener if present and then cancels in every
 * case. Listeners must be assigned before the dialog is shown, because initView reads them once to
 * decide visibility.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

public class CircleMoreDialog extends AlertDialog {
    public Context context;
    public String title;
    public ClickListener thirdListener;
    public ClickListener secondListener;
    public ClickListener firstListener;

    @BindView(R.id.dialog_divider) public ImageView dividerIv;
    @BindView(R.id.dialog_tv2) public TextView tv2;
    @BindView(R.id.dialog_tv1) public TextView tv1;
    @BindView(R.id.dialog_divider2) public ImageView dividerIv2;
    @BindView(R.id.dialog_tv3) public TextView tv3;

    public CircleMoreDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void show(Context context, String title, ClickListener listener){
        CircleMoreDialog dialog = new CircleMoreDialog(context);
        dialog.title = title;
        dialog.secondListener = listener;
        dialog.show();
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_tv1, R.id.dialog_tv2, R.id.dialog_tv3})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.dialog_tv1:
                if(firstListener != null){
                    firstListener.onClick();
                }
                break;
            case R.id.dialog_tv2:
                if(secondListener != null){
                    secondListener.onClick();
                }
                break;

            case R.id.dialog_tv3:
                if(thirdListener != null){
                    thirdListener.onClick();
                }
                break;
            default:
                break;
        }
        // Every row, including the action rows after their listener has run, ends by closing the
        // dialog.
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_more, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // hide the entries that have no listener
        if(thirdListener == null){
            dividerIv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }

        if(secondListener == null){
            dividerIv.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }

        // dividerIv is hidden when either the first or second listener is missing; through show
        // both first and third are null, so tv2 is left with no divider above or below it.
        if(firstListener == null){
            dividerIv.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }

        // A non-empty title replaces the second row's text; a null or empty title keeps the text
        // from the layout.
        if(!TextUtils.isEmpty(title)){
            tv2.setText(title);
        }

        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }


    public interface ClickListener{
        void onClick();
    }
}
