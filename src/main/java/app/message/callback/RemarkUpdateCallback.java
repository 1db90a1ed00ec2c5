/*
 * Finishes a remark change for a chat contact. On code 10000 it shows a toast, writes the new
 * remark to the screen's label and to the activity's chat message, saves that message to the chat
 * list database, and posts an update event that carries it. Other codes leave everything as it
 * was, and failures are only logged.
 */
package app.message.callback;

import android.widget.Toast;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.eventbus.MessageChatEvent;
import com.garveno.utreeparent.view.activity.message.MessagePersonalDetailActivity;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarkUpdateCallback implements Callback<HttpData> {

    public final MessagePersonalDetailActivity activity;
    public final String remark;

    public RemarkUpdateCallback(MessagePersonalDetailActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 10000) {
                Toast.makeText(activity, "修改备注成功", Toast.LENGTH_SHORT).show();
                // The remark is applied locally only after the server accepts it, so the label,
                // the stored message and the broadcast all match what the server holds.
                activity.remarkTv.setText(remark);
                activity.mChatMessage.setRemark(remark);
                // The same mChatMessage object, now holding the new remark, is both saved to the
                // database and sent in the event.
                MessageChatListDB.getInstance(activity)
                        .updateChatMessage(activity.mChatMessage);
                EventBus.getDefault().post(
                        new MessageChatEvent(MessageChatEvent.UPDATE_CHAT_MSG, activity.mChatMessage));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
    }
}
