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

import e.d.a.q.i.c_2;
import e.d.a.q.j.b_2;

import h.a.a.j_2;

/**
 * One page of the guide. The page number picks the background and bottom images. Only page 2 shows
 * the button.
 */
public class GuideFragment extends j_2 {
    public Unbinder unbinder;
    public int page;
    @BindView(R.id.guide_fl)
    public FrameLayout fl;
    @BindView(R.id.guide_bottom)
    public FrameLayout bottom;
    @BindView(R.id.guide_btn)
    public LinearLayout btn;
    public OnGuideDoneListener listener;


    /**
     * Stores page in a field, not in args. The listener stays null, so a button click only opens
     * StartPolicyActivity.
     */
    public static GuideFragment newInstance(int page) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.page = page;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener may be null, because onClick checks it before calling it.
     */
    public static GuideFragment newInstanceWithListener(int page,OnGuideDoneListener listener) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.page = page;
        fragment.listener=listener;
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick
    public void onClick(View v){
        // Only guide_btn is handled. The policy screen is started before the listener hears that
        // the guide is done.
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
        View view = inflater.inflate(R.layout.fragment_guide, null, false);
        // Binding must come before the switch, since it fills fl, bottom and btn, which the loads
        // and visibility calls use.
        unbinder = ButterKnife.bind(this, view);
        // Each page loads its own background and bottom image; only the last page shows the button.
        switch (page){
            case 0:

                // The background is set only when the image arrives, so fl may show nothing at
                // first.
                e.d.a.c_2.u(getContext()).s(R.drawable.guide_bg1).z0(new c_2<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                        fl.setBackground(resource);
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });

                e.d.a.c_2.u(getContext()).s(R.drawable.guide_bottom1).z0(new c_2<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                        bottom.setBackground(resource);
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });
                // INVISIBLE, not GONE, keeps the button's space, so all pages keep the same
                // layout.
                btn.setVisibility(View.INVISIBLE);
                break;
            case 1:

                e.d.a.c_2.u(getContext()).s(R.drawable.guide_bg2).z0(new c_2<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                        fl.setBackground(resource);
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });

                e.d.a.c_2.u(getContext()).s(R.drawable.guide_bottom2).z0(new c_2<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                        bottom.setBackground(resource);
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });
                btn.setVisibility(View.INVISIBLE);
                break;
            // For a page outside 0 to 2, no image loads and btn keeps its layout visibility.
            case 2:
                e.d.a.c_2.u(getContext()).s(R.drawable.guide_bg3).z0(new c_2<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                        fl.setBackground(resource);
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });

                e.d.a.c_2.u(getContext()).s(R.drawable.guide_bottom3).z0(new c_2<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                        bottom.setBackground(resource);
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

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
        // Clears the bound view fields. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Called after the last page's button opens the policy screen.
     */
    public interface OnGuideDoneListener{
        void onGuideDone();
    }
}
