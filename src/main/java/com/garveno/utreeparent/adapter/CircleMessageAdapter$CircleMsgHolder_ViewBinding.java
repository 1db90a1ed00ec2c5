/*
 * Connects a CircleMessageAdapter.CircleMsgHolder to the views of its item layout and later
 * releases them. The constructor finds each view in source by its id and stores it in the matching
 * public holder field. unbind reverses that and may follow the constructor at most once.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleMessageAdapter$CircleMsgHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public CircleMessageAdapter.CircleMsgHolder target;

    @UiThread
    public CircleMessageAdapter$CircleMsgHolder_ViewBinding(CircleMessageAdapter.CircleMsgHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is absent from source. The
        // typed lookups also check the view's class, so a layout change that swaps a view type
        // fails here rather than at a later use.
        target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.cmsg_user_head, "field 'userHeadIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.cmsg_user_name, "field 'userNameTv'", TextView.class);
        target.motionTv = Utils.findRequiredViewAsType(source, R.id.cmsg_motion, "field 'motionTv'", TextView.class);
        target.circleImageIV = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circleImageIV'", ImageView.class);
        target.circleContentTV = Utils.findRequiredViewAsType(source, R.id.circle_content, "field 'circleContentTV'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.cmsg_time, "field 'timeTv'", TextView.class);
        target.despUserTV = Utils.findRequiredViewAsType(source, R.id.cmsg_user_descp_tv, "field 'despUserTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMessageAdapter.CircleMsgHolder target = this.target;
        // A second call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference stops the holder from keeping the row's view tree
        // reachable after unbinding.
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
