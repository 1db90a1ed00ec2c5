/*
 * Feeds a RecyclerView of picked media for an edit screen: an optional video takes the first row
 * and the images in mediaList fill the rest, so every mediaList index is shifted by one when a
 * video is set. Each bind loads a thumbnail with Glide and wires a tap to a full-screen image
 * preview or to VideoPreviewActivity. It also wires the close icon to drop that entry and rebind
 * the whole list. Callers share the list and video through the getters and setters, and the
 * setters refresh the view themselves.
 */
package com.garveno.utreeparent.adapter;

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

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

/**
 * The video slot and the image rows use the same item layout and holder; only the visibility of
 * holderIv tells them apart.
 */
public class ServiceEditPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Images shown after the optional video. The list object passed in is stored as is, so close
     * taps remove entries from the caller's list too.
     */
    public List<LocalMedia> mediaList;
    /**
     * When non-null it adds one extra row at position 0; null means images only.
     */
    public LocalMedia videoMedia;
    public Context context;

    public ServiceEditPhotoAdapter(Context context, List<LocalMedia> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    public ServiceEditPhotoAdapter(Context context, LocalMedia videoMedia, List<LocalMedia> mediaList) {
        this.context = context;
        this.videoMedia = videoMedia;
        this.mediaList = mediaList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        // Without a video, the adapter position equals the mediaList index.
        if (videoMedia == null) {
            viewHolder.holderIv.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().centerCrop();
            // Remote paths are loaded as URLs and local ones as files, preferring the compressed
            // copy when it exists. The preview always opens the same path that was loaded.
            if(mediaList.get(position).getPath().startsWith("http")){
                Glide.with(context).load(mediaList.get(position).getPath())
                        .apply(options).into(viewHolder.iv);
                viewHolder.iv.setOnClickListener(v -> {
                    ImagePreview preview = ImagePreview.getInstance();
                    preview.setContext(context);
                    preview.setImage(mediaList.get(position).getPath());
                    preview.setEnableDragClose(true);
                    preview.setEnableUpDragClose(true);
                    preview.setFolderName("Download/utree");
                    preview.start();
                });
            }else{
                if(!TextUtils.isEmpty(mediaList.get(position).getCompressPath())){
                    Glide.with(context).load(new File(mediaList.get(position).getCompressPath()))
                            .apply(options).into(viewHolder.iv);
                    viewHolder.iv.setOnClickListener(v -> {
                        ImagePreview preview = ImagePreview.getInstance();
                        preview.setContext(context);
                        preview.setImage(mediaList.get(position).getCompressPath());
                        preview.setEnableDragClose(true);
                        preview.setEnableUpDragClose(true);
                        preview.setFolderName("Download/utree");
                        preview.start();
                    });
                }else{
                    Glide.with(context).load(new File(mediaList.get(position).getPath()))
                            .apply(options).into(viewHolder.iv);
                    viewHolder.iv.setOnClickListener(v -> {
                        ImagePreview preview = ImagePreview.getInstance();
                        preview.setContext(context);
                        preview.setImage(mediaList.get(position).getPath());
                        preview.setEnableDragClose(true);
                        preview.setEnableUpDragClose(true);
                        preview.setFolderName("Download/utree");
                        preview.start();
                    });
                }

            }

            // Removes by the index captured at bind time. notifyDataSetChanged then rebinds every
            // row, so the remaining listeners pick up their new indices.
            viewHolder.closeIv.setOnClickListener(v -> {
                mediaList.remove(position);
                notifyDataSetChanged();
            });
        } else {
            // when a video is set it takes the first slot, images follow
            if (position == 0) {
                viewHolder.holderIv.setVisibility(View.VISIBLE);
                String path;
                // The Android Q copy path is preferred when present; otherwise the original path
                // is used.
                if (!TextUtils.isEmpty(videoMedia.getAndroidQToPath())) {
                    path = videoMedia.getAndroidQToPath();
                }else {
                    path = videoMedia.getPath();
                }

                if(path.startsWith("http")){
                    String finalPath = path;
                    // For a remote video a processing query is appended, so a still snapshot image
                    // is fetched and decoded as a bitmap instead of the video itself.
                    Glide.with(context).asBitmap().load(finalPath + "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast")
                            .into(viewHolder.iv);
                    viewHolder.holderIv.setOnClickListener(v -> {
                        Intent intent =new Intent(context, VideoPreviewActivity.class);
                        intent.putExtra("path", finalPath);
                        context.startActivity(intent);
                    });
                }else{
                    File file = new File(path);

                    // Glide's frame option is in microseconds, so 4000L picks the frame about 4 ms
                    // into the local video as its thumbnail.
                    RequestOptions options = new RequestOptions().frame(4000L).centerCrop();
                    Glide.with(context).load(file)
                            .apply(options).into(viewHolder.iv);

                    // The lambda needs an effectively final copy of path, which was assigned in
                    // two branches above.
                    String finalPath1 = path;
                    viewHolder.holderIv.setOnClickListener(v -> {
                        Intent intent =new Intent(context, VideoPreviewActivity.class);
                        intent.putExtra("path", finalPath1);
                        context.startActivity(intent);
                    });
                }

                // Dropping the video leaves mediaList untouched. getItemCount shrinks by one and
                // the images shift up to start at position 0.
                viewHolder.closeIv.setOnClickListener(v -> {
                    videoMedia = null;
                    notifyDataSetChanged();
                });
            } else {
                viewHolder.holderIv.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().centerCrop();
                // Rows after the video map to mediaList[position - 1]; for example, position 3
                // shows the third image, index 2.
                if(mediaList.get(position - 1).getPath().startsWith("http")){
                    Glide.with(context).load(mediaList.get(position - 1).getPath())
                            .apply(options).into(viewHolder.iv);

                    viewHolder.iv.setOnClickListener(v -> {
                        ImagePreview preview = ImagePreview.getInstance();
                        preview.setContext(context);
                        preview.setImage(mediaList.get(position - 1).getPath());
                        preview.setEnableDragClose(true);
                        preview.setEnableUpDragClose(true);
                        preview.setFolderName("Download/utree");
                        preview.start();
                    });
                }else{
                    if(!TextUtils.isEmpty(mediaList.get(position - 1).getCompressPath())){
                        Glide.with(context).load(new File(mediaList.get(position - 1).getCompressPath()))
                                .apply(options).into(viewHolder.iv);
                        viewHolder.iv.setOnClickListener(v -> {
                            ImagePreview preview = ImagePreview.getInstance();
                            preview.setContext(context);
                            preview.setImage(mediaList.get(position - 1).getCompressPath());
                            preview.setEnableDragClose(true);
                            preview.setEnableUpDragClose(true);
                            preview.setFolderName("Download/utree");
                            preview.start();
                        });
                    }else{
                        Glide.with(context).load(new File(mediaList.get(position - 1).getPath()))
                                .apply(options).into(viewHolder.iv);
                        viewHolder.iv.setOnClickListener(v -> {
                            ImagePreview preview = ImagePreview.getInstance();
                            preview.setContext(context);
                            preview.setImage(mediaList.get(position - 1).getPath());
                            preview.setEnableDragClose(true);
                            preview.setEnableUpDragClose(true);
                            preview.setFolderName("Download/utree");
                            preview.start();
                        });
                    }
                }

                viewHolder.closeIv.setOnClickListener(v -> {
                    // Same index shift as above: the close icon on position 2 removes
                    // mediaList[1].
                    mediaList.remove(position - 1);
                    notifyDataSetChanged();
                });
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both kinds of row, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_notice_edit_photo, parent, false);
        final SimpleViewHolder holder = new SimpleViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: a video plus three images gives four rows; with no video the same list gives
        // three.
        if (videoMedia != null) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }


    /**
     * Inner (non-static) holder whose three views are filled by ButterKnife.bind in its
     * constructor.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_simple_iv)
        public ImageView iv;
        @BindView(R.id.item_simple_holder)
        public FrameLayout holderIv;
        @BindView(R.id.item_service_close)
        public ImageView closeIv;

        public SimpleViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public LocalMedia getVideoMedia() {
        return videoMedia;
    }

    /**
     * Replaces the list object, so later close taps edit the new list, and rebinds all rows.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * Passing null removes the video row; a non-null value inserts it at position 0 and shifts the
     * images down by one.
     */
    public void setVideoMedia(LocalMedia videoMedia) {
        this.videoMedia = videoMedia;
        notifyDataSetChanged();
    }

    /**
     * True only when there is no video and no image. It calls size() on mediaList, so the list
     * must be non-null.
     */
    public boolean isEmpty() {
        return videoMedia == null && mediaList.size() == 0;
    }
}
