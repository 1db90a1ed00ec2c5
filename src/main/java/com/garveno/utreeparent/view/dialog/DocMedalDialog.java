/*
 * Shows a dialog of six medal views filled from a list of Medal objects, closed by its own close
 * button. showDialog stores the list before show(); onCreate then runs setupView, which binds the
 * views, fills them by position and sets the window width to a share of the screen. A null or
 * empty list shows six placeholder medals instead.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Medal;
import com.garveno.utreeparent.view.widget.MedalView;

import java.util.List;

/**
* <p>类描述：勋章信息</p>
*/
public class DocMedalDialog extends AlertDialog {

    @BindView(R.id.dialog_classroom_medal1)
    public MedalView mMedalView1;

    @BindView(R.id.dialog_classroom_medal2)
    public MedalView mMedalView2;

    @BindView(R.id.dialog_classroom_medal3)
    public MedalView mMedalView3;

    @BindView(R.id.dialog_classroom_medal4)
    public MedalView mMedalView4;

    @BindView(R.id.dialog_classroom_medal5)
    public MedalView mMedalView5;

    @BindView(R.id.dialog_classroom_medal6)
    public MedalView mMedalView6;

    public Context context;
    /**
     * Medals by position: element i goes to medal view i+1. Only lists of 1 to 6 entries are
     * shown.
     */
    public List<Medal> medals;

    public DocMedalDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showDialog(Context context, List<Medal> medals) {
        DocMedalDialog dialog = new DocMedalDialog(context);
        dialog.medals = medals;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    public final void setupView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_doc_medal, null);
        // Binds all six MedalViews and the close listener through the generated binding before any
        // field is used.
        ButterKnife.bind(this, dialogView);
        setContentView(dialogView);

        if(medals!=null && medals.size()>0) {
            // Falling through fills from the last present medal down to the first. A list of 4
            // enters at case 4 and sets views 4, 3, 2 and 1, leaving views 5 and 6 as the layout
            // has them. A list longer than 6 matches no case and sets none.
            switch(medals.size()) {
                case 6:
                    mMedalView6.setStylePoint(medals.get(5));
                    // don't break here ~ because it run to the five statements below
                case 5:
                    mMedalView5.setStylePoint(medals.get(4));
                    // don't break here ~ because it run to the four statements below
                case 4:
                    mMedalView4.setStylePoint(medals.get(3));
                    // don't break here ~ because it run to the three statements below
                case 3:
                    mMedalView3.setStylePoint(medals.get(2));
                    // don't break here ~ because it run to the two statements below
                case 2:
                    mMedalView2.setStylePoint(medals.get(1));
                    // don't break here ~ because it run to the one statement below
                case 1:
                    mMedalView1.setStylePoint(medals.get(0));
                    break;
            }
        } else {
            // Placeholders for null or empty input: view n gets new Medal(n, 0, 0).
            mMedalView1.setStylePoint(new Medal(1, 0, 0));
            mMedalView2.setStylePoint(new Medal(2, 0, 0));
            mMedalView3.setStylePoint(new Medal(3, 0, 0));
            mMedalView4.setStylePoint(new Medal(4, 0, 0));
            mMedalView5.setStylePoint(new Medal(5, 0, 0));
            mMedalView6.setStylePoint(new Medal(6, 0, 0));
        }

        // size
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
            // Only the width is set, to 94% of the screen width truncated to int: 1080 px gives
            // 1015. The height keeps the window's own value.
            p.width = (int) (d.widthPixels * 0.94); // 宽度设置为屏幕的0.94
            dialogWindow.setAttributes(p);
        }
    }

    @OnClick(R.id.classroom_dialog_close)
    public void onClose(){
        cancel();
    }
}
