package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Subclasses supply onClick, which the binding calls for tv1, tv2, tv3 and the cancel view.
 */
public abstract class MeUploadFaceDialog extends AlertDialog {
    @BindView
    public ImageView dividerIv;
    @BindView
    public TextView tv1, tv2, tv3;

    protected MeUploadFaceDialog() {
        super(null);
    }

    @OnClick
    public abstract void onClick(View view);
}
