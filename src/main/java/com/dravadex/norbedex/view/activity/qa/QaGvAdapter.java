/*
 * Feeds a grid with image files, where each cell shows a Glide-loaded thumbnail and a check box
 * that removes that file when tapped. The list is shared by reference: setData replaces it,
 * getList hands it out, and the delete handler removes from it in place and then asks the grid to
 * redraw. Cell views are reused through a ViewHolder kept in each view's tag.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;

import java.io.File;
import java.util.List;

public class QaGvAdapter extends BaseAdapter {
    static String YDHXSTRING ="示例机构";
    Context context;
    List<File> list;

    public QaGvAdapter(List<File> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<File> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid, which keeps getItem and getView from being asked
        // for any position.
        return list == null ? 0 : list.size();
    }

    public List<File> getList() {
        return list;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever an earlier file is removed.
        return i;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a missing recycled view causes inflation and child lookup; a reused view gets its
        // holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_add_photo_gv_items, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.main_gridView_item_photo);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.main_gridView_item_cb);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The file path goes straight to Glide, and the icon mipmap shows while the image loads
        // and when loading fails.
        String path = list.get(position).getPath();

        Logger.e("当前的pos：" + position + "当前的地址：" + path);

        viewHolder.checkBox.setVisibility(View.VISIBLE);
        GlideApp.with(context).load(path)
                .error(R.mipmap.icon)
                .placeholder(R.mipmap.icon)
                .centerCrop()
                .into(viewHolder.imageView);

        // The listener is replaced on every bind so a reused check box deletes the position this
        // cell now shows, not the one it showed before.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除掉选择的图片
                list.remove(position);
                // Removing shifts later files down: deleting index 1 of three makes the old index
                // 2 the new index 1, and the redraw rebinds every cell's listener to its new
                // position.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
        private CheckBox checkBox;
    }
}
