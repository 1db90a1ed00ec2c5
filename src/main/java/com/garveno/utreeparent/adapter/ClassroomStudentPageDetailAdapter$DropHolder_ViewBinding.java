/*
 * Connects a ClassroomStudentPageDetailAdapter.DropHolder to its two description text views and
 * its time view, and later clears them. The constructor finds each view by id in source and throws
 * if one is missing or of another class. unbind nulls the fields and throws on a second call.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class ClassroomStudentPageDetailAdapter$DropHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is null once unbind has run, which the check below tests.
     */
    public ClassroomStudentPageDetailAdapter.DropHolder target;

    @UiThread
    public ClassroomStudentPageDetailAdapter$DropHolder_ViewBinding(ClassroomStudentPageDetailAdapter.DropHolder target,
            View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.item_classroom_drop_tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.item_classroom_drop_tv2, "field 'tv2'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_classroom_drop_time, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassroomStudentPageDetailAdapter.DropHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.timeTv = null;
    }
}
