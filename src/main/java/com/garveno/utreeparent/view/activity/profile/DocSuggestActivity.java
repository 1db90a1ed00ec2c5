/*
 * Shows a two-page screen of suggestions for one student, with a school page and a teacher page,
 * switched by tabs or by swiping. onCreate binds the views and calls initView. initView builds
 * both fragments from the intent's student id, puts them in the pager and adds one custom tab view
 * per page from createTabView. Listeners tie the two controls together: selecting a tab moves the
 * pager and restyles the tab text, and swiping the pager selects the matching tab.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.fragment.DocSuggestSchoolFragment;
import com.garveno.utreeparent.view.fragment.DocSuggestTecFragment;

import app.callback.FragmentPagesAdapter;
import app.share.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DocSuggestActivity extends BaseActivity {

    @BindView(R.id.doc_tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.doc_view_pager)
    public ViewPager mViewPager;

    public final void initView() {
        String studentId = getIntent().getStringExtra("studentId");

        // Order matters: index 0 is the school fragment and index 1 the teacher one, matching the
        // tab positions built below.
        List fragments = new ArrayList<>();
        fragments.add(DocSuggestSchoolFragment.newInstance(studentId));
        fragments.add(DocSuggestTecFragment.newInstance(studentId));

        FragmentPagesAdapter adapter = new FragmentPagesAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        // TabLayout selects the first tab added, which is why createTabView gives position 0 the
        // selected look; the listener is registered afterwards, so it never sees that initial
        // selection.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(this, 0)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(this, 1)));
        // A selected tab's text becomes 17sp bold in the main colour and the pager moves to it;
        // the tab losing selection goes back to 14sp normal in text_99.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
                textView.setTextSize(17);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.main));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(getResources().getColor(R.color.text_99));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping the pager selects the matching tab, which in turn runs the listener above, so
        // both controls stay in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    public final View createTabView(Context context, int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_classroom_tab, null, false);
        TextView tabText = tabView.findViewById(R.id.tab_text);
        // Positions other than 0 and 1 keep the inflated view with only its layout defaults.
        switch (position) {
            case 0:
                tabText.setText("学校");
                tabText.setTextSize(17);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextColor(context.getResources().getColor(R.color.main));
                break;
            case 1:
                tabText.setText("老师");
                tabText.setTextSize(14);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextColor(context.getResources().getColor(R.color.text_99));
                break;
            default:
                break;
        }
        return tabView;
    }

    @OnClick({R.id.main_close})
    public void onClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_suggest);
        StatusBarUtil.applyTo(getWindow());
        // Binding must come before initView, which uses both bound views.
        ButterKnife.bind(this);
        initView();
    }

}
