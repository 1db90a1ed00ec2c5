package app.message.callback;

import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;

import e.k.a.s.f.q;

public class HomeworkSubmitFinisher implements Runnable {

    public final MsgHomeworkSubmitEditActivity activity;
    public final q dialog;

    public HomeworkSubmitFinisher(MsgHomeworkSubmitEditActivity activity, q dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        activity.finish();
    }
}
