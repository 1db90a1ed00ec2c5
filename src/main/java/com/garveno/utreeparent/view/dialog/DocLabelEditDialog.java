/*
 * Shows a dialog with three label text fields and a live character counter for each, and returns
 * the non-blank entries as one JSON array string. showDialog sets title, editable, labels and
 * callback before show(), because show() runs onCreate and so setupView, which reads them once to
 * bind views, prefill fields and size the window. Both buttons go through doClick. On confirm it
 * either shows a toast and stays open, or passes the collected string to the callback and cancels.
 * onStop clears the callback.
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

import com.google.gson.JsonArray;
import com.garveno.utreeparent.R;

import app.share.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class DocLabelEditDialog extends AlertDialog {

    @BindView(R.id.main_dialog_title)
    public TextView titleTv;

    @BindView(R.id.dialog_doc_label_et1)
    public EditText mEditText1;

    @BindView(R.id.dialog_doc_label_et2)
    public EditText mEditText2;

    @BindView(R.id.dialog_doc_label_et3)
    public EditText mEditText3;

    @BindView(R.id.dialog_doc_label_count1)
    public TextView mCountTv1;

    @BindView(R.id.dialog_doc_label_count2)
    public TextView mCountTv2;

    @BindView(R.id.dialog_doc_label_count3)
    public TextView mCountTv3;

    @BindView(R.id.main_dialog_confirm_btn)
    public TextView confirmBtn;

    public Context context;
    public String title;
    /**
     * When false, the confirm button is dimmed to half alpha, prefilled fields are disabled, and
     * confirm only shows a toast. Fields that were not prefilled stay enabled.
     */
    public boolean editable;
    public LabelEditCallback callback;
    /**
     * Existing labels. Each element is shown as its toString text, and only arrays of 1 to 3
     * elements are put into fields.
     */
    public JSONArray labels;

    public DocLabelEditDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    /**
     * These fields must be set before show(), since setupView reads title and labels only once;
     * later changes to them never reach the views.
     */
    public static void showDialog(Context context,boolean editable, String title, JSONArray labels, LabelEditCallback callback) {
        DocLabelEditDialog dialog = new DocLabelEditDialog(context);
        dialog.title = title;
        dialog.editable = editable;
        dialog.labels = labels;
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
        View dialogView = inflater.inflate(R.layout.dialog_doc_label_edit, null);
        // The generated binding fills every @BindView field from dialogView and throws if a
        // required id is missing, so the view fields are non-null from here on.
        ButterKnife.bind(this, dialogView);
        setContentView(dialogView);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if(!editable){
            confirmBtn.setAlpha(0.5f);
        }

        // The watchers are attached before the labels are filled in, so the setText calls below
        // also update the counters; a prefilled "abcd" shows 4. Each counter shows the raw length,
        // including spaces that confirm later trims.
        mEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = mEditText1.getText().length();
                mCountTv1.setText(count + "");
            }
        });
        mEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = mEditText2.getText().length();
                mCountTv2.setText(count + "");
            }
        });
        mEditText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = mEditText3.getText().length();
                mCountTv3.setText(count + "");
            }
        });

        if(labels!=null) {
            try {
                int size = labels.length();
                String[] label_s = new String[size];
                for(int i=0;i<labels.length();i++){
                    label_s[i] = labels.get(i).toString();
                }

                // Falling through fills from the last present label down to the first: size 2
                // enters at case 2 and fills fields 2 and 1. Any other size, including 0 or more
                // than 3, fills no field and leaves all three enabled.
                switch (size) {
                    case 3:
                        mEditText3.setText(label_s[2]);
                        mEditText3.setSelection(mEditText3.getText().length());
                        mEditText3.setEnabled(editable);
                        // falls through: the lower fields are filled too
                    case 2:
                        mEditText2.setText(label_s[1]);
                        mEditText2.setSelection(mEditText2.getText().length());
                        mEditText2.setEnabled(editable);
                        // falls through: the lower fields are filled too
                    case 1:
                        mEditText1.setText(label_s[0]);
                        mEditText1.setSelection(mEditText1.getText().length());
                        mEditText1.setEnabled(editable);
                        break;
                }
            } catch(JSONException e) {
                // Every get runs before the switch, so on a JSON error only the stack trace is
                // printed and no field is filled.
                e.printStackTrace();
            }
        }

        // size
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixed 274 x 264 dp window, converted with the screen density; at density 2.0 this is
            // 548 x 528 px.
            lp.width =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    274, context.getResources().getDisplayMetrics());
            lp.height =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    264, context.getResources().getDisplayMetrics());
            window.setAttributes(lp);
        }
        // Clearing these flags lets the EditTexts take focus and raise the soft keyboard. The
        // input mode keeps the keyboard hidden when the dialog opens and resizes the window when
        // the keyboard appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnClick({R.id.main_dialog_confirm_btn, R.id.main_dialog_cancel_btn})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.main_dialog_cancel_btn:
                cancel();
                break;
            case R.id.main_dialog_confirm_btn:
                // In read-only mode the callback is never reached: a toast says the child is not
                // in school, and the dialog stays open.
                if(!editable){
                    ToastHelper.showToast(context, "当前孩子不是在校状态，无法编辑");
                    break;
                }
                boolean check = false;
                // Collects the trimmed, non-empty fields in field order and skips blanks, so
                // fields "a", "  ", "c" give ["a","c"]. check records whether anything was added.
                JsonArray arr = new JsonArray();
                if (!TextUtils.isEmpty(mEditText1.getText().toString().trim())) {
                    check = true;
                    arr.add(mEditText1.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEditText2.getText().toString().trim())) {
                    check = true;
                    arr.add(mEditText2.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEditText3.getText().toString().trim())) {
                    check = true;
                    arr.add(mEditText3.getText().toString().trim());
                }
                // The callback runs before cancel(), which stops the dialog and so clears it. If
                // every field is blank, a toast asks for at least one entry and the dialog stays
                // open.
                if (check) {
                    String content = arr.toString();
                    callback.onConfirm(content);
                    cancel();
                } else {
                    ToastHelper.showToast(context, "请至少填写一个");
                }
                break;
        }
    }

    /**
     * Receives one to three trimmed, non-empty labels as JSON array text.
     */
    public interface LabelEditCallback {
        void onConfirm(String value);
    }
}
