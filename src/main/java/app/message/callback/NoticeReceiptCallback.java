/*
 * Handles the reply to a notice receipt submission made through ReceiptHolder. On code 10000 it
 * sets the activity's remind view to the text_cc background, changes its text to a submitted
 * label, and posts a feedback-submit event. Any other code leaves the UI unchanged, and failures
 * are only logged.
 */
package app.message.callback;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.view.activity.message.MsgNoticeDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgNoticeDetailActivity.ReceiptHolder;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeReceiptCallback implements Callback<HttpData> {

    public final ReceiptHolder holder;

    public NoticeReceiptCallback(ReceiptHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 10000) {
                holder.activity.remindTv.setBackgroundResource(R.color.text_cc);
                holder.activity.remindTv.setText("已提交回执");
                // The event carries the notice id and student id from the activity's notice, so
                // subscribers can find the matching entry.
                EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.NOTICE_FEEDBACK_SUBMIT,
                        holder.activity.notice.getNoticeId(),
                        holder.activity.notice.getStudentId()));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
    }
}
