/*
 * Draws letter section headers over a RecyclerView of teachers. getItemOffsets reserves a strip of
 * sectionHeight above item 0 and above each item whose letters differ from the previous item's.
 * onDraw paints a bar with the letters into each strip that is on screen. onDrawOver paints a
 * pinned header for the first visible item at the top of the list and pushes it up as the last
 * item of a section scrolls away. All three methods use layout positions as indexes into the
 * teachers copy, so that copy has to match the adapter's data in order and size.
 */
package app.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.model.bean.Teacher;

import java.util.ArrayList;
import java.util.List;

/***
 * 适配器装饰类(分组头部索引)
 */
public class LetterIndexDecoration extends RecyclerView.ItemDecoration {
    public static int sectionBgColor = Color.parseColor("#F5F5F5");

    public static int sectionTextColor = Color.parseColor("#999999");

    public static int textSize;

    public int sectionHeight;

    /**
     * A copy taken at construction, so later changes to the caller's list are not seen by this
     * decoration.
     */
    public List<Teacher> teachers;

    /**
     * Reused on every draw to measure the text height for vertical centring.
     */
    public Rect textRect;

    public Paint paint;

    //字体距离左侧的距离
    public int textPadding;

    /**
     * 构造函数
     * @param teachers Bean的列表
     */
    public LetterIndexDecoration(Context mContext, List<Teacher> teachers) {
        this.teachers = new ArrayList<>();
        this.teachers.addAll(teachers);
        this.paint = new Paint();
        this.textRect = new Rect();

        //分组头部栏目的高度
        sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, mContext.getResources().getDisplayMetrics());

        //字体大小
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, mContext.getResources().getDisplayMetrics());

        // Left inset of the header text, 16dp, used as the absolute x of the text in both draw
        // paths.
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());

        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //位置
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // A negative position means the view has no adapter position, and its offsets stay as
        // super set them.
        if (pos > -1) {
            //是第一个
            if (pos == 0) {
                //让出Header位置
                outRect.set(0, sectionHeight, 0, 0);
            } else {
                //判断空 && 判断不等于
                if (teachers.get(pos).getLetters() != null && !teachers.get(pos).getLetters().equals(teachers.get(pos - 1).getLetters())) {
                    //不是第一个 并且当前老师的编号和前一个老师的编号 不一样，也设置
                    outRect.set(0, sectionHeight, 0, 0);
                } else {
                    //当前没有 或者 当前的和前一个一样，
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // paddingRight holds the x of the right edge inside the padding, not the padding width.
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached child views are visited, so headers are painted just for items currently
        // laid out.
        for (int i = 0; i < childCount; i++) {

            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int pos = layoutParams.getViewLayoutPosition();

            //如果position > -1就listitem，其他为header，footer等
            if (pos > -1) {
                //第一位是这样的
                if (pos == 0) {
                    drawSectionHeader(c, paddingLeft, paddingRight, view, layoutParams, pos);
                } else {
                    //不是第一位的,当前的标签和前一个不一样，将这个显示上去
                    if (teachers.get(pos).getLetters() != null && !teachers.get(pos).getLetters().equals(teachers.get(pos - 1).getLetters())) {
                        drawSectionHeader(c, paddingLeft, paddingRight, view, layoutParams, pos);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The pinned header needs a LinearLayoutManager, and the cast fails with any other
        // manager; -1 means no item is visible.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (pos == -1) {
            return;
        }
        //list的标题进行处理
        String tag = teachers.get(pos).getLetters();
        //第一个可见View
        View view = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;
        //判断是否下一个pos
        if (pos + 1 < teachers.size() && tag != null && !tag.equals(teachers.get(pos + 1).getLetters())) {
            //判定条件:View的底部位置小于SectionHeight
            if ((view.getHeight() + view.getTop()) < sectionHeight) {
                c.save();
                flag = true;

                //新的画的位置(偏移量) y坐标
                float y = (view.getHeight() + view.getTop()) - sectionHeight;
                c.translate(0, y);
                c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight()
                        - parent.getPaddingRight(), parent.getPaddingTop() + view.getHeight() + view.getTop());
            }
        }
        // 背景颜色
        paint.setColor(sectionBgColor);
        c.drawRect(parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + sectionHeight,
                paint);



        //画标题
        paint.setColor(sectionTextColor);
        paint.getTextBounds(tag, 0, tag.length(), textRect);
        // The baseline is paddingTop + sectionHeight - (sectionHeight/2 - textHeight/2): with
        // sectionHeight 81 and text height 30 it is paddingTop + 81 - (40 - 15) = paddingTop + 56,
        // which centres the text bounds in the strip.
        c.drawText(tag,
                textPadding,
                parent.getPaddingTop()
                        + sectionHeight
                 - (sectionHeight / 2 - textRect.height() / 2),
                paint);
        // restore only pairs with the save made in the push-up branch, so the canvas state is
        // balanced on both paths.
        if (flag) {
            c.restore();
        }
    }

    /**
     * 绘制Header
     */
    public final void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams lp, int pos) {
        // 背景颜色
        //矩形
        paint.setColor(sectionBgColor);
        // The bar fills the strip that getItemOffsets reserved, ending at the child's top minus
        // its top margin.
        c.drawRect(left,
                child.getTop() - lp.topMargin - sectionHeight,
                right,
                child.getTop() - lp.topMargin,
                paint);

        //画标题
        //字体的颜色
        paint.setColor(sectionTextColor);
        // The text is centred with the same formula as the pinned header, measured up from the
        // strip's bottom edge.
        paint.getTextBounds(teachers.get(pos).getLetters(), 0, teachers.get(pos).getLetters().length(), textRect);
        c.drawText(teachers.get(pos).getLetters(),
                textPadding,
                child.getTop()
                        - lp.topMargin
                        - (sectionHeight / 2 - textRect.height() / 2),
                paint);
    }
}
