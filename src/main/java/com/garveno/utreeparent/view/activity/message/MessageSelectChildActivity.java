/*
 * Lets the user pick one child from Common.CHILDREN_LIST, starting from the student passed in the
 * intent, and posts the choice as a CHAT_BOOK_SELECT_STUDENT event on confirm. The adapter's
 * callback replaces the student field on each selection, so confirm sends the last pick, or the
 * original student if nothing was picked.
 */
package com.garveno.utreeparent.view.activity.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.MessageSelectChildAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.view.activity.BaseActivity;

import app.share.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageSelectChildActivity extends BaseActivity {

    @BindView(R.id.message_recycle)
    public RecyclerView mRecyclerView;

    /**
     * The current choice. It starts as the "student" extra and must be non-null, since its id
     * marks the initial selection in the list.
     */
    public Student student;

    public MessageSelectChildAdapter adapter;

    public final void initView(){
        student = (Student) getIntent().getSerializableExtra("student");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);//垂直
        mRecyclerView.setLayoutManager(manager);
        adapter = new MessageSelectChildAdapter(this,
                Common.CHILDREN_LIST.getList(),
                student.getStudentId(),
                which -> student = which);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.main_confirm_btn, R.id.main_close})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.main_confirm_btn://确认
                // This case has no break, so after posting the event it falls through and finishes
                // as well; close and any other id just finish.
                EventBus.getDefault().post(
                        new MessageRelateEvent(MessageRelateEvent.CHAT_BOOK_SELECT_STUDENT,student));
            case R.id.main_close://返回
            default:
                finish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_select_child);
        StatusBarUtil.setTransparent(getWindow());
        ButterKnife.bind(this);

        initView();
    }
}
