/*
 * Shows a full-width comment input dialog at the bottom of the screen that opens with the soft
 * keyboard and hands the entered text to a CommentListener. The static show method creates the
 * dialog, stores the hint and listener, then shows it. Showing runs onCreate and initView, so both
 * fields must be set before show for initView to read them. initView inflates the layout, and
 * ButterKnife binds mEditText and routes the confirm button to onConfirm. onConfirm checks the
 * text, passes it to the listener, hides the keyboard and cancels the dialog.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

import app.share.ToastHelper;

import java.util.Objects;

public class CircleCommentDialog extends AlertDialog{
    public Context context;
    public CommentListener listener;
    public String  hint;

    @BindView(R.id.dialog_edit)
    public EditText mEditText;

    public CircleCommentDialog(Context context) {
        super(context, R.style.NoEnableDialog);
        this.context = context;
    }

    public static void show(Context context, String hint, CommentListener listener){
        CircleCommentDialog dialog = new CircleCommentDialog(context);
        dialog.listener = listener;
        dialog.hint = hint;
        dialog.show();
    }

    /**
     * Resets the soft input mode to resize only, which replaces the STATE_VISIBLE flag set in
     * initView, then asks the input method manager to hide the keyboard for the edit text's window
     * token; it reads mEditText, so it needs initView to have bound it first.
     */
    public final void hideKeyboard(Context context){
        Objects.requireNonNull(getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_edit_comment, null);
        // mEditText stays null until this bind, so it must come before any use of the field below.
        ButterKnife.bind(this, view);
        setContentView(view);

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
              // show the hint again once the input has been cleared
              if(TextUtils.isEmpty(mEditText.getText().toString().trim()) && !TextUtils.isEmpty(hint)){
                  mEditText.setHint(hint);
              }
            }
        });

        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width in pixels, combined with bottom gravity, makes the dialog span the
            // screen's bottom edge.
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // allow the dialog to receive focus so the soft keyboard can be shown
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // STATE_VISIBLE opens the keyboard when the window gains focus, and ADJUST_RESIZE
            // shrinks the window so the bottom-anchored input stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            mEditText.requestFocus();
        }
    }

    @OnClick(R.id.dialog_confirm)
    public void onConfirm(){
        String content = mEditText.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastHelper.showToast(context, "评论内容不能为空");
            return;
        }
        // Length is counted in UTF-16 chars: 50 characters pass, while 51 show a toast and leave
        // the dialog open with the text intact.
        if(content.length() > 50){
            ToastHelper.showToast(context,"评论内容不能超过50个字");
            return;
        }
        // With no listener the text is dropped and the keyboard is not hidden here, but the dialog
        // is still cancelled below.
        if(listener != null){
            listener.onCommentSubmitted(content);
            hideKeyboard(getContext());
        }
        cancel();

    }

    /**
     * Callback that receives the non-empty comment of at most 50 characters from onConfirm.
     */
    public interface CommentListener {
        void onCommentSubmitted(String comment);
    }
}
