/*
 * Edits a student's profile in memory and saves it with one request. initView reads the
 * serializable "student" extra, fills the name, gender, birth and id-card rows and loads an
 * avatar. The row dialogs and the date picker write their result straight into that shared student
 * object and into the matching row, and nothing is sent until submit. submitChanges sends the
 * current fields through MeRelateService.updateStudentInfo. On code 10000 it shows a tip and posts
 * a REFRESH_SINGLE_STU CommonEvent carrying the student on EventBus; otherwise it shows the server
 * message or the failure text.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import app.share.StatusBarUtil;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditChildProfileActivity extends BaseActivity {

    /**
     * The three helpers all call showTip in the same way, and the boolean flag passed in decides
     * the tip's style.
     */
    public static void showSuccessMessage(EditChildProfileActivity activity, String message, boolean success, View anchor) {
        activity.showTip(message, success, anchor);
    }

    public static void showFailureMessage(EditChildProfileActivity activity, String message, boolean success, View anchor) {
        activity.showTip(message, success, anchor);
    }

    public static void showErrorMessage(EditChildProfileActivity activity, String message, boolean success, View anchor) {
        activity.showTip(message, success, anchor);
    }

    @OnClick({R.id.main_close, R.id.submit_btn, R.id.me_detail_head_ll, R.id.ll_detail_name,
            R.id.ll_detail_gender, R.id.ll_detail_birth, R.id.ll_detail_idCard})
    public void onViewClicked(View v) {
        // Each case opens one editor. Only the submit case sends data.
        switch (v.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.submit_btn:
                submitChanges();
                break;
            case R.id.ll_detail_name:
                showNameDialog();
                break;
            case R.id.ll_detail_gender:
                showGenderDialog();
                break;
            case R.id.ll_detail_birth:
                showBirthPicker();
                break;
            case R.id.ll_detail_idCard:
                showIdCardDialog();
                break;
        }
    }

    public final void showBirthPicker() {
        // Today's date comes from three separate Calendar instances and becomes the last
        // selectable day.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DATE);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Months are zero-based, so (1990, 0, 1) is 1 January 1990, the earliest selectable birth
        // date.
        startDate.set(1990, 0, 1);
        endDate.set(year, month, day);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern turns a pick of 5 March 2015 into "2015-03-05", and that string
                // becomes both the stored birthday and the row text.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String formatBirth = simpleDateFormat.format(date);
                student.setBirthday(formatBirth);
                mTvDetailBirth.setText(formatBirth);
            }
        });
        //年月日时分秒 的显示与否
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setCancelText("取消");//取消按钮文字
        timePickerBuilder.setSubmitText("确定");//确认按钮文字
        timePickerBuilder.setContentTextSize(18);
        timePickerBuilder.setTitleSize(20);
        timePickerBuilder.setTitleText("请选择出生日期");//标题文字
        timePickerBuilder.setOutSideCancelable(false);//点击屏幕，点在控件外部范围时，是否取消显示
        // Cyclic wheels wrap from the last value back to the first while still respecting the
        // range set below.
        timePickerBuilder.isCyclic(true);//是否循环滚动
        timePickerBuilder.setTitleColor(Color.BLACK);//标题文字颜色
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.main));//确定按钮文字颜色
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.text_99));//取消按钮文字颜色
        timePickerBuilder.setTitleBgColor(Color.WHITE);//标题背景颜色
        timePickerBuilder.setBgColor(Color.WHITE);//滚轮背景颜色
        // selectedDate is now, so the picker opens on today, which is the end of the range.
        timePickerBuilder.setDate(selectedDate);//选中当前时间
        timePickerBuilder.setRangDate(startDate, endDate);//起始终止年月日设定
        timePickerBuilder.setGravity(Gravity.BOTTOM);
        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.isCenterLabel(false); //是否只显示中间选中项的label文字，false则每项item全部都带有label
        timePickerBuilder.isDialog(true);
        TimePickerView pvTime = timePickerBuilder.build();
        pvTime.show();
    }

    /**
     * Any non-empty text is accepted, with no format check on the id number.
     */
    public final void showIdCardDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("修改身份证号码").setSkinManager(QMUISkinManager.defaultInstance(this));
        builder.setPlaceholder("输入身份证号码");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // The dialog is dismissed before its text is read. The builder still holds the
                // EditText, so the input stays readable.
                dialog.dismiss();
                CharSequence edit = builder.getEditText().getText();
                // Empty input leaves the stored card id and the row unchanged. Whitespace-only
                // input passes this check.
                if (!TextUtils.isEmpty(edit)) {
                    //更改身份证号码
                    student.setCardId(edit.toString());
                    mTvDetailIdCard.setText(edit.toString());
                }
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    public final void showGenderDialog() {
        final String[] items = new String[]{"女", "男"};
        // The index follows the order of items, so isGender() true checks "男" at index 1.
        int selectedIndex = student.isGender() ? 1 : 0;
        final QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.setCheckedIndex(selectedIndex).setTitle("性别").setSkinManager(QMUISkinManager.defaultInstance(this));
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Gender is stored twice, as a boolean and as an int (1 male, 2 female). Submit
                // sends the boolean, while the avatar choice in initView reads the int.
                if (which == 1) {
                    //选择男
                    student.setGender(true);
                    student.setStudentGender(1);
                    mTvDetailGender.setText("男");
                } else {
                    //选择女
                    mTvDetailGender.setText("女");
                    student.setStudentGender(2);
                    student.setGender(false);
                }
                dialog.dismiss();
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    public final void showNameDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("修改名字").setSkinManager(QMUISkinManager.defaultInstance(this));
        builder.setPlaceholder("输入学生姓名");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                CharSequence edit = builder.getEditText().getText();
                // The same rule as the id dialog applies: empty input keeps the old name, and only
                // non-empty text replaces it.
                if (!TextUtils.isEmpty(edit)) {
                    //更改学生姓名
                    student.setStudentName(edit.toString());
                    mTvDetailName.setText(edit.toString());
                }
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Requires student to be non-null, because every argument of the request is read from it.
     */
    public final void submitChanges() {
        //提交数据
        MeRelateService meRelateService = HttpClient.getInstance().getRetrofit().create(MeRelateService.class);
        // Gender is sent as 1 or 0 from the boolean, not from the 1/2 studentGender value.
        Call<HttpData> call = meRelateService.updateStudentInfo(Common.TOKEN, student.getStudentId(), student.getStudentName(), student.isGender() ? 1 : 0, student.getCardId(), student.getBirthday());
        call.enqueue(new Callback<HttpData>() {
            @Override
            public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                // A response with no body shows no tip at all.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 10000) {
                    // mTvDetailBirth serves as the tip anchor in all three outcomes.
                    showSuccessMessage(EditChildProfileActivity.this, "修改成功", true, mTvDetailBirth);
                    // The event carries the name as its payload and the whole edited student as
                    // the extra, so receivers can refresh a single entry.
                    CommonEvent commonEvent = new CommonEvent(CommonEvent.REFRESH_SINGLE_STU, student.getStudentName());
                    commonEvent.setExtra(student);
                    EventBus.getDefault().post(commonEvent);
                } else {
                    showFailureMessage(EditChildProfileActivity.this, response.body().getMsg(), false, mTvDetailBirth);
                }
            }

            @Override
            public void onFailure(Call<HttpData> call, Throwable t) {
                // t.getMessage() can be null, and it is passed to showTip unchanged.
                showErrorMessage(EditChildProfileActivity.this, t.getMessage(), false, mTvDetailBirth);
            }
        });
    }

    @BindView(R.id.edit_child_head_iv)
    public ImageView mChildHeadIv;
    @BindView(R.id.tv_detail_name)
    public TextView mTvDetailName;
    @BindView(R.id.tv_detail_gender)
    public TextView mTvDetailGender;
    @BindView(R.id.tv_detail_birth)
    public TextView mTvDetailBirth;
    @BindView(R.id.tv_detail_idCard)
    public TextView mTvDetailIdCard;
    /**
     * The single copy that every editor mutates and that submit reads.
     */
    public Student student;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_child_profile);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(getWindow());
        initView();
    }

    public final void initView() {
        // When the extra is absent, student stays null, every row keeps its layout text and no
        // avatar is loaded.
        student = (Student) getIntent().getSerializableExtra("student");
        if (student != null) {
            mTvDetailName.setText(student.getStudentName());
            mTvDetailGender.setText(student.isGender() ? "男" : "女");
            mTvDetailIdCard.setText(student.getCardId());
            mTvDetailBirth.setText(student.getBirthday());
            // Only studentGender == 1 takes the boy branch, so any other value, 0 included, uses
            // the girl drawables. The default drawable is always loaded first and may then be
            // replaced.
            if (student.getStudentGender() == 1) {
                //男
                Glide.with(this).load(R.drawable.classroom_head_boy).into(mChildHeadIv);
                //图片地址为空
                if (TextUtils.isEmpty(student.getPath())) {
                    // A null or empty path keeps the default boy drawable.
                    Glide.with(this).load(R.drawable.classroom_head_boy).into(mChildHeadIv);
                } else {
                    //图片地址存在,绑定图片
                    RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.classroom_head_boy).error(R.drawable.classroom_head_boy);
                    // The query suffix is appended verbatim to the stored path. The transform from
                    // CircleCrop is applied before imageOptions.
                    Glide.with(this).load(student.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(imageOptions).into(mChildHeadIv);
                }
            } else {
                //女
                Glide.with(this).load(R.drawable.classroom_head_girl).into(mChildHeadIv);
                // A null or empty path keeps the default girl drawable.
                if (TextUtils.isEmpty(student.getPath())) {
                    Glide.with(this).load(R.drawable.classroom_head_girl).into(mChildHeadIv);
                } else {
                    //图片地址存在,绑定图片
                    RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.classroom_head_girl).error(R.drawable.classroom_head_girl);
                    // This mirrors the boy branch: the same fixed query suffix and circle crop,
                    // with the girl drawable as placeholder and error image so that a failed load
                    // still shows an avatar.
                    Glide.with(this).load(student.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(imageOptions).into(mChildHeadIv);
                }
            }
        }
    }
}
