/*
 * Connects a ClassroomStudentPageAdapter.DropHolder to its day label and its nested list, and
 * later clears them. The constructor finds both views by id in source and throws if either is
 * missing or of another class. unbind nulls them and throws if called a second time.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.UnTouchRecyclerView;

public class ClassroomStudentPageAdapter$DropHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is null once unbind has run.
     */
    public ClassroomStudentPageAdapter.DropHolder target;

    @UiThread
    public ClassroomStudentPageAdapter$DropHolder_ViewBinding(ClassroomStudentPageAdapter.DropHolder target,
            View source) {
        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_classroom_drop_time, "field 'timeTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_classroom_drop_recycle, "field 'mRecyclerView'", UnTouchRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassroomStudentPageAdapter.DropHolder target = this.target;
        // target is nulled just below, so this check turns a repeated unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;
        target.mRecyclerView = null;
    }
}
