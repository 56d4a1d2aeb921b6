/*
 * Binds each DocPreviewBean to a bare ImageView. A selected bean gets a coloured background, any
 * other a transparent one, and the image is loaded from the bean's url with CCGlide. setData swaps
 * the whole list and redraws every row. updateItem replaces one bean and redraws only that row,
 * ignoring positions outside the list.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.ccglide.CCGlide;
import com.bokecc.room.drag.model.DocPreviewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The page thumbnails of a document; the selected page is framed.
 */
public class DocPreviewAdapter extends RecyclerView.Adapter<DocPreviewAdapter.PreviewHolder> {

    private final Context context;
    private List<DocPreviewBean> data = new ArrayList<>();

    public DocPreviewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DocPreviewBean> data) {
        // The list is stored by reference, so updateItem later writes into the caller's list.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The page's bean changed (its selection).
     */
    public void updateItem(int position, DocPreviewBean bean) {
        // Example: with 5 pages, positions 0 to 4 update, and -1 or 5 are ignored.
        if (position >= 0 && position < data.size()) {
            data.set(position, bean);
            notifyItemChanged(position);
        }
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewHolder(new ImageView(context));
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        DocPreviewBean bean = data.get(position);
        holder.image.setBackgroundColor(bean.isSelected() ? Color.parseColor("#FF9502") : Color.TRANSPARENT);
        CCGlide.with(context).load(bean.getUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PreviewHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
