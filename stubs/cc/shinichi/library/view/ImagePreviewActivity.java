/*
 * Stand-in for BigImageViewPager's preview screen (cc.shinichi.library.view, not served by any registry
 * here): shows the image at the index that ImagePreview.start() passes, loaded with Glide, on black.
 * A tap closes it, and so does a fling down (or up) when ImagePreview enabled that.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows only one image, fitted into a plain ImageView with no pinch zoom and no paging to the
 * other urls, unlike BigImageViewPager's preview; an index out of range is clamped, so 5 among 3
 * urls shows the third.
 */
public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_DRAG_CLOSE = "dragClose";
    public static final String EXTRA_UP_DRAG_CLOSE = "upDragClose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);

        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (urls != null && !urls.isEmpty()) {
            Glide.with(this).load(urls.get(Math.max(0, Math.min(index, urls.size() - 1)))).into(imageView);
        }

        boolean dragClose = getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, false);
        boolean upDragClose = getIntent().getBooleanExtra(EXTRA_UP_DRAG_CLOSE, false);
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean vertical = Math.abs(velocityY) > Math.abs(velocityX);
                if (vertical && dragClose && (velocityY > 0 || upDragClose)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
