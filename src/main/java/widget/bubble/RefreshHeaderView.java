/*
 * Pull-to-refresh header for SmartRefreshLayout that shows one still image while idle or pulling
 * and a frame animation while refreshing. As the user drags, onMoving scales the image by the pull
 * fraction so it grows in. onStateChanged swaps in the animated drawable and starts it when
 * refreshing begins, and onFinish stops it. The Translate spinner style makes the header move
 * along with the content as it is pulled.
 */
package widget.bubble;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * desc   : 刷新头
 */
public class RefreshHeaderView extends LinearLayout implements RefreshHeader {

  public AnimationDrawable frameAnimation;
  public ImageView refreshImage;
  public LinearLayout headerContainer;

  public RefreshHeaderView(Context context) {
    this(context, null, 0);
  }

  public RefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);


    // Inflating with this view as parent attaches the layout to it, so the lookups below search
    // this view's own tree.
    View root = View.inflate(context, R.layout.widget_custom_refresh_header, this);
    refreshImage = root.findViewById(R.id.iv_refresh_header);
    headerContainer = root.findViewById(R.id.ll_refresh_header);
    refreshImage.setImageResource(R.drawable.main_refreshing_image1);
  }

  @NonNull
  @Override
  public View getView() {
    return this;
  }

  @NonNull
  @Override
  public SpinnerStyle getSpinnerStyle() {
    return SpinnerStyle.Translate;
  }

  @Override
  public void setPrimaryColors(int... colors) {

  }

  @Override
  public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

  }

  @Override
  public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    // Only fractions below 1 are applied; at or past the trigger point the scale stays at the last
    // value set below 1.
    if (percent < 1) {
      refreshImage.setScaleX(percent);
      refreshImage.setScaleY(percent);
    }
  }

  @Override
  public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    // frameAnimation is null until the first refresh starts, so it is checked before stopping.
    if (frameAnimation != null && frameAnimation.isRunning()) {
      frameAnimation.stop();
    }
    // The layout reads this return value as a delay in milliseconds before closing the header, so
    // 0 closes it at once.
    return 0;
  }

  @Override
  public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
    // The header runs no auto-open of its own: the layout opens it.
    return false;
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

  }

  @Override
  public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    switch (newState) {
      case None:
        // Setting the still image also replaces any animated drawable left from an earlier
        // refresh.
        refreshImage.setImageResource(R.drawable.main_refreshing_image1);
        break;
      case PullDownToRefresh: // 下拉过程
        refreshImage.setImageResource(R.drawable.main_refreshing_image1);
        break;
      case Refreshing:
        refreshImage.setImageResource(R.drawable.anim_header_refreshing);
        // The cast needs anim_header_refreshing to load as an AnimationDrawable, or it throws
        // ClassCastException.
        frameAnimation = (AnimationDrawable) refreshImage.getDrawable();
        frameAnimation.start();
        break;
      // Other states leave the current image and animation as they are.
      default:
        break;
    }
  }

  /**
   * Colours the inner container, not the header view itself.
   */
  public void setHeaderLlBg(@ColorInt int color) {
    headerContainer.setBackgroundColor(color);
  }
}
