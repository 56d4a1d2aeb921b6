/*
 * Binds album entries to list rows, showing each album's thumbnail, title and duration, and marks
 * one row as the album being played. Each thumbnail is looked up first in the downloader's local
 * store for the playback id given at construction, and the remote address is used if no local path
 * is found. The selected position is kept in the adapter and compared with each item's index on
 * every bind, so setSelectSingleItem redraws the whole list.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.common.utils.TimeUtils;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.offline.PlaybackDownloader;

public class PlaybackAlbumAdapter extends BaseQuickAdapter<AlbumItemEntity, BaseViewHolder> {
    private final String mPlaybackId;
    /**
     * Index of the highlighted row; it starts at 0, so the first album shows as playing until
     * another position is set.
     */
    private int selectItem = 0;

    public PlaybackAlbumAdapter(String playbackId) {
        super(R.layout.new_classic_item_playback_album);
        mPlaybackId = playbackId;
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumItemEntity item) {
        ConstraintLayout root = holder.getView(R.id.root);
        ImageView preview = holder.getView(R.id.preview);
        TextView title = holder.getView(R.id.tv_title);
        TextView time = holder.getView(R.id.tv_time);
        Group group = holder.getView(R.id.playing_group);

        String thumb = item.getThumbSrc();
        if (!TextUtils.isEmpty(thumb)) {
            String localPath = PlaybackDownloader.getInstance().getThumbnailPath(mPlaybackId, thumb);
            // A non-empty local path means the thumbnail is stored on the device, so it is loaded
            // as a file URI instead of the remote address.
            if (!TextUtils.isEmpty(localPath)) {
                Glide.with(mContext).load("file://" + localPath).into(preview);
            } else {
                Glide.with(mContext).load(thumb).into(preview);
            }
        } else {
            // Clearing stops a recycled row from keeping the previous item's image when this album
            // has no thumbnail.
            Glide.with(mContext).clear(preview);
        }
        title.setText(item.getTitle());
        time.setText(TimeUtils.displayHHMMSS(item.getDuration()));

        // Both branches set the selected state and the playing group, so a recycled row never
        // keeps its old highlight.
        if (selectItem == getItemPosition(item)) {
            root.setSelected(true);
            group.setVisibility(View.VISIBLE);
        } else {
            root.setSelected(false);
            group.setVisibility(View.GONE);
        }
    }

    int getItemPosition(AlbumItemEntity item) {
        // Gives -1 for a null item or empty data, so it never matches the selection; indexOf uses
        // equals and returns the first match, so of two equal entries only the first can be
        // highlighted.
        return item == null || mData == null || mData.isEmpty() ? -1 : mData.indexOf(item);
    }

    public void setSelectSingleItem(int position) {
        // An unchanged position skips the redraw; a new one refreshes every row, because both the
        // old and the new highlighted rows must be rebound.
        if (selectItem == position) return;
        selectItem = position;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }
}
