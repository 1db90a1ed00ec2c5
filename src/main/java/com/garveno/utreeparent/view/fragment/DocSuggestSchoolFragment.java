/*
 * Lets the user type and submit a suggestion for a given suggestion id. newInstance stores the id,
 * and onCreateView restores it from the arguments, binds the views and keeps a character counter
 * in step with the text. The confirm button's onClick checks the trimmed text and sends it
 * asynchronously through the Retrofit service. The reply is shown as a dialog or a toast, and on
 * success the text box is cleared.
 */
package com.garveno.utreeparent.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;

import app.main.callback.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

public class DocSuggestSchoolFragment extends BaseFragment {

    public Unbinder unbinder;

    @BindView(R.id.dialog_doc_content_et)
    public EditText mEditText;

    @BindView(R.id.dialog_doc_content_num)
    public TextView mCountTv;

    /**
     * Id sent with each suggestion; stays null if none was passed in.
     */
    public String suggestId;

    /**
     * suggestId is stored in the field and in the arguments bundle.
     */
    public static DocSuggestSchoolFragment newInstance(String suggestId) {
        Bundle args = new Bundle();
        DocSuggestSchoolFragment fragment = new DocSuggestSchoolFragment();
        // The arguments copy survives the system recreating the fragment, when the field set below
        // is lost.
        args.putString("suggestId", suggestId);
        fragment.suggestId = suggestId;
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.doc_confirm_btn)
    public void onClick() {
        // Trimming means input of only spaces counts as empty; "  hi " is sent as "hi".
        String content = mEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // Retrofit's enqueue sends the request in the background and delivers the callbacks
            // below on Android's main thread.
            Call<HttpData> call = HttpClient.getInstance().getRetrofit().create(MainStudentService.class).giveSchoolSuggestion(Common.TOKEN, suggestId, content);
            call.enqueue(new Callback<HttpData>() {
                @Override
                public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                    // Code 11002 (expired login, shows the logout dialog) and 10000 (success)
                    // are handled. A null body or any other code shows a failure toast.
                    if (response.body() != null) {
                        if (response.body().getCode() == 11002) {
                            MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                        } else if (response.body().getCode() == 10000) {
                            // The null check guards the clear action, since onDestroyView may have
                            // unbound mEditText before this dialog callback runs.
                            MainConfirmDialog.showWithFinish(getContext(), "意见提交成功", () -> {
                                if (mEditText != null) {
                                    mEditText.setText("");
                                }
                            });
                        } else {
                            ToastHelper.showToast(getContext(), "提交失败，请稍后重试");
                        }
                    } else {
                        ToastHelper.showToast(getContext(), "提交失败，请稍后重试");
                    }
                }

                @Override
                public void onFailure(Call<HttpData> call, Throwable t) {
                    // Only network or conversion failures reach here; server error codes arrive in
                    // onResponse.
                    Logger.error("error in " + t.getMessage());
                    ToastHelper.showToast(getContext(), "提交失败，请稍后重试");
                }
            });
        } else {
            ToastHelper.showToast(getContext(), "内容不能为空");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field value is the default, so an id set by newInstance is kept when the
            // arguments lack the key.
            suggestId = getArguments().getString("suggestId", suggestId);
        }
        View view = inflater.inflate(R.layout.fragment_doc_suggest_school, null, false);
        unbinder = ButterKnife.bind(this, view);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so "  hi " shows 5 although only 2 characters would
                // be sent.
                int num = mEditText.getText().length();
                mCountTv.setText("" + num);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, when the view hierarchy is torn down, nulls both view fields and removes
        // the button listener.
        unbinder.unbind();
    }
}
