/*
 * Drives one voice-recording dialog: show creates and displays a MessageVoiceRecordDialog with the
 * slide-up prompt, the other methods change its prompt text or volume level, and dismissDialog
 * closes it. Every updater acts only while the current dialog exists and is showing, so calls
 * before show or after dismissal do nothing.
 */
package app.share;

import android.content.Context;

import com.garveno.utreeparent.view.dialog.MessageVoiceRecordDialog;

public class VoiceRecordHelper {
    public Context context;
    public MessageVoiceRecordDialog dialog;

    public VoiceRecordHelper(Context context){
        this.context=context;
    }

    public void dismissDialog() {
        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference makes the other updaters skip until show creates a new
            // dialog.
            dialog = null;
        }
    }

    public void showSlideToCancel() {
        if (dialog != null&&dialog.isShowing()) {
            dialog.setRemindText("手指向上滑取消");
        }
    }

  public void showMessage(String message) {
        if (dialog != null&&dialog.isShowing()) {
            dialog.setRemindText(message);
        }
    }

    /**
     * Creates a new dialog on every call and replaces the reference without dismissing any earlier
     * one.
     */
    public void show() {
            dialog=new MessageVoiceRecordDialog(context);
            dialog.show();
            dialog.setRemindText("手指向上滑取消");
    }

    public void showTooShort() {
        if (dialog != null&&dialog.isShowing()) {
            dialog.setRemindText("录音时间过短");
        }
    }


    public void updateVolume(int soundLevel) {
        if (dialog != null&&dialog.isShowing()) {
            dialog.setVoiceLevel(soundLevel);
        }
    }

    public void showReleaseToCancel() {

        if (dialog != null&&dialog.isShowing()) {
            dialog.setRemindText("松开手指取消");
        }
    }
}
