/*
 * Presents a fixed-width complaint dialog with a title, a message and a three-column grid of
 * reasons taken from Common.COMPLAIN_LIST, and reports the chosen reason's position. show stores
 * the title, content and listener before showing, so initView sees them when onCreate runs.
 * ButterKnife wires both buttons to doClick. Confirm passes the adapter's selected position to the
 * listener and then closes the dialog, while cancel only closes it.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.CircleComplainAdapter;
import com.garveno.utreeparent.config.Common;

import java.util.List;

public class CircleComplainDialog extends AlertDialog {
    public Context context;
    public String title;
    public String content;
    public ComplainListener listener;
    public CircleComplainAdapter adapter;

    @BindView(R.id.dialog_circle_comment_title) public TextView titleTv;
    @BindView(R.id.dialog_circle_comment_content) public TextView contentTv;
    @BindView(R.id.dialog_circle_recycle) public RecyclerView mRecyclerView;

    public CircleComplainDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void show(Context context, String title, String content, ComplainListener listener){
        CircleComplainDialog dialog = new CircleComplainDialog(context);
        dialog.title = title;
        dialog.content = content;
        dialog.listener = listener;
        dialog.show();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @OnClick({R.id.main_dialog_confirm_btn, R.id.main_dialog_cancel_btn})
    public void doClick(View view){
        switch (view.getId()){
            case R.id.main_dialog_confirm_btn:
                // The adapter exists only when the reason list was non-empty, so with an empty
                // list confirm reports nothing and just closes.
                if(listener != null && adapter != null){
                    listener.onReasonSelected(adapter.getSelectedPosition());
                }
            // Confirm has no break, so after notifying the listener it falls into this case and
            // cancels; both buttons therefore close the dialog.
            case R.id.main_dialog_cancel_btn:
                cancel();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_complain, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            contentTv.setText(content);
        }

        // A null or empty list leaves the RecyclerView with no layout manager or adapter, and
        // adapter stays null.
        List<String> list = Common.COMPLAIN_LIST;
        if(list != null && list.size() != 0){
            // With a span count of 3, seven reasons lay out as rows of 3, 3 and 1.
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new CircleComplainAdapter(context, Common.COMPLAIN_LIST);
            mRecyclerView.setAdapter(adapter);
        }

        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            // Converts 302 dp to pixels for the current density, e.g. 906 px at density 3.0, so
            // the dialog keeps the same physical width across screens.
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 302, context.getResources().getDisplayMetrics());
            window.setAttributes(lp);
        }
    }

    public interface ComplainListener{
        void onReasonSelected(int position);
    }
}
