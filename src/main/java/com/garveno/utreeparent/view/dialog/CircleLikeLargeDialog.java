/*
 * Shows a centred like icon that grows from zero to full size over 200 ms and then closes itself,
 * notifying a DismissListener. show stores the listener and shows the dialog, and onCreate then
 * runs initView. initView binds the image and builds and starts the animation. When the animation
 * ends or is cancelled, cancel runs, which closes the dialog and calls the listener's dismiss.
 */
package com.garveno.utreeparent.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;

public class CircleLikeLargeDialog extends AlertDialog {
    public Context context;
    public AnimatorSet animatorSet;
    public DismissListener listener;

    @BindView(R.id.dialog_circle_like_iv) public ImageView likeIv;

    public CircleLikeLargeDialog(Context context) {
        super(context, R.style.NoEnableDialog);
        this.context = context;
    }

    public static void show(Context context, DismissListener listener){
        CircleLikeLargeDialog dialog = new CircleLikeLargeDialog(context);
        dialog.listener = listener;
        dialog.show();
    }

    @Override
    public void cancel() {
        super.cancel();
        // This runs on every cancel, including the one triggered by the animation, so listener has
        // to be set before the dialog is shown.
        listener.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_like_large, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Both scales start at 0, so the icon is invisible at first and reaches its natural size
        // at 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(likeIv,"scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(likeIv,"scaleY", 0, 1);

        animatorSet = new AnimatorSet();
        // with() makes the X and Y scaling run together so the icon grows evenly, and the set's
        // 200 ms duration applies to both.
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(200);
        // close the dialog as soon as the scale animation is over
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog closes itself here with no user action once the icon has reached full
                // size.
                cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling the animation also closes the dialog, so it never stays open with a
                // half-scaled icon.
                cancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public interface DismissListener{
        void dismiss();
    }
}
