/*
 * Shows one page of a three-page guide. A page index chooses which background and bottom images
 * Glide loads into the bound views, and it decides whether the button shows. The factory methods
 * put the index into the arguments. onCreateView binds the views and the click handler through
 * ButterKnife. A click opens StartPolicyActivity and then notifies an optional callback, and
 * onDestroy releases the bindings.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.StartPolicyActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.yokeyword.fragmentation.SupportFragment;

public class GuideFragment extends SupportFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy. It stays null until
     * the view has been created.
     */
    public Unbinder unbinder;
    /**
     * Page index. Values 0, 1 and 2 each select an image set. Any other value loads no images and
     * leaves the button at its layout-defined visibility.
     */
    public int page;
    @BindView(R.id.guide_fl)
    public FrameLayout fl;
    @BindView(R.id.guide_bottom)
    public FrameLayout bottom;
    @BindView(R.id.guide_btn)
    public LinearLayout btn;
    /**
     * Optional callback run after the policy screen has been started. It lives only in this field
     * and not in the arguments bundle, so a fragment re-created from its arguments has none.
     */
    public OnGuideDoneListener listener;


    /**
     * Stores page in a field and in args. The listener stays null, so a button click only opens
     * StartPolicyActivity.
     */
    public static GuideFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        GuideFragment fragment = new GuideFragment();
        fragment.page = page;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Works like newInstance, but also stores a listener that is told when the user taps the
     * button.
     */
    public static GuideFragment newInstanceWithListener(int page,OnGuideDoneListener listener) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        GuideFragment fragment = new GuideFragment();
        fragment.page = page;
        fragment.listener=listener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ButterKnife binds this method only to guide_btn, so the switch only ever sees that id. The
     * activity is started before the listener is called.
     */
    @OnClick(R.id.guide_btn)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.guide_btn:
                startActivity(new Intent(getContext(), StartPolicyActivity.class));
                if (listener!=null) {
                    listener.onGuideDone();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then bound, so fl, bottom and btn are set before the switch
        // below uses them.
        View view = inflater.inflate(R.layout.fragment_guide, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments take priority over the field. This matters when the system re-creates the
        // fragment through its no-argument constructor, because page then starts at 0. The field
        // value is only a fallback for a missing key.
        if (getArguments() != null) {
            page = getArguments().getInt("page", page);
        }
        // Each page loads its own background and bottom image; only the last page shows the button.
        switch (page){
            case 0:

                // Glide.with(this) ties the load to this fragment's lifecycle. The target sets the
                // drawable as fl's background once it is ready, and onLoadCleared does nothing, so
                // the background stays in place.
                Glide.with(this).load(R.drawable.guide_bg1).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        fl.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                Glide.with(this).load(R.drawable.guide_bottom1).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bottom.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // Pages 0 and 1 hide the button but keep its space in the layout, since INVISIBLE
                // is used rather than GONE.
                btn.setVisibility(View.INVISIBLE);
                break;
            case 1:

                Glide.with(this).load(R.drawable.guide_bg2).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        fl.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                Glide.with(this).load(R.drawable.guide_bottom2).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bottom.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                btn.setVisibility(View.INVISIBLE);
                break;
            case 2:
                Glide.with(this).load(R.drawable.guide_bg3).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        fl.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                Glide.with(this).load(R.drawable.guide_bottom3).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bottom.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                btn.setVisibility(View.VISIBLE);
                break;
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and the click listener. A second call to unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Implemented by the host to learn that the guide was finished by tapping the button.
     */
    public interface OnGuideDoneListener{
        void onGuideDone();
    }
}
