/*
 * Binds UploadBean rows in one of four styles, chosen by the type fixed in the constructor: a name
 * row with a delete icon, preview thumbnails that open MyHomeWorkImagePreActivity, editable
 * thumbnails with a delete button, or video thumbnails. setNewData keeps a reference to the given
 * list in imageData, and delete clicks remove items from that same list and hand it back.
 * getItemCount caps the rows at three and sets showMore, which convert reads to mask the third
 * cell. Images removed with the delete button gather in deleteImages for the caller to fetch.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkImageDataEditActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkImagePreActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频适配器
 */
public class MyHomeworkMaterialAdapter extends BaseQuickAdapter<UploadBean, BaseViewHolder> {

    /**
     * Values for type, which convert compares against; any other type binds nothing.
     */
    public static int MY_HOME_WORK_MATERIAL_TV = 1;
    public static int MY_HOME_WORK_MATERIAL_IV_MORE = 2;
    public static int MY_HOME_WORK_MATERIAL_IV_EDIT = 3;
    public static int MY_HOME_WORK_MATERIAL_IV_VIDEO = 4;

    static String YDHXSTRING = "Example Company Ltd.";

    /**
     * Images the user removed, filled by the edit-mode delete button and by addDeleteImages, and
     * returned by getDeleteImages.
     */
    private List<UploadBean> deleteImages = new ArrayList<>();

    //待删除的录音
    private List<UploadBean> deleteSounds = new ArrayList<>();

    /**
     * Shows or hides the delete icon on name rows, and takes effect the next time the rows are
     * bound.
     */
    private boolean isShow;

    /**
     * True while the data holds more than three items, and set on each getItemCount call.
     */
    private boolean showMore;
    /**
     * The same list object last passed to setNewData with a non-null value, and not a copy.
     */
    private List<UploadBean> imageData;
    private int type;

    public MyHomeworkMaterialAdapter(int type,int layoutId) {
        super(layoutId);
        this.type = type;
    }

    public void setImg(boolean isShow){
        this.isShow = isShow;
    }
    @Override
    protected void convert(BaseViewHolder helper, final UploadBean uploadBean) {
        if (type == MY_HOME_WORK_MATERIAL_TV){
            helper.setText(R.id.my_homework_material_item_tv, uploadBean.getVideoName());
            ImageView imageView = helper.getView(R.id.my_homework_material_item_delete_iv);
            imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // UploadBean does not override equals, so this removes this exact object.
                    imageData.remove(uploadBean);
                    setNewData(imageData);
                    notifyDataSetChanged();
                }
            });
        }else if(type == MY_HOME_WORK_MATERIAL_IV_MORE){
            ImageView ivSmall = helper.getView(R.id.my_homework_material_item_iv);
            ivSmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyHomeWorkImagePreActivity.class);
                    // The position is read at click time, so it matches the current index in
                    // imageData.
                    intent.putExtra(MyHomeWorkImagePreActivity.IMAGE_POSITION, helper.getAdapterPosition());
                    intent.putExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT,false);
                    // The cast needs the list's class to be Serializable, as ArrayList is.
                    intent.putExtra(MyHomeWorkImagePreActivity.MEDIA_DATA, (Serializable) imageData);
                    mContext.startActivity(intent);
                }
            });
            // With, say, five items, cells 0 and 1 show images while cell 2 shows the grey "more"
            // overlay instead of a picture.
            if (showMore && helper.getLayoutPosition() == 2) {
                ivSmall.setBackgroundColor(Color.GRAY);
                helper.getView(R.id.my_homework_material_item_iv_more_layout).setVisibility(View.VISIBLE);
            } else {
                String uploadFilePath = uploadBean.getUploadFilePath();
                // The path is always prefixed here, unlike the preview pager, which keeps "http"
                // paths unchanged.
                String imgPath = UrlList.IMAGE_URL + "/" + uploadFilePath;
                GlideApp.with(YunApplation.context).load(imgPath).into(ivSmall);
            }
        }else if(type == MY_HOME_WORK_MATERIAL_IV_EDIT){
            ImageView ivEdit = helper.getView(R.id.my_homework_material_item_edit_iv);
            ImageView ivDelete = helper.getView(R.id.my_homework_material_item_edit_iv_delete);
            if (showMore && helper.getLayoutPosition() == 2) {
                //第三项且数据超出显示数量时，显示遮罩
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        CommonUtil.dip2px(mContext, 106),
                        CommonUtil.dip2px(mContext, 106));
                layoutParams.setMargins(
                        CommonUtil.dip2px(mContext, 5),
                        CommonUtil.dip2px(mContext, 5),
                        CommonUtil.dip2px(mContext, 5),
                        CommonUtil.dip2px(mContext, 5));
                ivEdit.setLayoutParams(layoutParams);
                ivDelete.setVisibility(View.GONE);
                ivEdit.setBackgroundColor(CommonUtil.getColor(R.color.news_grey));
                helper.getView(R.id.my_homework_material_item_iv_edit_more_layout).setVisibility(View.VISIBLE);
                // Returning here skips loading the image and wiring delete for the masked cell.
                return;
            }else if (helper.getLayoutPosition()==2){
                //第三项且数据未超出时，正常显示图片
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        CommonUtil.dip2px(mContext, 106),
                        CommonUtil.dip2px(mContext, 106));
                layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0);
                ivEdit.setLayoutParams(layoutParams);
                ivDelete.setVisibility(View.VISIBLE);
                ivEdit.setBackgroundColor(0);
                helper.getView(R.id.my_homework_material_item_iv_edit_more_layout).setVisibility(View.GONE);
            }
            String uploadFilePath = uploadBean.getUploadFilePath();

            if (CheckUtil.isNotEmpty(uploadFilePath)) {
                // A path containing "temp/" is treated as relative to IMAGE_URL, and any other
                // non-empty path as a local file.
                if (uploadFilePath.contains("temp/")) {
                    //从网络获取图片
                    String imgPath = UrlList.IMAGE_URL+"/"+uploadFilePath;
                    GlideApp.with(mContext).load(imgPath).into(ivEdit);
                } else {
                    //从本地获取图片
                    File file = new File(uploadFilePath);
                    GlideApp.with(mContext).load(file).into(ivEdit);
                }
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is recorded for deletion before it leaves the list, so the caller
                    // can still act on it.
                    addDeleteImages(uploadBean);
                    imageData.remove(uploadBean);
                    setNewData(imageData);
                }
            });
        }else if(type == MY_HOME_WORK_MATERIAL_IV_VIDEO){
            //视频
            ImageView ivVideo = helper.getView(R.id.my_homework_material_video_item_iv);
            TextView tvUploadFraction = helper.getView(R.id.my_homework_material_video_item_upload_fraction);

            if (CheckUtil.isNotEmpty(uploadBean.getUploadFilePath())) {
                File file = new File(uploadBean.getUploadFilePath());
                // If the local file can't be loaded, img_default is shown instead.
                GlideApp.with(mContext).load(file).error(R.mipmap.img_default).into(ivVideo);
            }

        }
    }

    public List<UploadBean> getDeleteImages() {
        return deleteImages;
    }

    public void addDeleteImages(List<UploadBean> uploadBean) {
        // Appends without checking for duplicates, so the same item added twice appears twice.
        deleteImages.addAll(uploadBean);
        Logger.d("adapter中删除图片集合："+deleteImages.toString());
    }

    public void addDeleteImages(UploadBean uploadBean) {
        deleteImages.add(uploadBean);
        Logger.d("adapter中删除图片集合添加图片："+deleteImages.toString());
    }

    public List<UploadBean> getDeleteSound() {
        return imageData;
    }

    public void addDeleteSounds(UploadBean uploadBean) {
        deleteSounds.add(uploadBean);
    }

    @Override
    public void setNewData(List<UploadBean> list) {
        // A null list is ignored, which keeps both the shown data and imageData as they were.
        if (list == null) {
            return;
        }
        imageData = list;
        super.setNewData(list);
    }

    @Override
    public int getItemCount() {//覆盖此方法,最多显示3条
        // For example, five items give 3 with showMore true, while three items give showMore false
        // and the real count.
        if (getData().size() > 3) {
            showMore = true;
            return 3;
        } else {
            showMore = false;
            return super.getItemCount();
        }
    }


}
