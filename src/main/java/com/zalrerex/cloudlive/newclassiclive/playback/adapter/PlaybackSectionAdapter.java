/*
 * Binds a playback's chapter entries to list rows, each showing a preview image, a label made of
 * page and timestamp, and the course name, with one row marked as the current chapter. A page
 * whose text is all digits and above 10000 gets a fixed default image and the label 黑板 instead of
 * a page number. Other chapters load their thumbnail from the downloader's local store for the
 * constructor's playback id, or else from the remote address. The selection is an index held here,
 * matched against each item's position on bind and refreshed for every row by setSelectSingleItem.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.adapter;

import android.text.SpannableStringBuilder;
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
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.offline.PlaybackDownloader;

public class PlaybackSectionAdapter extends BaseQuickAdapter<ChapterEntity, BaseViewHolder> {
    private String mPlaybackId;
    /**
     * Starts at 0, so the first chapter is highlighted until another position is set.
     */
    private int selectItem = 0;

    public PlaybackSectionAdapter(String playbackId) {
        super(R.layout.new_classic_item_playback_section);
        mPlaybackId = playbackId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChapterEntity item) {
        ConstraintLayout root = holder.getView(R.id.root);
        ImageView preview = holder.getView(R.id.preview);
        TextView pageTime = holder.getView(R.id.tv_page_time);
        TextView name = holder.getView(R.id.tv_name);
        Group group = holder.getView(R.id.playing_group);

        String page = item.getPage();
        String course = item.getCourse();
        String time = TimeUtils.displayHHMMSS(item.getTime());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The empty and digit checks run before Integer.valueOf so that it is not handed
        // non-numeric text; "10001" takes the blackboard branch, while "12", "abc" or an empty
        // page falls through to the thumbnail branch.
        if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page) && Integer.valueOf(page) > 10000) {
            preview.setImageResource(R.mipmap.new_classic_playback_section_default_blackboard);
            builder.append("黑板");
        } else {
            // Each bind asks for the local copy again, so a thumbnail downloaded after the list
            // was first shown is used on the next refresh.
            String localPath = PlaybackDownloader.getInstance().getThumbnailPath(mPlaybackId, item.getThumb());
            if (!TextUtils.isEmpty(localPath)) {
                Glide.with(mContext).load("file://" + localPath).into(preview);
            } else {
                Glide.with(mContext).load( item.getThumb()).into(preview);
            }
            // For page "12" this builds 第12页 followed by a space; an empty page leaves only 第页.
            builder.append("第");
            builder.append(page);
            builder.append("页 ");
        }
        // Both branches end with the formatted time in full-width parentheses, so the label reads
        // 第12页 （time） or 黑板（time）.
        builder.append("（");
        builder.append(time);
        builder.append("）");
        pageTime.setText(builder.toString());
        name.setText(course);
        // The selected state and the playing group are set in both branches, so a recycled row
        // drops a stale highlight.
        if (selectItem == getItemPosition(item)) {
            root.setSelected(true);
            group.setVisibility(View.VISIBLE);
        } else {
            root.setSelected(false);
            group.setVisibility(View.GONE);
        }
    }

    int getItemPosition(ChapterEntity item) {
        // Gives -1 for a null item or empty data, so it never matches; equal entries all resolve
        // to the first index.
        return item == null || mData == null || mData.isEmpty() ? -1 : mData.indexOf(item);
    }

    public void setSelectSingleItem(int position) {
        // An unchanged position avoids a full redraw; any change rebinds every row so the old
        // highlight is cleared.
        if (selectItem == position) return;
        selectItem = position;
        notifyDataSetChanged();
    }

}
