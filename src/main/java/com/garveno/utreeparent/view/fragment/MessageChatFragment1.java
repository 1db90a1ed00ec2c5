/*
 * A panel of three buttons for a chat screen: take a photo, pick one from the gallery, or switch
 * to the common-phrases page. It does no work itself. The two photo actions call listener objects
 * and the phrase action moves a NoScrollViewPager to page 1, all supplied through newInstance. Its
 * view binding is released in onDestroy.
 */
package com.garveno.utreeparent.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.NoScrollViewPager;

import me.yokeyword.fragmentation.SupportFragment;

public class MessageChatFragment1 extends SupportFragment {
    /**
     * Set only by newInstance; called on the matching button click.
     */
    private TakePhotoListener takePhotoListener;
    private ChoosePhotoListener choosePhotoListener;

    private Unbinder unbinder;
    private NoScrollViewPager viewPager;

    /**
     * The pager and the listeners live only in fields, not in the arguments Bundle, so an instance
     * made any other way has them null. The listeners and viewPager are null-checked on click.
     */
    public static MessageChatFragment1 newInstance(NoScrollViewPager viewPager,
                                                   TakePhotoListener takePhotoListener,
                                                   ChoosePhotoListener choosePhotoListener) {

        Bundle args = new Bundle();

        MessageChatFragment1 fragment = new MessageChatFragment1();
        fragment.viewPager = viewPager;
        fragment.takePhotoListener = takePhotoListener;
        fragment.choosePhotoListener = choosePhotoListener;

        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({
            R.id.message_take_photo, R.id.message_choose_photo, R.id.message_word
    })
    public void onClick(View v) {
        // Each branch does nothing when its listener or pager is null, so a missing collaborator
        // makes the button inert rather than throwing.
        switch (v.getId()) {
            case R.id.message_take_photo://拍照
                if (null != takePhotoListener) {
                    takePhotoListener.onTake();
                }
                break;
            case R.id.message_choose_photo://从相册选择图片
                if (null != choosePhotoListener) {
                    choosePhotoListener.onChoose();
                }
                break;
            case R.id.message_word://常用语
                if (null != viewPager) {
                    // Moves to page index 1; which page that is depends on how the caller filled
                    // the pager.
                    viewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message_chat1, null, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding is tied to onDestroy, not onDestroyView, so the click listeners stay set until
        // the fragment itself is destroyed.
        unbinder.unbind();
    }

    /**
     * Callbacks the host supplies; this fragment only calls them and handles no photos itself.
     */
    public interface TakePhotoListener {
        void onTake();
    }

    public interface ChoosePhotoListener {
        void onChoose();
    }
}
