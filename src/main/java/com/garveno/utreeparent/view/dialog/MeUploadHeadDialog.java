/*
 * Shows a full-width sheet anchored at the bottom of the screen, with up to two options plus
 * cancel. Tapping an option calls its listener, and the dialog then closes. The static show stores
 * the listeners on a new instance before calling show(), since onCreate calls setupView, which
 * uses them to decide which options stay visible. Every click onClick handles, whether an option
 * or cancel, ends in cancel().
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

public class MeUploadHeadDialog extends AlertDialog {
    @BindView(R.id.dialog_divider)
    public ImageView dividerIv;
    @BindView(R.id.dialog_tv1)
    public TextView tv1;
    @BindView(R.id.dialog_tv2)
    public TextView tv2;
    public Context context;
    public FirstOptionListener firstListener;
    public SecondOptionListener secondListener;
    /**
     * Optional label for the second option; when it is null or empty, the layout's own text is
     * kept.
     */
    public String tv2Text;

    public MeUploadHeadDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void show(Context context, FirstOptionListener firstListener, SecondOptionListener secondListener) {
        MeUploadHeadDialog dialog = new MeUploadHeadDialog(context);
        dialog.firstListener = firstListener;
        dialog.secondListener = secondListener;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupView();
    }

    public final void setupView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_me_upload_head, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // At most one option is hidden. A null secondListener hides tv2 and the divider even when
        // firstListener is also null, because the else branch is then skipped and tv1 stays
        // visible.
        if (secondListener == null) {
            dividerIv.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else if (firstListener == null) {
            dividerIv.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }
        // This runs after the hiding step, so text set on a hidden tv2 has no visible effect.
        if (!TextUtils.isEmpty(tv2Text)) {
            tv2.setText(tv2Text);
        }

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The full screen width in pixels, combined with bottom gravity, makes the dialog span
            // the bottom edge of the screen.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_tv1, R.id.dialog_tv2})
    public void onClick(View view) {
        // dialog_cancel matches neither case and goes straight to cancel(); an option whose
        // listener is null also just closes the dialog.
        switch (view.getId()) {
            case R.id.dialog_tv2:
                if (secondListener != null) {
                    secondListener.onClick();
                }
                break;
            case R.id.dialog_tv1:
                if (firstListener != null) {
                    firstListener.onClick();
                }
                break;
        }
        cancel();
    }

    /**
     * Called with no arguments for the first option (tv1); the dialog closes right after.
     */
    public interface FirstOptionListener {
        void onClick();
    }

    public interface SecondOptionListener {
        void onClick();
    }
}
