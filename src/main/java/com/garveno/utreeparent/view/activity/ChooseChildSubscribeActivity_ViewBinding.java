/*
 * Connects ChooseChildSubscribeActivity's recycler and title fields to views in the given root and
 * routes close clicks to its onClick. unbind clears them and throws if called twice.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class ChooseChildSubscribeActivity_ViewBinding implements Unbinder
{
	/**
	 * Nulled by unbind; a null value means bindings are already cleared.
	 */
	public ChooseChildSubscribeActivity target;

	/**
	 * Kept so unbind can remove its click listener.
	 */
	public View mainCloseView;

	@UiThread
	public ChooseChildSubscribeActivity_ViewBinding(final ChooseChildSubscribeActivity target, View source)
	{
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'", RecyclerView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
		mainCloseView = view;
		// The debouncing listener drops rapid repeat taps before calling onClick.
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
		ChooseChildSubscribeActivity target = this.target;
		// A second unbind throws IllegalStateException.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mRecyclerView = null;
		target.titleTv = null;

		mainCloseView.setOnClickListener(null);
		mainCloseView = null;
	}
}
