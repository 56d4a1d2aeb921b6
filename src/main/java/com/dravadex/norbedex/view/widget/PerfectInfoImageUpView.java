/*
 * Wraps an inflated upload layout, exposes its container and image view, and carries a file-value
 * bean for this upload slot that the view itself never reads.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.ExaminationInfoSaveBody;

public class PerfectInfoImageUpView extends FrameLayout {
    private ConstraintLayout exe_info_upload_cl;
    private ImageView exe_img_upload;
    private ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean fileValuesBean;

    public ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean getFileValuesBean() {
        return fileValuesBean;
    }

    public void setFileValuesBean(ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean fileValuesBean) {
        this.fileValuesBean = fileValuesBean;
    }

    /**
     * Only a Context constructor exists, so the view is built in code and cannot be inflated from
     * XML.
     */
    public PerfectInfoImageUpView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_per_info_image, this);
        exe_info_upload_cl = view.findViewById(R.id.exe_info_upload_cl);
        exe_img_upload = view.findViewById(R.id.exe_img_upload);
    }

    public ConstraintLayout getExe_info_upload_cl() {
        return exe_info_upload_cl;
    }

    /**
     * The setters only replace the stored reference; the inflated child stays in the layout and is
     * not swapped out.
     */
    public void setExe_info_upload_cl(ConstraintLayout exe_info_upload_cl) {
        this.exe_info_upload_cl = exe_info_upload_cl;
    }

    /**
     * Returns the image view found as exe_img_upload.
     */
    public ImageView getExe_img_add() {
        return exe_img_upload;
    }

    public void setExe_img_add(ImageView exe_img_add) {
        this.exe_img_upload = exe_img_add;
    }
}
