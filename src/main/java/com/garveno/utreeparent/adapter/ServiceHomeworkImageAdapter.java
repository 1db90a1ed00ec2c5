/*
 * Shows a list of picture paths as cropped thumbnails, either as a horizontal strip or as a grid.
 * When the file's path contains a dot, the list starts with one extra video cell, and every
 * picture cell shifts down by one position. getItemCount and onBindViewHolder both make the same
 * file check, so their position mapping stays in step. Tapping a picture opens a swipeable
 * full-screen preview of all pictures at that picture's index. Tapping the video cell's frame
 * opens VideoPreviewActivity.
 */
package com.garveno.utreeparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.FileDo;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;

import app.share.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceHomeworkImageAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * This is the caller's list, stored without copying. Each entry gets Common.ALIYUN_HEAD
     * prepended when loaded, and an empty entry shows as a blank cell.
     */
    public List<String> imagePaths;
    /**
     * A value of 0 inflates the horizontal item layout; any other value inflates the grid item
     * layout.
     */
    public int layoutMode;
    /**
     * When non-null with a dot in its path, this adds the leading video cell. Its path is loaded
     * as given, without the ALIYUN_HEAD prefix.
     */
    public FileDo file;

    public ServiceHomeworkImageAdapter(Context context, Activity activity, List<String> imagePaths, FileDo file, int layoutMode) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.file = file;
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        // For example, three paths plus a file path "v.mp4" give 4 cells, while three paths and a
        // null file give 3.
        if(file != null && file.getPath().contains(".")) {
            return imagePaths.size() + 1;
        }

        return imagePaths.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(layoutMode == 0) {
            return new SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_horizontal, parent, false));
        } else {
            return new SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_girdview, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates SimpleViewHolder.
        final SimpleViewHolder holder = (SimpleViewHolder) viewHolder;
        // Centre-crop options are applied to picture thumbnails only, not to the video frame.
        RequestOptions options = new RequestOptions().centerCrop();
        if(file != null && file.getPath().contains(".")) {
            if(position == 0) {
                // Cells are recycled between the video and picture roles, so each branch sets the
                // holder image's visibility itself.
                holder.holder.setVisibility(View.VISIBLE);
                // This removes any picture-preview listener left from an earlier bind, so tapping
                // the image does nothing here; the video is opened through fl instead.
                holder.iv.setOnClickListener(null);
                holder.iv.setClickable(false);
                // The placeholder shape is set first so a recycled cell does not show an old
                // picture while Glide loads the frame.
                holder.iv.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_solid_cc));
                Glide.with(context).asBitmap().load(file.getPath() + "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast").into(holder.iv);
                // The tap passes file's full path as the "path" extra.
                holder.fl.setOnClickListener(v -> {
                    Intent intent = new Intent(context, VideoPreviewActivity.class);
                    intent.putExtra("path", file.getPath());
                    context.startActivity(intent);
                });
            } else {
                holder.holder.setVisibility(View.GONE);
                // Slot 0 holds the video, so picture i sits at position i + 1. An empty path
                // clears the image and click listener and returns.
                if(TextUtils.isEmpty(imagePaths.get(position - 1))) {
                    Glide.with(context).clear(holder.iv);
                    holder.iv.setOnClickListener(null);
                    return;
                }
                // The thumbnail URL is the prefix, the path and the resize query.
                Glide.with(context).load(Common.ALIYUN_HEAD + imagePaths.get(position - 1) + "?x-oss-process=image/resize,p_30").apply(options).into(holder.iv);
                // The preview list covers every picture, empty ones included, so list index i
                // matches imagePaths index i. For example, with paths [a, b, c], tapping position
                // 2 previews index 1, which is b.
                List<ImageInfo> dataList = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(Common.ALIYUN_HEAD + imagePaths.get(i));
                    imageInfo.setThumbnailUrl(Common.ALIYUN_HEAD + imagePaths.get(i) + "?x-oss-process=image/resize,p_30");
                    dataList.add(imageInfo);
                }
                holder.iv.setOnClickListener(v -> {
                    // The preview opens at this picture's index in dataList.
                    // NetworkUtils.isWifi chooses between the AlwaysOrigin and
                    // Default load strategies.
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(position - 1)
                            .setImageInfoList(dataList)
                            .setLoadStrategy(NetworkUtils.isWifi(context) ? ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default)
                            .setEnableDragClose(true)
                            .setEnableUpDragClose(true)
                            .setFolderName("Download/utree")
                            .start();
                });
            }
            // This return keeps the no-video code below from running with unshifted positions.
            return;
        }

        // Without a video cell, position maps straight to imagePaths.
        holder.holder.setVisibility(View.GONE);
        if(TextUtils.isEmpty(imagePaths.get(position))) {
            Glide.with(context).clear(holder.iv);
            holder.iv.setOnClickListener(null);
            return;
        }
        Glide.with(context).load(Common.ALIYUN_HEAD + imagePaths.get(position) + "?x-oss-process=image/resize,p_30").apply(options).into(holder.iv);
        List<ImageInfo> dataList = new ArrayList<>();
        for(int i = 0; i < imagePaths.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(Common.ALIYUN_HEAD + imagePaths.get(i));
            imageInfo.setThumbnailUrl(Common.ALIYUN_HEAD + imagePaths.get(i) + "?x-oss-process=image/resize,p_30");
            dataList.add(imageInfo);
        }
        // The preview starts at position itself, because no video cell precedes the pictures.
        holder.iv.setOnClickListener(v -> {
            ImagePreview.getInstance()
                    .setContext(context)
                    .setIndex(position)
                    .setImageInfoList(dataList)
                    .setLoadStrategy(NetworkUtils.isWifi(context) ? ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setFolderName("Download/utree")
                    .start();
        });
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_simple_iv) public ImageView iv;
        @BindView(R.id.item_holder) public ImageView holder;
        @BindView(R.id.item_fl) public FrameLayout fl;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to finish here, before onBindViewHolder reads iv, holder or fl.
            ButterKnife.bind(this, itemView);
        }
    }
}
