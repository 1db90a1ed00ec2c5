/*
 * Shows a single-line text input popup with a title, a hint, a clear button and confirm and cancel
 * buttons. showWithInput sets the fields before show(). initViews, run from onCreate, applies them
 * and installs a TextWatcher that keeps hasInput, the clear button and the confirm button's
 * opacity in step with whether the field is empty. Confirm passes the trimmed text to
 * inputListener and closes the dialog, but only while hasInput is true. onStop drops the listener
 * once the dialog stops.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

/**
 * 类简介:家长-- 主页面内的输入弹窗
 **/

public class MainEditDialog extends AlertDialog {

    public Context context;
    public TextInputListener inputListener;
    /**
     * Set only by the TextWatcher; confirm taps are ignored while it is false.
     */
    public boolean hasInput = false;
    public String title;
    public String hint;
    public String inputText;
    @BindView(R.id.main_dialog_edit_et)
    public EditText mEditText;
    @BindView(R.id.main_dialog_edit_title)
    public TextView titleTv;
    @BindView(R.id.main_dialog_confirm_btn)
    public TextView confirmBtn;
    @BindView(R.id.main_dialog_edit_clear_btn)
    public ImageView clearBtn;


    public MainEditDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showWithInput(Context context, String title, String hint, TextInputListener listener) {
        MainEditDialog dialog = new MainEditDialog(context);
        dialog.title = title;
        dialog.hint = hint;
        dialog.inputListener = listener;
        dialog.show();
    }

    public final void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_main_edit, null);
        ButterKnife.bind(this, root);
        setContentView(root);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The visibility test makes this show-and-enable step run once for each change
                // from empty to non-empty, not on every keystroke.
                if (mEditText.getText().toString().length() > 0 && clearBtn.getVisibility() == View.INVISIBLE) {
                    clearBtn.setVisibility(View.VISIBLE);
                    hasInput = true;
                    confirmBtn.setAlpha(1);
                } else if (mEditText.getText().toString().length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                    hasInput = false;
                    confirmBtn.setAlpha((float) 0.5);
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            // 294 by 180 dp, for example 588 by 360 px at density 2.0.
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 294, context.getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, context.getResources().getDisplayMetrics());

            window.setAttributes(lp);
        }
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when the content it installed has no text editor,
        // which keeps the keyboard from serving the EditText added through setContentView.
        // Clearing these flags lets the keyboard appear.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The window resizes when the keyboard opens, and the keyboard starts hidden until the
        // field is tapped.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @OnClick({R.id.main_dialog_cancel_btn, R.id.main_dialog_confirm_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.main_dialog_cancel_btn:
                cancel();
                break;
            case R.id.main_dialog_confirm_btn:
                if (hasInput) {
                    // Trimming happens after the hasInput check, so input made only of spaces is
                    // passed on as an empty string.
                    inputText = mEditText.getText().toString().trim();

                    inputListener.onInput(inputText);
                    cancel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once the dialog stops, for example after cancel(), it no longer holds a reference to the
        // caller's listener.
        inputListener = null;
    }

    public interface TextInputListener {
        void onInput(String inputText);
    }
}
