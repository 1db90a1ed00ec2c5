/*
 * Declares the view fields and click contract for a three-option dialog but builds no view itself.
 * Subclasses supply onClick, and the annotations tell ButterKnife which layout ids fill each
 * field.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

public abstract class MeUploadFaceDialog extends AlertDialog {
    @BindView(R.id.dialog_divider)
    public ImageView dividerIv;
    @BindView(R.id.dialog_tv1)
    public TextView tv1;
    @BindView(R.id.dialog_tv2)
    public TextView tv2;
    @BindView(R.id.dialog_tv3)
    public TextView tv3;

    protected MeUploadFaceDialog(Context context) {
        super(context);
    }

    /**
     * The cancel id has no field here but still routes to onClick, so implementations must handle
     * it alongside the three options.
     */
    @OnClick({R.id.dialog_cancel, R.id.dialog_tv1, R.id.dialog_tv2, R.id.dialog_tv3})
    public abstract void onClick(View view);
}
