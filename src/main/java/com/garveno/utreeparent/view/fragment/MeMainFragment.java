/*
 * Shows the parent's profile page: name, circular avatar, up to three child avatars with a count,
 * a red mark on the settings row, and rows that open other screens. When the view is created, it
 * first fills the views from the shared Common.PARENT_INFO, or from the saved account string when
 * that is null. It then requests the profile from personalCenter; on success it stores the result
 * back into Common.PARENT_INFO and redraws through bindParent. EventBus events received between
 * onCreateView and onDestroyView reload the avatar, repeat the profile request, or update the red
 * mark from Common.UN_READ.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Parent;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.ChooseChildSubscribeActivity;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.activity.mine.MeDetailActivity;
import com.garveno.utreeparent.view.activity.mine.MeSettingActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import java.text.MessageFormat;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class MeMainFragment extends SupportFragment {
    /**
     * Bound by MeMainFragment_ViewBinding in onCreateView and set to null by unbind in
     * onDestroyView, so these fields are usable only while the view exists.
     */
    @BindView(R.id.me_main_head)
    ImageView headIv;
    @BindView(R.id.me_main_name)
    TextView nameTv;
    @BindView(R.id.me_main_top_rl)
    RelativeLayout topRl;

    /**
     * The three child avatar slots; bindParent fills them from index 0, 1 and 2 of the student
     * picture list.
     */
    @BindView(R.id.me_kid_iv1)
    ImageView kidIv1;
    @BindView(R.id.me_kid_iv2)
    ImageView kidIv2;
    @BindView(R.id.me_kid_iv3)
    ImageView kidIv3;
    @BindView(R.id.me_kid_tv)
    TextView kidTv;
    /**
     * Red mark on the settings row: VISIBLE when Common.UN_READ reports a new version, INVISIBLE
     * (keeping its space) otherwise, and left untouched when Common.UN_READ is null.
     */
    @BindView(R.id.setting_tab_red)
    ImageView ivSettingTabRed;

    /**
     * Handle returned by ButterKnife.bind; its unbind clears the bound fields and click listeners.
     */
    private Unbinder unbinder;

    /**
     * The arguments Bundle is empty; the fragment takes all its data from Common and the network.
     */
    public static MeMainFragment newInstance() {

        Bundle args = new Bundle();

        MeMainFragment fragment = new MeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The binding class routes clicks on these five rows here, and each id opens its own screen.
     */
    @OnClick({
            R.id.me_main_top_rl, R.id.me_kid_ll, R.id.me_help_ll, R.id.me_setting_ll, R.id.me_subscribe_ll
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_main_top_rl:
                //进入个人详情界面
                if (null != Common.PARENT_INFO) {
                    // The detail screen opens only once profile data exists in Common.PARENT_INFO;
                    // before the first successful load a tap here does nothing.
                    Intent intent = new Intent(getContext(), MeDetailActivity.class);
                    Objects.requireNonNull(getContext()).startActivity(intent);
                }

                break;
            case R.id.me_kid_ll:
                //孩子信息页
                Objects.requireNonNull(getContext()).startActivity(new Intent(getContext(), MainChildrenActivity.class));
                break;
            case R.id.me_subscribe_ll:
                Objects.requireNonNull(getContext()).startActivity(new Intent(getContext(), ChooseChildSubscribeActivity.class));
                break;
            case R.id.me_help_ll:
                // The help page address is passed to WebViewActivity in the "href" extra.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("href", "https://help-center.example/mobile/help/#/jiazhang");
                startActivity(intent);
                break;
            case R.id.me_setting_ll:
                //进入设置界面
                Intent intent1 = new Intent(getContext(), MeSettingActivity.class);
                Objects.requireNonNull(getContext()).startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_me_main, null, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Registered here and unregistered in onDestroyView. The handler writes to the bound
        // views, so it is live only while the view exists.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the unregister right after stops onReceiveEvent
        // from reaching them once the view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because every branch writes to views; only three kinds of event
     * are handled and any other is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CommonEvent commonEvent) {
        // Avatar change: reloads from the plain file path, without the query suffix that
        // onViewCreated and bindParent append. An empty or null path shows the default head
        // drawable.
        if (CommonEvent.USER_HEAD_HAS_CHANGED == commonEvent.getEventMsg()) {
            //重新加载头像
            if (!TextUtils.isEmpty(Common.PARENT_INFO.getFilePath())) {
                Glide.with(Objects.requireNonNull(getContext())).load(Common.PARENT_INFO.getFilePath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(headIv);
            } else {
                Glide.with(Objects.requireNonNull(getContext()))
                        .load(R.drawable.main_nothing_head).into(headIv);
            }
        } else if (CommonEvent.REFRESH_STU == commonEvent.getEventMsg() || CommonEvent.CHILD_HEAD_HAS_CHANGED == commonEvent.getEventMsg()) {
            //查询个人信息
            HttpClient.getInstance().getRetrofit().create(MeRelateService.class)
                    .personalCenter(Common.TOKEN)
                    .enqueue(new Callback<HttpData<Parent>>() {
                        // Student list or child avatar change: the parent profile is fetched
                        // again, because its student picture list is what drives the child
                        // avatars.
                        @Override
                        public void onResponse(Call<HttpData<Parent>> call, Response<HttpData<Parent>> response) {
                            // The callback runs after the request finishes, possibly after the
                            // view is destroyed; Common.PARENT_INFO is updated either way, but the
                            // views are touched only when getView() is non-null.
                            if (null != response.body() && 10000 == response.body().getCode()) {
                                Parent parent = response.body().getResult();
                                if (null != parent) {
                                    Common.PARENT_INFO = parent;
                                    if (null != getView()) {
                                        bindParent(parent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<Parent>> call, Throwable t) {
                            // Failures are only logged; the views keep whatever was last drawn.
                            Logger.error("error in " + t.getMessage());
                        }
                    });
        } else if (CommonEvent.UN_READ_NUM_CHANGE == commonEvent.getEventMsg()) {
            Logger.error("MeMainFragment onReceiveCommonEvent");
            // Unread-state change: same red-mark rule as in onViewCreated.
            if (null != Common.UN_READ) {
                if (Common.UN_READ.isVersionNew()) {
                    ivSettingTabRed.setVisibility(View.VISIBLE);
                } else {
                    ivSettingTabRed.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // First draw comes from cached state, before any network result. With no profile yet, the
        // account string saved in the "user_info" preferences (empty by default) is shown as the
        // name.
        if (null == Common.PARENT_INFO) {
            String telephone = Objects.requireNonNull(getContext()).getSharedPreferences("user_info", Context.MODE_PRIVATE)
                    .getString("account", "");
            nameTv.setText(telephone);
            Glide.with(Objects.requireNonNull(getContext()))
                    .load(R.drawable.main_nothing_head).into(headIv);
        } else {
            nameTv.setText(Common.PARENT_INFO.getParentName());
            if (!TextUtils.isEmpty(Common.PARENT_INFO.getFilePath())) {
                RequestOptions requestOptions = new RequestOptions();
                // Loads the avatar address with the same query suffix that bindParent appends,
                // cropped to a circle.
                Glide.with(Objects.requireNonNull(getContext()))
                        .load(Common.PARENT_INFO.getFilePath() + "?x-oss-process=image/resize,p_50")
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .apply(requestOptions)
                        .into(headIv);
            } else {
                Glide.with(Objects.requireNonNull(getContext()))
                        .load(R.drawable.main_nothing_head).into(headIv);
            }
        }
        // The red mark is set here as well as in onReceiveEvent, so the first draw reflects an
        // unread state that arrived before the view existed.
        if (null != Common.UN_READ) {
            if (Common.UN_READ.isVersionNew()) {
                ivSettingTabRed.setVisibility(View.VISIBLE);
            } else {
                ivSettingTabRed.setVisibility(View.INVISIBLE);
            }
        }

        //查询个人信息   这里会在一进去就查一次,保证了最新
        HttpClient.getInstance().getRetrofit().create(MeRelateService.class)
                .personalCenter(Common.TOKEN)
                .enqueue(new Callback<HttpData<Parent>>() {
                    @Override
                    public void onResponse(Call<HttpData<Parent>> call, Response<HttpData<Parent>> response) {
                        // Accepted only when the body is non-null, its code equals 10000 and the
                        // result is non-null. The child avatars are drawn only through bindParent
                        // here, never from the cached profile above.
                        if (null != response.body() && 10000 == response.body().getCode()) {
                            Parent parent = response.body().getResult();
                            if (null != parent) {
                                Common.PARENT_INFO = parent;
                                if (null != getView()) {
                                    bindParent(parent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<Parent>> call, Throwable t) {
                        // Failures are only logged; the cached draw above stays on screen.
                        Logger.error("error in " + t.getMessage());
                    }
                });

    }

    /**
     * Redraws every profile view from one Parent. It is called only from the response callbacks,
     * after getView() was checked, because it writes bound fields.
     */
    private void bindParent(Parent parent) {
        nameTv.setText(parent.getParentName());
        if (!TextUtils.isEmpty(parent.getFilePath())) {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(Objects.requireNonNull(getContext()))
                    .load(parent.getFilePath() + "?x-oss-process=image/resize,p_50")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(requestOptions)
                    .into(headIv);
        } else {
            Glide.with(Objects.requireNonNull(getContext()))
                    .load(R.drawable.main_nothing_head).into(headIv);
        }
        // A null picture list leaves the count text and the child slots as they were.
        if (null != parent.getStudentPic()) {
            //依次显示最多三个孩子的头像
            kidTv.setText(MessageFormat.format("共绑定{0}个孩子", parent.getStudentPic().size()));
            // Cases fall through with no break, so slots fill from the highest index down. Size 1
            // enters case 1 and fills kidIv1; size 2 fills kidIv2, then kidIv1; size 3 or more
            // enters default and falls into case 2 and case 1, filling kidIv3, kidIv2, kidIv1.
            // Size 0 fills nothing. Fall-through follows source order, so default placed first
            // still reaches the later cases.
            switch (parent.getStudentPic().size()) {
                case 0:
                    break;
                default:
                    // Each entry is either an image address (it contains a dot), loaded directly,
                    // or a marker: "1" selects the boy drawable and any other value the girl
                    // drawable.
                    if (parent.getStudentPic().get(2).contains(".")) {
                        Glide.with(getContext())
                                .load(parent.getStudentPic().get(2))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv3);
                    } else if (TextUtils.equals(parent.getStudentPic().get(2), "1")) {
                        Glide.with(getContext())
                                .load(R.drawable.classroom_head_boy)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv3);
                    } else {
                        Glide.with(getContext())
                                .load(R.drawable.classroom_head_girl)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv3);
                    }
                case 2:
                    // Same rule as for index 2, applied to the second entry and kidIv2.
                    if (parent.getStudentPic().get(1).contains(".")) {
                        Glide.with(getContext())
                                .load(parent.getStudentPic().get(1))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv2);
                    } else if (TextUtils.equals(parent.getStudentPic().get(1), "1")) {
                        Glide.with(getContext())
                                .load(R.drawable.classroom_head_boy)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv2);
                    } else {
                        Glide.with(getContext())
                                .load(R.drawable.classroom_head_girl)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv2);
                    }
                case 1:
                    // Same rule again for the first entry and kidIv1; every non-zero size ends
                    // here.
                    if (parent.getStudentPic().get(0).contains(".")) {
                        Glide.with(getContext())
                                .load(parent.getStudentPic().get(0))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv1);
                    } else if (TextUtils.equals(parent.getStudentPic().get(0), "1")) {
                        Glide.with(getContext())
                                .load(R.drawable.classroom_head_boy)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv1);
                    } else {
                        Glide.with(getContext())
                                .load(R.drawable.classroom_head_girl)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(kidIv1);
                    }
            }
        }
    }
}
