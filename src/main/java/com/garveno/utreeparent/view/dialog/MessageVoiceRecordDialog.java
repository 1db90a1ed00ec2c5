/*
 * Shows a small centered indicator during voice recording, with a hint text and a level image that
 * callers update through setRemindText and setVoiceLevel. Both setters post their change to a
 * Handler created in the constructor, so the update runs on the thread that built the dialog,
 * whichever thread calls the setter. The views they touch are bound only in setupView, which
 * onCreate runs on the first show, so callers must show the dialog before updating it.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;

public class MessageVoiceRecordDialog extends Dialog {
    @BindView(R.id.message_record_remind_tv)
    public TextView remindTv;
    @BindView(R.id.message_record_voice)
    public ImageView voiceIv;
    public Handler handler;
    public Context context;

    public MessageVoiceRecordDialog(Context context) {
        super(context, R.style.RecordDialog);
        this.context = context;
        // The no-argument Handler attaches to the Looper of the constructing thread, so the dialog
        // must be created on a thread that has a Looper.
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupView();
    }

    public final void setupView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_record, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Fixed at 149 by 163 dp (for example 298 by 326 px at density 2.0) and centered on
            // the screen.
            attributes.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    149, context.getResources().getDisplayMetrics());
            attributes.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    163, context.getResources().getDisplayMetrics());
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    /**
     * Null or empty text is ignored, so the previous hint stays.
     */
    public void setRemindText(final String text) {
        if (!TextUtils.isEmpty(text)) {
            handler.post(() -> remindTv.setText(text));
        }
    }

    /**
     * Levels 0 through 6 pick the seven state images in order (0 gives state1, 6 gives state7).
     * Any other value, negative or above 6, leaves the current image unchanged.
     */
    public void setVoiceLevel(final int level) {
        handler.post(() -> {
            switch (level) {
                case 0:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state1);
                    break;
                case 1:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state2);
                    break;
                case 2:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state3);
                    break;
                case 3:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state4);
                    break;
                case 4:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state5);
                    break;
                case 5:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state6);
                    break;
                case 6:
                    voiceIv.setBackgroundResource(R.drawable.message_record_state7);
                    break;
            }
        });
    }
}
