/*
 * Fills a grid with a post's pictures and, when present, one video. A video counts when file is
 * non-null and its path contains a dot. It then takes cell 0, shown as a server-made snapshot
 * under the holder overlay, and every picture moves one cell later. Picture cells load baseUrl
 * plus the list entry, adding the p_30 resize query for still images. Tapping a still opens
 * ImagePreview over all pictures, and tapping a GIF starts or stops its animation. getCoverUrl
 * applies the same rules to pick one cover URL for the whole post.
 */
package com.garveno.utreeparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.FileDo;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import app.share.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleImageAdapter extends RecyclerView.Adapter {
    /**
     * images holds paths relative to baseUrl, and each URL is baseUrl joined directly with an
     * entry. So baseUrl must already end with any separator needed.
     */
    public Context context;
    public List<String> images;
    /**
     * May be null. When set, its path must be non-null, because every video check calls contains
     * on it.
     */
    public com.garveno.utreeparent.model.bean.FileDo file;
    public String baseUrl;

    public CircleImageAdapter(Context context, Activity activity, String baseUrl, List<String> images, com.garveno.utreeparent.model.bean.FileDo file) {
        this.context = context;
        this.images = images;
        this.file = file;
        this.baseUrl = baseUrl;
    }

    /**
     * Example: with no video and entries [a.jpg], the result is baseUrl +
     * "a.jpg?x-oss-process=image/resize,p_30". With [b.gif] it is baseUrl + "b.gif" unresized, and
     * with no video and no entries it is the empty string.
     */
    public String getCoverUrl(){
        if (file != null && file.getPath().contains(".")){
            // The snapshot query asks for a JPEG frame at t_4000, the same query onBindViewHolder
            // uses for cell 0.
            return file.getPath()+ "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast";
        }else {
            if (images.size()>0){
                // Only names ending in lowercase gif or uppercase GIF count as animations, and
                // these skip the resize query.
                if (!images.get(0).endsWith("gif") && !images.get(0).endsWith("GIF") ){
                    return baseUrl+images.get(0)+"?x-oss-process=image/resize,p_30";
                }else {
                    return baseUrl+images.get(0);
                }
            }else {
                return "";
            }
        }

    }

    @Override
    public int getItemCount() {
        // Example: three pictures plus a video give four cells, while the same three pictures
        // without one give three.
        if (file!=null && file.getPath().contains(".")){
            return images.size()+1;
        }else {
            return images.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_girdview, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder vh = (SimpleViewHolder) holder;
        RequestOptions options = new RequestOptions().centerCrop();
        // This video test must match the one in getItemCount, otherwise cell positions and the
        // item count disagree.
        if (file!=null && file.getPath().contains(".")){
            if (position==0){
                // The overlay is shown only on the video cell, and the other branches hide it
                // because cells are reused.
                vh.holder.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(file.getPath()+ "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast")
                        .apply(options)
                        .into(vh.iv);
                // The tap listener sits on the overlay, not on iv, and passes the raw path to
                // VideoPreviewActivity under "path".
                vh.holder.setOnClickListener(view -> {
                    Intent intent = new Intent(context, VideoPreviewActivity.class);
                    intent.putExtra("path",file.getPath());
                    context.startActivity(intent);
                });
            }else {
                // Cell position maps to picture position - 1 here, because cell 0 is the video.
                vh.holder.setVisibility(View.GONE);
                // An empty entry loads nothing and sets no listener, leaving the cell's views as
                // they were.
                if (!TextUtils.isEmpty(images.get(position-1))){
                    if (!images.get(position-1).endsWith("gif") && !images.get(position-1).endsWith("GIF")) {
                        Glide.with(context)
                                .load(baseUrl + images.get(position-1) + "?x-oss-process=image/resize,p_30")
                                .apply(options)
                                .into(vh.iv);
                        //点击图片切换到全屏预览模式
                        List<ImageInfo> datas = new ArrayList<>();
                        // The preview list covers every entry, GIFs included, so setIndex(position
                        // - 1) points at this picture within it. Each entry uses the original as
                        // origin and the p_30 version as thumbnail.
                        for (int i = 0; i < images.size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(baseUrl + images.get(i));//此处是原图的地址
                            imageInfo.setThumbnailUrl(baseUrl + images.get(i) + "?x-oss-process=image/resize,p_30");//缩略图地址
                            datas.add(imageInfo);
                        }
                        // When NetworkUtils.isWifi(context) is true, the preview always loads originals.
                        // Otherwise it uses the default strategy.
                        vh.iv.setOnClickListener(view -> {
                            ImagePreview.getInstance()
                                    .setContext(context)
                                    .setIndex(position - 1)
                                    .setImageInfoList(datas)
                                    .setLoadStrategy(NetworkUtils.isWifi(context) ? ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default)
                                    .setEnableDragClose(true)
                                    .setEnableUpDragClose(true)
                                    .setFolderName("Download/utree")
                                    .start();
                        });
                    }else {
                        Glide.with(context)
                                .asGif()
                                .load(baseUrl + images.get(position-1))
                                .into(vh.iv);
                        vh.iv.setOnClickListener(view -> {
                            // Until Glide has delivered a GifDrawable, for example while loading
                            // or after a failure, a tap does nothing.
                            if (!(vh.iv.getDrawable() instanceof GifDrawable)) {
                                return;
                            }
                            GifDrawable drawable = (GifDrawable) vh.iv.getDrawable();
                            if (drawable.isRunning()) {
                                drawable.stop();
                            } else {
                                drawable.start();
                            }
                        });
                    }
                }

            }
        }else {
            // Without a video, cell position equals picture position and the overlay stays hidden.
            vh.holder.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(images.get(position))){
                if (!images.get(position).endsWith("gif") && !images.get(position).endsWith("GIF")) {
                    Glide.with(context)
                            .load(baseUrl + images.get(position) + "?x-oss-process=image/resize,p_30")
                            .apply(options)
                            .into(vh.iv);
                    //点击图片切换到全屏预览模式
                    List<ImageInfo> datas = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(baseUrl + images.get(i));//此处是原图的地址
                        imageInfo.setThumbnailUrl(baseUrl + images.get(i) + "?x-oss-process=image/resize,p_30");//缩略图地址
                        datas.add(imageInfo);
                    }
                    // Same preview as in the video branch, here indexed by position directly.
                    vh.iv.setOnClickListener(view -> {
                        ImagePreview.getInstance()
                                .setContext(context)
                                .setIndex(position)
                                .setImageInfoList(datas)
                                .setEnableDragClose(true)
                                .setEnableUpDragClose(true)
                                .setLoadStrategy(NetworkUtils.isWifi(context) ? ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default)
                                .setFolderName("Download/utree")
                                .start();
                    });
                }else {
                    Glide.with(context)
                            .asGif()
                            .load(baseUrl + images.get(position))
                            .into(vh.iv);
                    // Same play/pause toggle as in the video branch, and a tap before the GIF has
                    // loaded is ignored.
                    vh.iv.setOnClickListener(view -> {
                        if (!(vh.iv.getDrawable() instanceof GifDrawable)) {
                            return;
                        }
                        GifDrawable drawable = (GifDrawable) vh.iv.getDrawable();
                        if (drawable.isRunning()) {
                            drawable.stop();
                        } else {
                            drawable.start();
                        }
                    });
                }
            }
        }
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_simple_iv)
        public ImageView iv;
        @BindView(R.id.item_holder)
        public ImageView holder;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills iv and holder from item_circle_girdview through
            // CircleImageAdapter$SimpleViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
