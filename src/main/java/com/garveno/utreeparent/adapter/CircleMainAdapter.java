/*
 * Drives a RecyclerView list of Circle posts in which position 0 is a banner carousel and each
 * later position p shows circles[p - 1]. That is why getItemCount adds one and every notify call
 * shifts the index by one. onBindViewHolder either fills the BGABanner, with this adapter acting
 * as the banner's own adapter and delegate, or passes a CircleViewHolder to bindCircleItem.
 * bindCircleItem fills text, avatar and like state, chooses between one sized media view and a
 * nested three-column grid, records a share path on the Circle, and wires clicks. Those clicks
 * open detail, video or image preview screens, send a like request or show a comment dialog. The
 * clickEnabled flag is shared state that throttles detail launches across all rows.
 */
package com.garveno.utreeparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.bean.LunbotuModel;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;
import com.garveno.utreeparent.view.dialog.CircleCommentDialog;
import com.garveno.utreeparent.view.widget.ImageViewPlus;
import com.umeng.analytics.MobclickAgent;

import app.callback.LikeCallback;
import app.callback.CommentCallback;
import app.share.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both BGABanner interfaces so the header carousel can call back here to fill its item
 * views and to report clicks on them.
 */
public class CircleMainAdapter extends RecyclerView.Adapter
        implements BGABanner.Delegate<ImageView, LunbotuModel>,
        BGABanner.Adapter<ImageView, LunbotuModel> {
    /**
     * Used for inflating layouts, loading images with Glide and starting activities.
     */
    public Context context;
    public Activity activity;
    /**
     * Held by reference, not copied, by both the constructor and setCircles, so outside changes to
     * this list show up only after a notify call.
     */
    public List<Circle> circles;
    /**
     * True while a detail screen may be launched. Both the row click and the comment click clear
     * it and reset it after a delay.
     */
    public boolean clickEnabled = true;
    /**
     * Owned by the adapter: setBanners copies into it, so the caller's list is never kept.
     */
    public List<LunbotuModel> banners;
    /**
     * Prefix joined to each relative picture path when building image URLs, and also passed on to
     * the detail screen and the grid adapter.
     */
    public String imageBaseUrl;
    public OnMoreClickListener moreClickListener;
    public OnBannerClickListener bannerClickListener;

    public void removeCircle(Circle circle) {
        for (int i = 0; i < circles.size(); i++) {
            if (TextUtils.equals(circles.get(i).getSchoolCircleId(), circle.getSchoolCircleId())) {
                circles.remove(circles.get(i));
                // position 0 is the banner header
                notifyItemRemoved(i + 1);
                // Stops after the first match. Continuing the loop after a removal would skip the
                // element that shifted into index i.
                break;
            }
        }
    }

    /**
     * Replaces the list reference and rebinds every row, including the banner row.
     */
    public void setCircles(List<Circle> circles) {
        this.circles = circles;
        notifyDataSetChanged();
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        // No notify call follows, so rows that are already bound keep the old prefix until they
        // are rebound.
        if (!TextUtils.equals(this.imageBaseUrl, imageBaseUrl))
            this.imageBaseUrl = imageBaseUrl;
    }

    public void setBanners(List<LunbotuModel> banners) {
        // A null argument keeps the current banners. An empty list clears them.
        if (banners == null) return;
        this.banners.clear();
        this.banners.addAll(banners);
        // Only the header row is rebound, because banners affect position 0 alone.
        notifyItemChanged(0);
    }

    public void setBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public CircleMainAdapter(Context context, Activity activity, List<Circle> circles) {
        this.context = context;
        this.circles = circles;
        this.activity = activity;
        this.banners = new ArrayList<>();
    }

    /**
     * Used by the Glide callbacks to reach the context from inside their anonymous classes.
     */
    public static Context getContext(CircleMainAdapter adapter) {
        return adapter.context;
    }

    public void updateCircle(Circle circle) {
        // Unlike removeCircle this loop has no break, so every entry with the same id is replaced
        // and each of those rows is notified.
        for (int i = 0; i < circles.size(); i++) {
            if (TextUtils.equals(circle.getSchoolCircleId(), circles.get(i).getSchoolCircleId())) {
                circles.set(i, circle);
                notifyItemChanged(i + 1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 101 marks the banner header and 102 marks a Circle row. Only position 0 is the header.
        return position == 0 ? 101 : 102;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 101) {
            return new LunbotuViewHolder(LayoutInflater.from(context).inflate(R.layout.view_lunbotu, parent, false));
        } else return new CircleViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_circle_list, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position instead of asking the holder. The instanceof check
        // below guards the header cast.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 101:
                if (holder instanceof LunbotuViewHolder) {
                    LunbotuViewHolder viewHolder = (LunbotuViewHolder) holder;
                    // Reattached on every header bind, so the banner always calls back into this
                    // adapter.
                    viewHolder.banner.setAdapter(this);
                    viewHolder.banner.setDelegate(this);
                    List<View> views = new ArrayList<>();
                    List<String> tips = new ArrayList<>();
                    // Builds one inflated header image view per banner and keeps only the
                    // ImageViewPlus. Each image starts loading at once, with the default header as
                    // placeholder and error image.
                    for (int i = 0; i < banners.size(); i++) {
                        LunbotuModel des = banners.get(i);
                        View view = View.inflate(context, R.layout.header_circle, null);
                        ImageViewPlus imageView = view.findViewById(R.id.header_image);
                        views.add(imageView);

                        Glide.with(context)
                                .load(des.getPicPath())
                                .placeholder(R.mipmap.header_default)
                                .error(R.mipmap.header_default)
                                .centerCrop()
                                .dontAnimate()
                                .into(imageView);
                        // An empty tip per banner keeps the tips list the same length as the views
                        // and banners lists.
                        tips.add("");
                    }
                    viewHolder.banner.setAutoPlayAble(true);
                    viewHolder.banner.startAutoPlay();
                    viewHolder.banner.setData(views, banners, tips);
                }
                break;
            case 102:
                // The same position - 1 index is used for the lookup and passed on as index, which
                // bindCircleItem uses to read the creation time.
                bindCircleItem((CircleViewHolder) holder, circles.get(position - 1),position-1);
                break;
        }
    }

    public final void bindCircleItem(CircleViewHolder holder, Circle item, int index) {
        // Returns before touching the holder, so a recycled holder keeps whatever its previous
        // bind set.
        if (item == null) return;

        //jump to more
        holder.moreIv.setOnClickListener(v -> {
            if (moreClickListener != null) {
                moreClickListener.onMoreClick(item);
            }
        });

        //jump to other circle detail activity
        holder.ll.setOnClickListener(v -> {
            // The flag is shared by every row and by the comment button. It is cleared before the
            // detail screen starts and set again on the main thread after the double-tap timeout.
            if (clickEnabled) {
                clickEnabled = false;
                Intent intent = new Intent(context, CircleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", item);
                intent.putExtras(bundle);
                // The detail screen receives the image prefix along with the serialized item.
                intent.putExtra("d_path", imageBaseUrl);
                context.startActivity(intent);

                // Records an analytics event for each detail launch that passes the throttle.
                MobclickAgent.onEvent(context, "class_circle_click");

                v.postDelayed(() -> {
                    if (!clickEnabled) clickEnabled = true;
                }, ViewConfiguration.getDoubleTapTimeout());
            }
        });

        try {
            // Reads the list by index rather than using item; both refer to the same entry when
            // called from onBindViewHolder. On a ParseException the time view is cleared.
            holder.timeTv.setText(AppUtils.toDateTimeString(circles.get(index).getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeTv.setText("");
        }

        //set header
        if (item.getTeacherDo() != null) {
            holder.nameTv.setText(item.getTeacherDo().getTeacherName());
            if (!TextUtils.isEmpty(item.getTeacherDo().getPath())) {
                RequestOptions build = new RequestOptions().circleCrop();
                // The query suffix asks the image host for a scaled-down avatar, and circleCrop
                // makes it round.
                Glide.with(context).load(
                        item.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50"
                ).apply(build).into(holder.headIv);
            } else {
                // The default head image is used both when there is no teacher and when the
                // teacher has an empty path.
                Glide.with(context)
                        .load(R.drawable.main_nothing_head)
                        .into(holder.headIv);
            }
        } else {
            holder.nameTv.setText("");
            Glide.with(context)
                    .load(R.drawable.main_nothing_head)
                    .into(holder.headIv);
        }

        //set content
        if (TextUtils.isEmpty(item.getContent())) {
            // Empty or null content hides the text view instead of leaving an empty gap.
            holder.contentTv.setVisibility(View.GONE);
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(item.getContent());
        }

        //set photos
        String urls = item.getPicPath();
        String urls1 = urls.substring(1, urls.length() - 1);
        String[] split = (urls1).split(",");
        List<String> paths = new ArrayList<>();
        if (urls1.length() != 0)
            for (String s : split) {
                String substring = s.substring(1, s.length() - 1);
                if (substring.contains(".")) paths.add(substring);
            }

        // Cancels the previous single-media load, so a late result for an earlier item cannot land
        // in this recycled view, and also blanks the image.
        Glide.with(context).clear(holder.photoTarget);
        holder.photoIv.setImageDrawable(null);
        // Counts the pictures plus one for a video with a non-empty path. A count of exactly 1
        // uses the single sized view. For example, a video and no pictures gives 1, while a video
        // plus one picture gives 2. A count of 0 or 2 and above goes to the grid branch.
        if (paths.size() + (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getPath()) ? 1 : 0) == 1) {
            holder.photoRl.setVisibility(View.VISIBLE);
            holder.recycle.setVisibility(View.GONE);
            if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getPath())) {
                // A video path with no dot skips this whole block, so photoHolder's visibility and
                // click listener stay as the row's last bind left them.
                if (item.getVideo().getPath().contains(".")) {
                    holder.photoHolder.setVisibility(View.VISIBLE);
                    //设置图片大小
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics()));
                    // Until the snapshot arrives, the view shows a 100dp square placeholder
                    // drawable.
                    holder.photoIv.setLayoutParams(params);
                    holder.photoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_solid_cc));

                    // The query suffix requests a still JPEG frame from the video, and that frame
                    // is shown in place of the video.
                    holder.photoTarget = Glide.with(context)
                            .asBitmap()
                            .load(item.getVideo().getPath() + "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast")
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int intrinsicWidth = resource.getWidth();
                                    int intrinsicHeight = resource.getHeight();
                                    int imageWidth, imageHeight;
                                    // Landscape or square images get a width of 240dp and a height
                                    // scaled to match. Portrait images get a height of 160dp and a
                                    // width scaled to match. For example, a 1200x800 bitmap at
                                    // density 3 gives 720x480 px, and a 600x900 bitmap at density
                                    // 2 gives a height of 320 px and a width of 600*320/900, which
                                    // is 213 px after integer division.
                                    if (intrinsicWidth >= intrinsicHeight) {
                                        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getContext(CircleMainAdapter.this).getResources().getDisplayMetrics());
                                        imageHeight = imageWidth * intrinsicHeight / intrinsicWidth;
                                    } else {
                                        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getContext(CircleMainAdapter.this).getResources().getDisplayMetrics());
                                        imageWidth = intrinsicWidth * imageHeight / intrinsicHeight;
                                    }
                                    //设置图片大小
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                                    holder.photoIv.setLayoutParams(params);
                                    //让imageview 加载位图
                                    holder.photoIv.setImageBitmap(resource);
                                }
                            });

                    // The share path is written onto the item during binding, so it reflects the
                    // last time this item was bound.
                    item.setSharePath(item.getVideo().getPath() + "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast");
                    holder.photoHolder.setOnClickListener(v -> {
                        Intent intent = new Intent(context, VideoPreviewActivity.class);
                        // The preview screen gets the raw video path without the snapshot suffix.
                        intent.putExtra("path", item.getVideo().getPath());
                        context.startActivity(intent);
                    });
                }
            } else {
                holder.photoHolder.setVisibility(View.GONE);
                // paths.get(0) exists here because the count is 1 and there is no video. The GIF
                // check matches only "gif" or "GIF" endings, and GIFs load without the resize
                // suffix.
                if (paths.get(0).endsWith("gif") || paths.get(0).endsWith("GIF")) {
                    holder.photoTarget = Glide.with(context)
                            .asGif()
                            .load(imageBaseUrl + paths.get(0))
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                    // Applies the same 240dp and 160dp sizing rule as for bitmaps,
                                    // but uses the drawable's intrinsic size.
                                    int intrinsicWidth = resource.getIntrinsicWidth();
                                    int intrinsicHeight = resource.getIntrinsicHeight();
                                    int imageWidth, imageHeight;
                                    if (intrinsicWidth >= intrinsicHeight) {
                                        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getContext(CircleMainAdapter.this).getResources().getDisplayMetrics());
                                        imageHeight = imageWidth * intrinsicHeight / intrinsicWidth;
                                    } else {
                                        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getContext(CircleMainAdapter.this).getResources().getDisplayMetrics());
                                        imageWidth = intrinsicWidth * imageHeight / intrinsicHeight;
                                    }
                                    //设置图片大小
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                                    holder.photoIv.setLayoutParams(params);

                                    //让imageview 加载位图
                                    holder.photoIv.setImageDrawable(resource);
                                }
                            });

                    item.setSharePath(imageBaseUrl + paths.get(0));
                    holder.photoIv.setOnClickListener(v -> {
                        // Before the GIF arrives, the view holds no GifDrawable, and a tap does
                        // nothing.
                        if (!(holder.photoIv.getDrawable() instanceof GifDrawable)) return;
                        GifDrawable drawable = (GifDrawable) holder.photoIv.getDrawable();
                        if (drawable.isRunning()) {
                            drawable.stop();
                        } else {
                            drawable.start();
                        }
                    });
                } else {
                    // Loads a reduced version through the resize suffix and then applies the same
                    // 240dp and 160dp sizing rule.
                    holder.photoTarget = Glide.with(context)
                            .asBitmap()
                            .load(imageBaseUrl + paths.get(0) + "?x-oss-process=image/resize,p_30")
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int intrinsicWidth = resource.getWidth();
                                    int intrinsicHeight = resource.getHeight();
                                    int imageWidth, imageHeight;
                                    if (intrinsicWidth >= intrinsicHeight) {
                                        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getContext(CircleMainAdapter.this).getResources().getDisplayMetrics());
                                        imageHeight = imageWidth * intrinsicHeight / intrinsicWidth;
                                    } else {
                                        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getContext(CircleMainAdapter.this).getResources().getDisplayMetrics());
                                        imageWidth = intrinsicWidth * imageHeight / intrinsicHeight;
                                    }
                                    //设置图片大小
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                                    holder.photoIv.setLayoutParams(params);

                                    //让imageview 加载位图
                                    holder.photoIv.setImageBitmap(resource);
                                }
                            });
                    // Builds a one-entry preview list: the original URL for full view, and the
                    // resized URL as its thumbnail.
                    String url = imageBaseUrl + paths.get(0);
                    List<ImageInfo> infoList = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(url);
                    imageInfo.setThumbnailUrl(url + "?x-oss-process=image/resize,p_30");
                    infoList.add(imageInfo);

                    holder.photoIv.setOnClickListener(v -> {
                        // ImagePreview is a shared instance, so it is set up again on every tap
                        // before start.
                        ImagePreview instance = ImagePreview.getInstance();
                        instance.setContext(context);
                        instance.setImageInfoList(infoList);
                        instance.setLoadStrategy(ImagePreview.LoadStrategy.Default);
                        instance.setEnableDragClose(true);
                        instance.setEnableUpDragClose(true);
                        instance.setFolderName("Download/utree");
                        instance.start();
                    });

                    item.setSharePath(url + "?x-oss-process=image/resize,p_30");
                }
            }
        } else {
            holder.photoRl.setVisibility(View.GONE);
            holder.recycle.setVisibility(View.VISIBLE);
            // A new layout manager and CircleImageAdapter are created on every bind. The grid
            // shows three columns and also receives the video, if there is one.
            holder.recycle.setLayoutManager(new GridLayoutManager(context, 3));
            CircleImageAdapter adapter = new CircleImageAdapter(context, activity,imageBaseUrl, paths, item.getVideo());
            holder.recycle.setAdapter(adapter);
            holder.recycle.setHasFixedSize(true);
            holder.recycle.setNestedScrollingEnabled(false);

            // The grid adapter decides the share path through getCoverUrl.
            item.setSharePath(adapter.getCoverUrl());
        }

        //set num
        holder.commentNum.setText(item.getCommentCount() + "");
        holder.likeNum.setText(item.getLikeCount() + "");

        //set like
        if (item.isHasLike()) {
            // The liked and not-liked states set both the icon and the count color, so each bind
            // overwrites whatever a recycled row showed before.
            holder.likeIv.setBackgroundResource(R.drawable.circle_ic_like1);
            holder.likeNum.setTextColor(Color.parseColor("#FD9D05"));
        } else {
            holder.likeIv.setBackgroundResource(R.drawable.circle_ic_like2);
            holder.likeNum.setTextColor(Color.parseColor("#666666"));
        }

        holder.likeLl.setOnClickListener(v -> {
            // The like request runs asynchronously with the stored token. LikeCallback receives
            // the adapter, item and holder to handle the response.
            HttpClient.getInstance().getRetrofit()
                    .create(CircleRelateService.class)
                    .clickLike(Common.TOKEN, item.getSchoolCircleId())
                    .enqueue(new LikeCallback(this, item, holder));
        });

        holder.commentLl.setOnClickListener(v -> {
            // With no comments yet, a dialog opens whose title includes the teacher's name when
            // there is one. Otherwise the detail screen opens with commentFlag set, throttled by
            // the same flag as the row click.
            if (item.getCommentCount() == 0) {
                CircleCommentDialog.show(context,
                        "评论" + (item.getTeacherDo() != null ? item.getTeacherDo().getTeacherName() : "") + "老师的校园圈",
                        new CommentCallback(this, item, holder));
            } else {
                if (clickEnabled) {
                    clickEnabled = false;
                    Intent intent = new Intent(context, CircleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", item);
                    intent.putExtras(bundle);
                    intent.putExtra("d_path", imageBaseUrl);
                    intent.putExtra("commentFlag", true);
                    context.startActivity(intent);

                    v.postDelayed(() -> {
                        if (!clickEnabled) clickEnabled = true;
                    }, ViewConfiguration.getDoubleTapTimeout());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The extra slot is the banner header, so even an empty circles list still shows the
        // carousel.
        return circles.size() + 1;
    }

    //轮播图点击监听
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable LunbotuModel model, int position) {
        // The model is forwarded unchanged and may be null.
        if (bannerClickListener != null) {
            bannerClickListener.onBannerClick(model, position);
        }
    }

    //轮播图显示监听
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable LunbotuModel model, int position) {
        // Runs the same Glide request as the header binding, on the item view the banner hands
        // back.
        Glide.with(context)
                .load(model.getPicPath())
                .placeholder(R.mipmap.header_default)
                .error(R.mipmap.header_default)
                .centerCrop()
                .dontAnimate()
                .into(itemView);
    }

    /**
     * An inner class, so each holder keeps a reference to this adapter. ButterKnife.bind in the
     * constructor fills the annotated fields.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_circle_head)
        public ImageView headIv;
        @BindView(R.id.item_circle_name)
        public TextView nameTv;
        @BindView(R.id.item_circle_time)
        public TextView timeTv;
        @BindView(R.id.item_circle_content)
        public TextView contentTv;
        @BindView(R.id.item_circle_photo)
        public ImageView photoIv;
        @BindView(R.id.item_circle_photo_rl)
        public RelativeLayout photoRl;
        @BindView(R.id.item_circle_photo_holder)
        public FrameLayout photoHolder;
        @BindView(R.id.item_circle_photos)
        public RecyclerView recycle;
        @BindView(R.id.item_circle_more)
        public ImageView moreIv;

        @BindView(R.id.item_circle_comment_ll)
        public LinearLayout commentLl;
        @BindView(R.id.item_circle_comment_num)
        public TextView commentNum;

        @BindView(R.id.item_circle_like_ll)
        public LinearLayout likeLl;
        @BindView(R.id.item_circle_like_num)
        public TextView likeNum;
        @BindView(R.id.item_circle_like_iv)
        public ImageView likeIv;

        @BindView(R.id.item_circle_ll)
        public LinearLayout ll;

        /**
         * The last Glide target for the single media view. The next bind of this holder clears it.
         */
        public Target<?> photoTarget;

        public CircleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class LunbotuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up directly with findViewById instead of through ButterKnife.
         */
        public BGABanner banner;

        public LunbotuViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_lunbotu_content);
        }
    }

    /**
     * Optional: while it is unset, taps on the more icon do nothing.
     */
    public interface OnMoreClickListener {
        void onMoreClick(Circle circle);
    }

    /**
     * Optional: while it is unset, banner taps do nothing.
     */
    public interface OnBannerClickListener {
        void onBannerClick(LunbotuModel model, int index);
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}
