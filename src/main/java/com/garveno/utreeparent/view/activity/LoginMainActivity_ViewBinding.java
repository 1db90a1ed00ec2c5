/*
 * Connects the header texts, underline images and ViewPager of the login main screen to the
 * activity's fields, and forwards clicks on the two header rows to the activity's doClick. unbind
 * clears the fields and removes the listeners. A missing or mistyped view throws during binding.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    public LoginMainActivity target;

    public View loginLlView;
    public View registerLlView;

    @UiThread
    public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
        this.target = target;

        View view;
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_login_tv, "field 'loginTv'", TextView.class);
        target.registerTv = Utils.findRequiredViewAsType(source, R.id.login_register_tv, "field 'registerTv'", TextView.class);
        target.below1 = Utils.findRequiredViewAsType(source, R.id.login_below1, "field 'below1'", ImageView.class);
        target.below2 = Utils.findRequiredViewAsType(source, R.id.login_below2, "field 'below2'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.login_viewPager, "field 'mViewPager'", ViewPager.class);
        // The header rows have no fields in the activity, so only these views are kept, to remove
        // their listeners in unbind.
        view = Utils.findRequiredView(source, R.id.login_login_ll, "method 'doClick'");
        loginLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register_ll, "method 'doClick'");
        registerLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMainActivity target = this.target;
        // Calling unbind twice throws here instead of dereferencing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTv = null;
        target.registerTv = null;
        target.below1 = null;
        target.below2 = null;
        target.mViewPager = null;

        // Removing the listeners stops the header rows from calling the activity after unbind.
        loginLlView.setOnClickListener(null);
        loginLlView = null;
        registerLlView.setOnClickListener(null);
        registerLlView = null;

    }
}
