/*
 * Edits one phrase in a dialog, in add or edit mode, and passes the trimmed result to an
 * InputListener on confirm. The static show sets the original text, mode and listener before
 * calling show(); onCreate then builds the view, pre-fills the text and installs a text watcher.
 * The watcher keeps textChanged and textEmpty up to date, and doClick reads those same flags to
 * decide whether confirm does anything. onStop drops the listener.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

public class MessageWordEditDialog extends AlertDialog {
    public Context context;
    @BindView(R.id.main_dialog_edit_et)
    public EditText mEditText;
    @BindView(R.id.main_dialog_edit_title)
    public TextView titleTv;
    @BindView(R.id.main_dialog_confirm_btn)
    public TextView confirmBtn;
    @BindView(R.id.message_word_num)
    public TextView numTv;
    /**
     * The text the dialog opened with; trimmed edits are compared against it to decide whether
     * confirm is enabled.
     */
    public String originalText = "";
    public int mode = 0;
    /**
     * These start as false and true, so confirm does nothing until an edit produces non-empty text
     * that differs from originalText.
     */
    public boolean textChanged = false;
    public boolean textEmpty = true;
    public InputListener listener;

    public MessageWordEditDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    /**
     * @param mode 0是添加，1是编辑
     */
    public static void show(Context context, int mode, String content, InputListener listener) {
        MessageWordEditDialog dialog = new MessageWordEditDialog(context);
        dialog.originalText = content;
        dialog.mode = mode;
        dialog.listener = listener;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupView();
    }

    public final void setupView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_word_edit, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Null or empty content leaves the field blank and the counter at its layout default.
        if (!TextUtils.isEmpty(originalText)) {
            mEditText.setText(originalText);
            int length = mEditText.getText().length();
            numTv.setText(length + "");
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length, while the comparison uses the trimmed
                // text. For example, original "hi" edited to "hi " gives a count of 3, textChanged
                // false, and a dimmed confirm button.
                int length = mEditText.getText().length();
                String newText = mEditText.getText().toString().trim();
                textChanged = !TextUtils.equals(originalText, newText);
                textEmpty = TextUtils.isEmpty(newText);
                // The alpha only signals the state; the same two flags decide whether the confirm
                // action runs in doClick.
                if (textChanged && !textEmpty) {
                    confirmBtn.setAlpha(1.0f);
                } else {
                    confirmBtn.setAlpha(0.5f);
                }
                numTv.setText(length + "");
            }
        });

        // Only mode 0 gets the add title ("Add common phrase"); any other mode gets the edit title
        // ("Edit common phrase").
        if (mode == 0) {
            titleTv.setText("添加常用语");
        } else {
            titleTv.setText("编辑常用语");
        }

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            attributes = window.getAttributes();
            attributes.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    294, context.getResources().getDisplayMetrics());
            attributes.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    195, context.getResources().getDisplayMetrics());
            window.setAttributes(attributes);
        }
        // Make the window focusable so the soft keyboard can show
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Opens the keyboard together with the dialog and resizes the window to fit around it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Places the cursor after the pre-filled text.
        mEditText.setSelection(mEditText.getText().length());
    }

    @OnClick({R.id.main_dialog_cancel_btn, R.id.main_dialog_confirm_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.main_dialog_cancel_btn:
                cancel();
                break;
            case R.id.main_dialog_confirm_btn:
                // When the flags show no change or blank text, the tap is ignored and the dialog
                // stays open.
                if (textChanged && !textEmpty) {
                    String string = mEditText.getText().toString().trim();
                    listener.onInput(string);
                    cancel();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the caller's listener once the dialog is no longer visible.
        listener = null;
    }

    /**
     * Receives trimmed, non-empty text that differs from the original.
     */
    public interface InputListener {
        void onInput(String input);
    }
}
