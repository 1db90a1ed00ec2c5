/*
 * Handles the reply to a request that deletes one system notice from the adapter's message list.
 * Code 11002 opens the logout dialog. Code 10000 removes the notice, redraws, shows a toast and
 * reports the new list size to the adapter's listener when one is set. Failures are logged and
 * toasted.
 */
package app.callback;

import com.garveno.utreeparent.adapter.MsgNoticeSystemAdapter;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteNoticeCallback implements Callback<HttpData> {

    public final MsgNoticeSystemAdapter adapter;
    public final int position;
    private final Object notice;

    public DeleteNoticeCallback(MsgNoticeSystemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.notice = MsgNoticeSystemAdapter.getMessages(adapter).get(position);
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(MsgNoticeSystemAdapter.getContext(adapter), response.body().getMsg(), true);
            } else if (response.body().getCode() == 10000) {
                // The notice captured when the request was sent is the one removed.
                MsgNoticeSystemAdapter.getMessages(adapter).remove(notice);
                // Every row is redrawn, since positions after the removed notice all shift.
                adapter.notifyDataSetChanged();
                ToastHelper.showToast(MsgNoticeSystemAdapter.getContext(adapter), "删除成功");
                if (MsgNoticeSystemAdapter.getListener(adapter) != null) {
                    // The listener gets the size after removal, so deleting one of 3 notices
                    // passes 2, and the last one passes 0.
                    MsgNoticeSystemAdapter.getListener(adapter).remove(MsgNoticeSystemAdapter.getMessages(adapter).size());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
        ToastHelper.showToast(MsgNoticeSystemAdapter.getContext(adapter), t.getMessage());
    }
}
