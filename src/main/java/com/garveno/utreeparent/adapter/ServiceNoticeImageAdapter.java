/*
 * Shows a list of image paths as thumbnails in a RecyclerView and opens a full-screen preview of
 * the whole set when one is tapped. The constructor's type picks the cell layout: 0 gives the
 * horizontal-row layout and any other value gives the grid layout. onBindViewHolder prefixes each
 * path with Common.ALIYUN_HEAD, loads a resized copy through Glide, and builds the preview list
 * from all paths, so the tapped position becomes the starting index. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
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
import com.garveno.utreeparent.config.Common;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.share.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceNoticeImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> imageUrls;
    public int layoutType;

    public ServiceNoticeImageAdapter(Context context, List<String> imageUrls, int type) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.layoutType = type;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches build the same holder type, so only the inflated layout differs;
        // attachToRoot is false because RecyclerView adds the item view itself.
        if (layoutType == 0) {
            final SimpleViewHolder holder = new SimpleViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_simple_horizontal,
                            parent, false));
            return holder;
        }
        final SimpleViewHolder holder = new SimpleViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_simple_girdview,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        // An empty path skips the image load and the click setup, and clears what a recycled cell held.
        if(!TextUtils.isEmpty(imageUrls.get(position))) {
            // centerCrop fills the cell and trims the overflow, so thumbnails keep one shape
            // whatever the source aspect ratio.
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(context)
                    .load(Common.ALIYUN_HEAD + imageUrls.get(position)+ "?x-oss-process=image/resize,p_30")
                    .apply(options)
                    .into(simpleViewHolder.iv);

            // Rebuilt on each bind from the whole list, so the preview pages through every path,
            // not only this one; each entry pairs the full-size URL with the same resized URL as
            // its thumbnail.
            final List<ImageInfo> imageSet = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageInfo imageOther = new ImageInfo();
                imageOther.setOriginUrl(Common.ALIYUN_HEAD + imageUrls.get(i)); // 大图url地址
                imageOther.setThumbnailUrl(Common.ALIYUN_HEAD + imageUrls.get(i)+ "?x-oss-process=image/resize,p_30"); // 小图url地址
                imageSet.add(imageOther);
            }
            simpleViewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ImagePreview is a shared instance, so each click sets the context, index,
                    // list and options again before start.
                    ImagePreview preview = ImagePreview.getInstance();
                    preview.setContext(context);
                    preview.setIndex(position);
                    preview.setImageInfoList(imageSet);
                    // On Wi-Fi the preview always fetches the originals; otherwise it uses the
                    // library's default strategy.
                    preview.setLoadStrategy(NetworkUtils.isWifi(context) ?
                            ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default);
                    preview.setEnableDragClose(true);
                    preview.setEnableUpDragClose(true);
                    preview.setFolderName("Download/utree");
                    preview.start();
                }
            });
        } else {
            Glide.with(context).clear(simpleViewHolder.iv);
            simpleViewHolder.iv.setImageDrawable(null);
            simpleViewHolder.iv.setOnClickListener(null);
        }
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_simple_iv)
        public ImageView iv;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
