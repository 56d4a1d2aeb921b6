package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2;

import com.norbedex.edu.net.response.bean.PerfectInfoBean;
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldData;

import java.util.Collections;
import java.util.List;

/**
 * The data of one perfect-info field (version 39 form): the server's field with its options,
 * images and the values the user gave, kept as the field's dataValues.
 */
public class FieldDataV39 extends FieldData {
    private final PerfectInfoBean perfectInfo = new PerfectInfoBean();

    public FieldDataV39(String fieldType) {
        super(fieldType);
    }

    private PerfectInfoBean.Field field() {
        if (perfectInfo.getField() == null) {
            PerfectInfoBean.Field field = new PerfectInfoBean.Field();
            field.setFieldType(getFieldType());
            perfectInfo.setField(field);
        }
        return perfectInfo.getField();
    }

    public String getFieldName() {
        return field().getFieldName();
    }

    public int getFieldId() {
        return field().getId();
    }

    /** The options of a radio, checkbox or select field. */
    public List<PerfectInfoBean.Field.Menu> getSelectList() {
        List<PerfectInfoBean.Field.Menu> options = field().getDataOptions();
        return options == null ? Collections.emptyList() : options;
    }

    /** The image slots of an image field. */
    public List<PerfectInfoBean.Field.File> getImageList() {
        List<PerfectInfoBean.Field.File> images = field().getDataImages();
        return images == null ? Collections.emptyList() : images;
    }

    /** The uploaded picture of a slot, null while it is empty. */
    public String getImageUrl(int position) {
        List<PerfectInfoBean.Field.File> images = field().getDataImages();
        return images == null || position >= images.size() ? null : images.get(position).getFileValueUrl();
    }

    /** Empties the image slot being worked on (FieldView.markImageIndex). */
    public void uploadRestImage() {
        List<PerfectInfoBean.Field.File> images = field().getDataImages();
        int index = com.dravadex.norbedex.view.activity.mine.fieldView.FieldView.Companion.getMarkImageIndex();
        if (images != null && index < images.size()) {
            images.get(index).resetUploadInfo(null, null);
        }
    }

    public String getUploadFileName() {
        List<PerfectInfoBean.Field.Value> values = field().getDataValues();
        return values == null || values.isEmpty() ? null : values.get(0).getFileName();
    }

    public String getFileSimpleUrl() {
        return field().getSamplePathUrl();
    }

    public List<PerfectInfoBean.Field.Value> getDataValueList() {
        return field().getDataValues();
    }

    /** The fields that some option of this one shows. */
    public List<PerfectInfoBean.RelInfo> getRelationList() {
        return perfectInfo.getChooseRelList();
    }

    /** A field shown only when an option of another field asks for it. */
    public boolean isRelationData() {
        return perfectInfo.getAssociatedFlag() == 1;
    }

    @Override
    public String getUserData() {
        List<PerfectInfoBean.Field.Value> values = field().getDataValues();
        if (values == null || values.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (PerfectInfoBean.Field.Value value : values) {
            text.append(text.length() == 0 ? "" : ",").append(value);
        }
        return text.toString();
    }

    @Override
    public void setUserData(String value, int index) {
        field();
        perfectInfo.setUserValues(value, index);
    }

    @Override
    public void clearUserData() {
        field().setDataValues(null);
    }

    @Override
    public boolean hasUserData() {
        return perfectInfo.hasDataValue();
    }

    @Override
    public String getTitle() {
        return field().getFieldName();
    }

    @Override
    public String getTips() {
        return field().getFieldTip();
    }

    @Override
    public int getInputMaxLength() {
        return perfectInfo.getRuleLength(16);
    }
}
