/*
 * Shows a single-field text editor with a live character counter. The integer type (4, 5 or 6)
 * picks its title, hint text, length limit and box height. showDialog sets the state before
 * show(); onCreate runs setupView, which binds the views, applies the type settings, prefills the
 * content and lets the window wrap its content. On confirm, doClick trims the text and, when
 * editing is allowed and the text is non-empty, passes it to the callback and cancels. onStop
 * clears the callback.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

import app.share.ToastHelper;

public class DocMottoEditDialog extends AlertDialog {

    @BindView(R.id.main_dialog_title)
    public TextView mTitleTv;

    @BindView(R.id.dialog_doc_content_et)
    public EditText mEditText;

    @BindView(R.id.dialog_doc_content_num)
    public TextView mCountTv;

    @BindView(R.id.dialog_doc_max_num)
    public TextView mMaxTv;

    @BindView(R.id.dialog_doc_fl)
    public FrameLayout mDocFl;

    @BindView(R.id.dialog_doc_remind)
    public TextView mRemindTv;

    @BindView(R.id.main_dialog_confirm_btn)
    public TextView confirmBtn;

    public Context context;
    /**
     * Preset chosen in setupView: 4 allows 50 characters in a 135 dp high box; 5 allows 200 and 6
     * allows 1000, both in a 223 dp high box.
     */
    public int type;
    public boolean editable;
    public String content;
    /**
     * title and remindText are not set by showDialog; setupView derives them from type.
     */
    public String title;
    public String remindText;
    public MottoEditCallback callback;

    public DocMottoEditDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showDialog(Context context, boolean editable, int type, String content, MottoEditCallback callback) {
        DocMottoEditDialog dialog = new DocMottoEditDialog(context);
        dialog.type = type;
        dialog.editable = editable;
        dialog.content = content;
        dialog.callback = callback;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    @Override
    public void onStop() {
        super.onStop();
        callback = null;
    }

    public final void setupView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_doc_motto_edit, null);
        ButterKnife.bind(this, dialogView);
        setContentView(dialogView);

        // Default box of 242 x 135 dp, kept for any type other than 4, 5 or 6. Such a type also
        // adds no length filter and leaves title and remindText null, so both views show empty
        // text.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(242),dpToPx(135));
        switch (type) {
            case 4:
                title = "寄语";
                remindText = "提示：书山有路勤为径，学海无涯苦作舟";
                // setFilters replaces any filters from the layout, and the LengthFilter cuts typed
                // or pasted text at 50 characters.
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50) });
                mMaxTv.setText("/50");
                params = new FrameLayout.LayoutParams(dpToPx(242),dpToPx(135));
                break;
            case 5:
                title = "个人介绍";
                remindText = "提示：我是一个活泼开朗的小女孩。我的爱好有很多，我喜欢画画、唱歌、跳舞等等！我非常聪明，作业也完成的很好。";
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200) });
                mMaxTv.setText("/200");
                params = new FrameLayout.LayoutParams(dpToPx(242),dpToPx(223));
                break;
            case 6:
                title = "获奖经历";
                remindText = "提示：我曾获得过学校的\"三好学生\"奖，\"美丽学生\"等称号。";
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000) });
                mMaxTv.setText("/1000");
                params = new FrameLayout.LayoutParams(dpToPx(242),dpToPx(223));
                break;
        }

        // Margins and centring are set after the switch, so they apply to every type. These params
        // replace whatever the layout gave mDocFl.
        params.leftMargin = dpToPx(16);
        params.rightMargin = dpToPx(16);
        params.topMargin = dpToPx(60);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mDocFl.setLayoutParams(params);


        mTitleTv.setText(title);
        mRemindTv.setText(remindText);
        if(!editable){
            confirmBtn.setAlpha(0.5f);
        }

        // mCountTv shows only the current length, while mMaxTv holds the fixed limit text, so 12
        // characters under type 5 read 12 and /200.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = mEditText.getText().length();
                mCountTv.setText(count + "");
            }
        });
        // The watcher is already attached, so prefilling updates the counter. Only prefilled text
        // is disabled when editable is false; empty content leaves the field enabled.
        if(!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            mEditText.setSelection(mEditText.getText().length());
            mEditText.setEnabled(editable);
        }


        // size
        Window window = getWindow();
        if (window != null) {
            // The window wraps its content, so its height follows the box height chosen by type.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Clearing these flags lets the EditText take focus and show the soft keyboard. The input
        // mode keeps the keyboard hidden at open and resizes the window when it appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Truncates to whole pixels: 135 dp at density 2.75 is 371.25, which gives 371.
     */
    public final int dpToPx(int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    @OnClick({R.id.main_dialog_confirm_btn, R.id.main_dialog_cancel_btn})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.main_dialog_cancel_btn:
                cancel();
                break;
            case R.id.main_dialog_confirm_btn:
                if(!editable){
                    ToastHelper.showToast(context, "该孩子不是在校状态，无法编辑");
                    break;
                }
                // The trimmed text is stored back in content before the empty check, so
                // whitespace-only input gets a toast and the dialog stays open.
                content = mEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    callback.onConfirm(content);
                    cancel();
                } else {
                    ToastHelper.showToast(context, "内容不能为空");
                }
                break;
        }
    }

    public interface MottoEditCallback {
        void onConfirm(String value);
    }
}
