package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.c_2;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleMessageAdapter$CircleMsgHolder_ViewBinding implements Unbinder {
    public CircleMessageAdapter.CircleMsgHolder target;

    @UiThread
    public CircleMessageAdapter$CircleMsgHolder_ViewBinding(CircleMessageAdapter.CircleMsgHolder target, View source) {
        this.target = target;

        // rootLayout is declared as a plain View. It is the only field assigned through b(...),
        // which takes no class argument.
        target.rootLayout = c_2.b(source, R.id.root_layout, "field 'rootLayout'");
        target.userHeadIv = c_2.c(source, R.id.cmsg_user_head, "field 'userHeadIv'", ImageView.class);
        target.userNameTv = c_2.c(source, R.id.cmsg_user_name, "field 'userNameTv'", TextView.class);
        target.motionTv = c_2.c(source, R.id.cmsg_motion, "field 'motionTv'", TextView.class);
        target.circleImageIV = c_2.c(source, R.id.circle_image, "field 'circleImageIV'", ImageView.class);
        target.circleContentTV = c_2.c(source, R.id.circle_content, "field 'circleContentTV'", TextView.class);
        target.timeTv = c_2.c(source, R.id.cmsg_time, "field 'timeTv'", TextView.class);
        target.despUserTV = c_2.c(source, R.id.cmsg_user_descp_tv, "field 'despUserTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMessageAdapter.CircleMsgHolder target = this.target;
        // unbind may run only once: target is cleared first, so a second call throws. Nulling the
        // fields drops the holder's view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.userHeadIv = null;
        target.userNameTv = null;
        target.motionTv = null;
        target.circleImageIV = null;
        target.circleContentTV = null;
        target.timeTv = null;
        target.despUserTV = null;
    }
}
