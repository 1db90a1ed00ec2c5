/*
 * Shows a small label bubble that pops in at one of eight preset spots and then bobs up and down
 * without end. setData places the view, sets its text and starts the show animation, which, once
 * it ends, starts the float unless a dismissal has begun. A click runs dismiss, which stops both
 * animations, shrinks and fades the bubble while moving it, resets its translation to zero and
 * then calls the listener. The dismissing flag is shared by these steps, blocking a second dismiss
 * and keeping the float from starting during one.
 */
package widget.bubble;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.utreeparent.R;

import java.util.Objects;

public class BubbleView extends LinearLayout {

  public AnimatorSet showAnimator = new AnimatorSet();
  public AnimatorSet floatAnimator = new AnimatorSet();
  public TextView primaryText;
  public TextView secondaryText;
  public float[][] positions;
  public float offsetX;
  public float offsetY;
  public BubbleClickListener clickListener;
  /**
   * True from the start of dismiss until its second animation set ends.
   */
  public boolean dismissing = false;

  public BubbleView(Context context) {
    super(context);
    initViews();
  }


  /**
   * 消失
   */
  public final void dismiss() {
    if (dismissing) { // 防抖
      return;
    }
    // Set before the cancels below, because cancelling showAnimator still fires its
    // onAnimationEnd, and this flag stops that callback from starting the float.
    dismissing = true;

    if (floatAnimator.isRunning()) {
      floatAnimator.cancel();
    }
    // The show animator writes alpha and scale, so it must stop as well.
    if (showAnimator.isRunning()) {
      showAnimator.cancel();
    }

    // From a start at offsetX the view moves to -0.7 times offsetX, crossing the centre: an
    // offsetX of -97.5 ends at about 68.3, while the Y move of 0.7 times offsetY is downward.
    ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationX", -offsetX * 0.7f).setDuration(700);
    ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "translationY", offsetY * 0.7f).setDuration(700);
    ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "alpha", 0f).setDuration(500);
    ObjectAnimator animator4 = ObjectAnimator.ofFloat(this, "scaleX", 0f).setDuration(700);
    ObjectAnimator animator5 = ObjectAnimator.ofFloat(this, "scaleY", 0f).setDuration(700);

    // With no duration set these run at the animator default; since alpha and scale are already 0,
    // the snap back to zero translation is not seen.
    ObjectAnimator animator6 = ObjectAnimator.ofFloat(this, "translationX", 0f);
    ObjectAnimator animator7 = ObjectAnimator.ofFloat(this, "translationY", 0f);

    AnimatorSet set1 = new AnimatorSet();
    set1.play(animator1).with(animator2).with(animator3).with(animator4).with(animator5);

    AnimatorSet set2 = new AnimatorSet();
    set2.play(animator6).with(animator7);
    set1.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        set2.start();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    set2.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (clickListener != null) {
          clickListener.onDismissed();
        }
        // Cleared only once the whole two-step sequence is done, so clicks during it are ignored.
        dismissing = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    set1.start();
  }

  /**
   * 设置布局
   */
  public final void initViews() {
    // The clickable area is the inflated child, whose click starts the dismissal.
    View root = LinearLayout.inflate(getContext(), R.layout.widget_bubble, null);
    primaryText = root.findViewById(R.id.bubble_tv1);
    secondaryText = root.findViewById(R.id.bubble_tv2);
    addView(root);
    root.setOnClickListener(v -> {
      dismiss();
    });
    ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1.0f);
    ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
    ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
    showAnimator.play(animator1).with(animator2).with(animator3);

    // (int)(Math.random() * 500) is 0 to 499, so each bubble pops in over 500 to 999 ms, which
    // staggers a group of bubbles.
    int duration = (int) (Math.random() * 500) + 500;
    showAnimator.setDuration(duration);
    showAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (!dismissing) {
          startFloating();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  /**
   * index must be 0 to 7. Spots 4 to 7 mirror spots 0 to 3 in x, and the y value becomes a bottom
   * margin, so the parent must accept FrameLayout params. For example, width 1000, height 800 and
   * index 3 give x -97.508 and a margin of (int) 764.6 = 764.
   */
  public void setData(String data, int total, int index, int width, int height) {
    positions = new float[8][];
    positions[0] = new float[]{-(width * 0.491f + 108.624f), height * 0.3f + 184.399f};
    positions[1] = new float[]{-(width * 0.34f + 115.66f), height * 0.396f + 262.448F};
    positions[2] = new float[]{-(width * 0.234f + 79.113f), height * 0.438f + 332.615f};
    positions[3] = new float[]{-(width * 0.073f + 24.508f), height * 0.497f + 367f};
    positions[4] = new float[]{(width * 0.073f + 24.508f), height * 0.497f + 367f};
    positions[5] = new float[]{(width * 0.234f + 79.113f), height * 0.438f + 332.615f};
    positions[6] = new float[]{(width * 0.34f + 115.66f), height * 0.396f + 262.448F};
    positions[7] = new float[]{(width * 0.491f + 108.624f), height * 0.3f + 184.399f};

    primaryText.setText(data);
    secondaryText.setText("+" + total);
    setTranslationX(positions[index][0]);
    // The bubble is 28 by 37 dp, converted to pixels for the current screen density.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37f, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics()));
    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    params.bottomMargin = (int) positions[index][1];
    setLayoutParams(params);
    offsetX = positions[index][0];
    offsetY = positions[index][1];

    showAnimator.start();
  }

  public final void startFloating() {
    // (int)(Math.random() * 2) is 0 or 1 and picks the sign, and the size is 5 to just under 15,
    // so an amplitude of 8 moves translationY 8 to -8 to 8 every 3000 ms.
    float offsetY1 = ((int) (Math.random() * 2)) == 1 ? ((float) (Math.random() * 10) + 5) : (-(float) (Math.random() * 10) - 5);
    ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationY", offsetY1, -offsetY1, offsetY1);
    animator1.setRepeatCount(ValueAnimator.INFINITE);
    animator1.setRepeatMode(ValueAnimator.RESTART);
    animator1.setDuration(3000);

    floatAnimator.play(animator1);
    floatAnimator.start();
  }

  public void setClickAnimatorListener(BubbleClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface BubbleClickListener {
    void onDismissed();
  }
}
