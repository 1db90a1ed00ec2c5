/*
 * Shows a student's reports in four swipeable tabs (all, weekly, monthly and term), each page a
 * ReportCatagoryFragment for the student passed in the "student" intent extra. onCreate reads that
 * student, builds the tabs and pages, then asks the server for the student's subscription status.
 * When the status means no subscription, a dialog offers to open SubscribeCenterActivity for the
 * same student. Tab taps move the ViewPager and swipes move the tabs, and the selected tab label
 * is drawn larger and bold.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.StudentSubscribeStatuModel;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;
import com.garveno.utreeparent.view.fragment.ReportCatagoryFragment;

import app.callback.FragmentPagesAdapter;
import app.share.StatusBarUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCenterActivity extends BaseActivity {
    @BindView(R.id.report_tabLayout)
    public TabLayout mReportTabLayout;
    @BindView(R.id.report_viewPager)
    public ViewPager mReportViewPager;

    /**
     * tablayout下面的子fragment
     */
    public ReportCatagoryFragment allFragment;
    public ReportCatagoryFragment weekFragment;
    public ReportCatagoryFragment monthFragment;
    public ReportCatagoryFragment termFragment;
    /**
     * Copied from student in onCreate before initView, which passes it to each fragment, so it
     * must be set first.
     */
    public String studentId;
    public Student student;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_center);
        ButterKnife.bind(this);
        StatusBarUtil.initStatusBar(this.getWindow());

        // The extra must hold a Student, since studentId and the status request both read from it.
        student = (Student) getIntent().getSerializableExtra("student");
        studentId = student.getStudentId();

        initView();

        loadSubscribeStatus();
    }

    /**
     * Builds a two-button dialog. The first button only dismisses. The second dismisses and opens
     * SubscribeCenterActivity with the same student extra, so the subscribe page acts on this
     * child.
     */
    public void showSubscribeDialog(String title,String content) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setSkinManager(QMUISkinManager.defaultInstance(UTreeApplication.getAppContext()));
        builder.addAction("好的", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.addAction(0,"去开通", 2, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(ReportCenterActivity.this, SubscribeCenterActivity.class).putExtra("student",student));
            }
        });
        builder.create().show();
    }

    /**
     * 获取学生的订阅状态
     */
    public void loadSubscribeStatus() {
        // The request sends Common.TOKEN and the student id, and the reply only decides whether to
        // show the dialog; the tabs are not changed.
        Call<HttpData<StudentSubscribeStatuModel>> call = HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class).studentsSubStatu(Common.TOKEN,student.getStudentId());
        call.enqueue(new Callback<HttpData<StudentSubscribeStatuModel>>() {
            @Override
            public void onResponse(Call<HttpData<StudentSubscribeStatuModel>> call, Response<HttpData<StudentSubscribeStatuModel>> response) {
                StudentSubscribeStatuModel status = response.body().getResult();
                // A missing result is treated as status 9, the not-subscribed case, so the dialog
                // still shows.
                if(status == null) {
                    status = new StudentSubscribeStatuModel();
                    status.setStatus(9);
                }


                String title = "";
                String message = "";
                boolean showDialog = false;

                //只有未开通订阅时显示dialog

                if(status.getStatus() == 1) {
                    title = "订阅过期";
                    message = "尊敬的家长，您的订阅已过期，无法查阅孩子的新的成长报表。";
                } else if(status.getStatus() == 9) {
                    title = "未开通订阅";
                    message = "此功能为订阅功能，家长可自主选择是否订阅";
                    showDialog = true;
                }

                if(showDialog)
                    showSubscribeDialog(title, message);
            }

            @Override
            public void onFailure(Call<HttpData<StudentSubscribeStatuModel>> call, Throwable t) {

            }
        });
    }

    /**
     * 初始化View,包括tablayout,初始化fragment
     */
    public final void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The number passed to each fragment matches its page index in fragmentList (all 0, week
        // 1, month 2, term 3), even though the fragments are created in a different order.
        allFragment = new ReportCatagoryFragment(0,studentId);
        termFragment = new ReportCatagoryFragment(3,studentId);
        weekFragment = new ReportCatagoryFragment(1,studentId);
        monthFragment = new ReportCatagoryFragment(2,studentId);
        fragmentList.add(allFragment);
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);
        fragmentList.add(termFragment);
        FragmentPagesAdapter pagesAdapter = new FragmentPagesAdapter(getSupportFragmentManager(),fragmentList);

        // With four pages, a limit of 3 keeps every other page loaded on either side, so switching
        // tabs does not recreate a page's view.
        mReportViewPager.setOffscreenPageLimit(3);//缓存页面数
        mReportViewPager.setAdapter(pagesAdapter);

        //tablayout添加自定义view
        mReportTabLayout.addTab(mReportTabLayout.newTab().setCustomView(createTabView(this,0)));

        // Together with the tab added above, tabs sit at positions 0 to 3 in the same order as
        // fragmentList. onTabSelected relies on this when it passes tab.getPosition() to
        // setCurrentItem.
        mReportTabLayout.addTab(mReportTabLayout.newTab().setCustomView(createTabView(this,1)));
        mReportTabLayout.addTab(mReportTabLayout.newTab().setCustomView(createTabView(this,2)));
        mReportTabLayout.addTab(mReportTabLayout.newTab().setCustomView(createTabView(this,3)));

        ImageView imageView = Objects.requireNonNull(Objects.requireNonNull(mReportTabLayout.getTabAt(0)).getCustomView()).findViewById(R.id.tab_red);
        ImageView imageView2 = Objects.requireNonNull(Objects.requireNonNull(mReportTabLayout.getTabAt(1)).getCustomView()).findViewById(R.id.tab_red);
        ImageView imageView3 = Objects.requireNonNull(Objects.requireNonNull(mReportTabLayout.getTabAt(2)).getCustomView()).findViewById(R.id.tab_red);
        ImageView imageView4 = Objects.requireNonNull(Objects.requireNonNull(mReportTabLayout.getTabAt(3)).getCustomView()).findViewById(R.id.tab_red);


        // The selected style here (16, bold, #333333) and the unselected style (14, normal,
        // #656565) match what createTabView gives tab 0 and the others, so the first tab starts
        // out looking selected.
        mReportTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView text = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
                text.setTextSize(16);
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                text.setTextColor(Color.parseColor("#333333"));
                mReportViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
                text.setTextSize(14);
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                text.setTextColor(Color.parseColor("#656565"));


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Syncs the other way: swiping the ViewPager selects the matching tab, which runs
        // onTabSelected and restyles the labels.
        mReportViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mReportTabLayout));
    }

    /**
     * 初始化tablayout每个按钮的样式
     */
    public final View createTabView(final Context context, final int position) {
        // Inflated without a parent, so the root layout parameters of the tab item layout do not
        // apply here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom_tab,null,false);
        TextView text = (TextView)view.findViewById(R.id.tab_text);
        switch (position) {
            case 0:
                text.setText("全部");
                break;
            case 1:
                text.setText("周报");
                break;
            case 2:
                text.setText("月报");
                break;
            case 3:
                text.setText("学期报");
                break;
            // A position outside 0 to 3 keeps whatever text the layout sets, but still gets the
            // unselected style below.
            default:
                break;
        }
        if(position == 0) {
            text.setTextSize(16);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            text.setTextColor(Color.parseColor("#333333"));
        } else {
            text.setTextSize(14);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            text.setTextColor(Color.parseColor("#656565"));
        }


        return view;
    }


    /**
     * The button with id imageButton2 closes this screen.
     */
    @OnClick(R.id.imageButton2)
    public void onViewClicked() {
        finish();
    }
}
