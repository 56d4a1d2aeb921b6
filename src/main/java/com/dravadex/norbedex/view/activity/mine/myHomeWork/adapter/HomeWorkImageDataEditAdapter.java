/*
 * Shows upload images in an edit grid, with an optional delete icon on each cell. Paths containing
 * "temp/" are loaded from the server address and all other paths are loaded as they are; the
 * delete icon removes the entry from the adapter's own list.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;

public class HomeWorkImageDataEditAdapter extends BaseQuickAdapter<UploadBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Education Ltd.";
    boolean isShowDeleteIV;


    public HomeWorkImageDataEditAdapter(boolean isShowDeleteIV) {
        super(R.layout.my_home_work_material_iv_edit_item, null);
        this.isShowDeleteIV = isShowDeleteIV;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UploadBean item) {

        ImageView iv = helper.getView(R.id.my_homework_material_item_edit_iv);

        // A path such as temp/a.jpg becomes IMAGE_URL + "/temp/a.jpg"; other paths go to Glide
        // unchanged.
        if (item.getUploadFilePath().contains("temp/")) {
            GlideApp.with(mContext).load(UrlList.IMAGE_URL + "/" + item.getUploadFilePath())
                    .into(iv);
        } else {
            GlideApp.with(mContext).load(item.getUploadFilePath()).into(iv);
        }


        ImageView delete_iv = helper.getView(R.id.my_homework_material_item_edit_iv_delete);
        if (isShowDeleteIV) {
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the current layout position at tap time, then redraws the whole
                    // list so the later cells take up the removed cell's place.
                    getData().remove(helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        } else {
            // The flag is fixed per adapter, so when it is false every cell hides its delete icon
            // and no listener is set.
            delete_iv.setVisibility(View.GONE);
        }
    }

}
