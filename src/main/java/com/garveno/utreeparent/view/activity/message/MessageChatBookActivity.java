/*
 * Shows the teacher contacts for one child, grouped by the first letter of each teacher's name,
 * with a side letter bar for jumping between groups. initView picks the first child in
 * Common.CHILDREN_LIST, sets up the adapter, letter bar and list, and calls loadChatBook. Choosing
 * another child elsewhere posts a MessageRelateEvent, which onReceive turns into a new load for
 * that child. loadChatBook fetches the teachers; assignLetters gives each a pinyin name and a
 * section letter; the list is sorted by TeacherPinyinComparator and the letter decoration is
 * rebuilt. The activity stays registered with EventBus from onCreate to onDestroy.
 */
package com.garveno.utreeparent.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.MessageTeacherAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.model.comparator.TeacherPinyinComparator;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.WaveSideBar;
import com.umeng.analytics.MobclickAgent;

import app.share.LetterIndexDecoration;
import app.share.PinyinUtil;
import app.share.StatusBarUtil;

import logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageChatBookActivity extends BaseActivity {

    @BindView(R.id.message_class_name)
    public TextView childName;
    @BindView(R.id.message_recycle)
    public RecyclerView mRecyclerView;
    @BindView(R.id.message_wave)
    public WaveSideBar mWaveSideBar;

    /**
     * One list instance, passed to the adapter when it is built and refilled in place by
     * loadChatBook.
     */
    public List<Teacher> teachers;
    public TeacherPinyinComparator pinyinComparator;
    public MessageTeacherAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The child currently shown; responses for any other student id are dropped.
     */
    public Student child;
    /**
     * Kept so the old decoration can be removed before a new one is added.
     */
    public LetterIndexDecoration sectionDecoration;

    @OnClick({R.id.main_close, R.id.message_chat_book_switch_ll})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.message_chat_book_switch_ll:
                // With no children loaded the switch does nothing; otherwise the current child is
                // passed to the selection screen.
                if (Common.CHILDREN_LIST == null || Common.CHILDREN_LIST.getList() == null ||
                        Common.CHILDREN_LIST.getList().size() <= 0) {
                    return;
                }
                intent = new Intent(this, MessageSelectChildActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("student", child);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat_book);
        StatusBarUtil.applyStatusBar(getWindow());
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "contact_click");
        // Registered here and unregistered in onDestroy, so onReceive runs only while the activity
        // exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MessageRelateEvent event) {
        // Only the chat-book student selection is handled: it replaces child, updates the name and
        // reloads the contacts for that student.
        if (event.getEventMsg() == MessageRelateEvent.CHAT_BOOK_SELECT_STUDENT) {
            child = event.getStudent();
            childName.setText(child.getStudentName());
            loadChatBook(child.getStudentId());
        }
    }

    public final void initView() {
        // With no children, the list, adapter and side bar are never set up and only a placeholder
        // name is shown.
        if (Common.CHILDREN_LIST != null && Common.CHILDREN_LIST.getList() != null &&
                Common.CHILDREN_LIST.getList().size() > 0) {
            child = Common.CHILDREN_LIST.getList().get(0);
            childName.setText(child.getStudentName());
            teachers = new ArrayList<>();
            pinyinComparator = new TeacherPinyinComparator();
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Tapping a teacher opens the chat detail screen with that teacher's id as chatterId.
            adapter = new MessageTeacherAdapter(this, teachers, teacherId -> {
                Intent intent = new Intent(this, MessageChatDetailActivity.class);
                intent.putExtra("chatterId", teacherId);
                startActivity(intent);
            });

            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);

            mWaveSideBar.setOnTouchLetterChangeListener(letter -> {
                // Maps the touched letter to a list position; -1 means the letter has no position,
                // and the list stays where it is.
                int position = adapter.findPositionByLetter(letter.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
            loadChatBook(child.getStudentId());
        } else {
            childName.setText("暂未选中孩子");
        }
    }

    /**
     * Sets namePy and the section letter on each teacher in place, e.g. pinyin starting with z
     * gives Z, while pinyin starting with a digit or symbol gives #.
     */
    public final void assignLetters(List<Teacher> list) {
        for (int i = 0; i < list.size(); i++) {
            String pinyin = PinyinUtil.toPinyin(list.get(i).getTeacherName());
            String letter = pinyin.substring(0, 1).toUpperCase();

            list.get(i).setNamePy(pinyin);
            // 正则表达式，判断首字母是否是英文字母
            if (letter.matches("[A-Z]")) {
                list.get(i).setLetters(letter.toUpperCase());
            } else {
                list.get(i).setLetters("#");
            }
        }
    }

    public final void loadChatBook(String studentId) {
        HttpClient.getInstance().getRetrofit()
                .create(TaskService.class)
                .chatBook(Common.TOKEN, studentId)
                .enqueue(new Callback<HttpData<List<Teacher>>>() {
                    @Override
                    public void onResponse(Call<HttpData<List<Teacher>>> call, Response<HttpData<List<Teacher>>> response) {
                        if (response.body() != null) {
                            // Code 11002 shows the logout prompt and code 10000 replaces the list;
                            // other codes and a null body change nothing.
                            if (response.body().getCode() == 11002) {
                                MainConfirmDialog.showLogout(MessageChatBookActivity.this, "用户信息已过期，请重新登录", true);
                            } else if (response.body().getCode() == 10000) {
                                // A response for a student who is no longer selected, e.g. after
                                // switching children while a request was in flight, is dropped so
                                // it cannot overwrite the newer list.
                                if (child == null || !TextUtils.equals(studentId, child.getStudentId())) {
                                    return;
                                }
                                teachers.clear();
                                teachers.addAll(response.body().getResult());
                                // Letters are assigned before the sort, and the decoration is then
                                // built from the sorted list.
                                assignLetters(teachers);
                                Collections.sort(teachers, pinyinComparator);
                                adapter.setTeachers(teachers);
                                // Only one decoration is kept: the previous one is removed before
                                // one built for the new list is added.
                                if (mRecyclerView.getItemDecorationCount() > 0) {
                                    mRecyclerView.removeItemDecoration(sectionDecoration);
                                }
                                sectionDecoration = new LetterIndexDecoration(MessageChatBookActivity.this, teachers);
                                mRecyclerView.addItemDecoration(sectionDecoration);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<List<Teacher>>> call, Throwable t) {
                        // Network failures are only logged, and the list keeps its previous
                        // contents.
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

}
