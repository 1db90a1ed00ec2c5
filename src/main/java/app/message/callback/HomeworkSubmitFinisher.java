/*
 * A Runnable that closes the given tip dialog and then finishes the homework submit activity,
 * ending the screen once its message has been shown.
 */
package app.message.callback;

import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class HomeworkSubmitFinisher implements Runnable {

    public final MsgHomeworkSubmitEditActivity activity;
    public final QMUITipDialog dialog;

    public HomeworkSubmitFinisher(MsgHomeworkSubmitEditActivity activity, QMUITipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        activity.finish();
    }
}
