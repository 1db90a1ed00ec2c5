/*
 * Shows a three-page guide in a ViewPager. onCreate inflates the layout, binds views and then
 * builds the pages. The last page carries a listener that closes the activity, and
 * onAttachFragment reattaches that listener to a GuideFragment whose "page" argument is 2.
 */
package com.garveno.utreeparent.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.FragmentPagesAdapter;
import app.share.StatusBarUtil;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_view_pager)
    public ViewPager mViewPager;

    public final void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GuideFragment.newInstance(0));
        fragments.add(GuideFragment.newInstance(1));
        // Index 2 is the final page, and when it invokes its listener the activity finishes.
        fragments.add(GuideFragment.newInstanceWithListener(2, () -> finish()));

        FragmentPagesAdapter adapter = new FragmentPagesAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so no page is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A page restored after recreation comes back without its listener; the last page gets it
        // again.
        if (fragment instanceof GuideFragment && fragment.getArguments() != null && fragment.getArguments().getInt("page") == 2) {
            ((GuideFragment) fragment).listener = () -> finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_welcome);

        StatusBarUtil.setupStatusBar(getWindow());
        // Binding must come before initView, which dereferences mViewPager.
        ButterKnife.bind(this);

        initView();
    }
}
