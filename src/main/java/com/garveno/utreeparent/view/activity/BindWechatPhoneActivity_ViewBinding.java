/*
 * Connects BindWechatPhoneActivity's fields to views in the given root and routes clicks on three
 * views to the activity's onClick. unbind reverses every assignment, and the target field doubles
 * as the marker that bindings are still active.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.CountdownButton;

public class BindWechatPhoneActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, so a second unbind call can detect that it already ran.
	 */
	public BindWechatPhoneActivity target;

	/**
	 * Kept so unbind can remove the click listeners it attached.
	 */
	public View mainCloseView;
	public View nextButtonView;
	public View clearView;

	@UiThread
	public BindWechatPhoneActivity_ViewBinding(final BindWechatPhoneActivity target, View source)
	{
		this.target = target;

		View view;
		// The required lookups fail when the id is missing or the view has another type, naming
		// the field in the message.
		target.phoneEt = Utils.findRequiredViewAsType(source, R.id.wx_login_phone_et, "field 'phoneEt'", EditText.class);
		target.verifyEt = Utils.findRequiredViewAsType(source, R.id.wx_login_verify_et, "field 'verifyEt'", EditText.class);
		target.describeTv = Utils.findRequiredViewAsType(source, R.id.wx_login_describe, "field 'describeTv'", TextView.class);
		target.mCountdownButton = Utils.findRequiredViewAsType(source, R.id.wx_login_down, "field 'mCountdownButton'", CountdownButton.class);
		view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
		mainCloseView = view;
		// DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				// All three listeners call the same onClick, which tells the views apart by id.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wx_login_next_btn, "method 'onClick'");
		nextButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.login_clear_ll, "method 'onClick'");
		clearView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BindWechatPhoneActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Fields are nulled so the activity no longer holds the views.
		target.phoneEt = null;
		target.verifyEt = null;
		target.describeTv = null;
		target.mCountdownButton = null;

		mainCloseView.setOnClickListener(null);
		mainCloseView = null;
		nextButtonView.setOnClickListener(null);
		nextButtonView = null;
		clearView.setOnClickListener(null);
		clearView = null;
	}
}
