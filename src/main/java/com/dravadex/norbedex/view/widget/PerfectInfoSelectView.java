/*
 * A form row that pairs a title with a read-only text, an editable field, a right-hand icon, a
 * more label and an extra frame. init reads the first texts and visibility codes from styled XML
 * attributes, and initView then inflates the layout and writes them in. Callers drive the row
 * through setters and read the typed text back. The row also stores, without using them, the
 * beans, positions and field metadata handed to it.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.ExaminationInfoSaveBody;
import com.dravadex.norbedex.view.bean.OtherInfoBean;
import com.dravadex.norbedex.view.bean.PerfectInfoBean;

public class PerfectInfoSelectView extends FrameLayout {
    private String mTitle;
    private String mContent;
    private String mEditContent;
    private String mEditHintContent;
    private int imgVisible;//0显示 1占位显示 2消失  默认显示
    private int editVisible;//0显示 1占位显示 2消失  默认消失
    /**
     * Uses the same 0/1/2 codes as the two fields above, with default 0.
     */
    private int tvVisible;
    private EditText editContent;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView per_select_info_more;
    private View imgIcon;
    /**
     * A plain field, separate from View.getId(); setViewId does not change the view's id.
     */
    private int viewId;
    private String viewEndTime;
    private String viewContentType;
    private int inputType;
    private int maxLength;
    private RelativeLayout rel;
    private PerfectInfoBean.DataBean.FieldsBean dataBean;
    private OtherInfoBean.FieldsBean otherFieldsBean;
    /**
     * This position comes with otherFieldsBean through setPerDataOther; the other position field
     * comes with dataBean through setPerData.
     */
    private int mPosition;

    private String fieldKey;
    private String fieldName;
    private int isCustom;
    private int isAllowNull;

    public PerfectInfoBean.DataBean.FieldsBean getDataBean() {
        return dataBean;
    }

    public int getPosition() {
        return position;
    }

    private int position;

    public OtherInfoBean.FieldsBean getOtherFieldsBean() {
        return otherFieldsBean;
    }

    public int getmPosition() {
        return mPosition;
    }

    public ExaminationInfoSaveBody.ExaminationInfoBody getExaminationInfoBody() {
        return examinationInfoBody;
    }

    private ExaminationInfoSaveBody.ExaminationInfoBody examinationInfoBody;

    public PerfectInfoSelectView(@NonNull Context context) {
        this(context, null);
    }

    public PerfectInfoSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PerfectInfoSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    public String getViewEndTime() {
        return viewEndTime;
    }

    public void setViewEndTime(String viewEndTime) {
        this.viewEndTime = viewEndTime;
    }


    private int timeFlag;

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setPerData(PerfectInfoBean.DataBean.FieldsBean dataBean, int position) {
        this.dataBean = dataBean;
        this.position = position;
    }

    public void setPerDataOther(OtherInfoBean.FieldsBean bean, int position) {
        this.otherFieldsBean = bean;
        this.mPosition = position;
    }

    public void setPerBody(ExaminationInfoSaveBody.ExaminationInfoBody examinationInfoBody) {
        this.examinationInfoBody = examinationInfoBody;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is also passed as the default style resource; through the shorter
        // constructors both are 0, so only the XML attributes and the theme apply.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PerfectInfoSelectView, defStyleAttr, defStyleAttr);
        // Indices are positions within R.styleable.PerfectInfoSelectView: 5 title, 2 content, 0
        // edit text, 1 hint, 4 icon code, 6 content code, 3 edit code.
        mTitle = typedArray.getString(5);
        mContent = typedArray.getString(2);
        mEditContent = typedArray.getString(0);
        mEditHintContent = typedArray.getString(1);
        imgVisible = typedArray.getInt(4, 0);
        tvVisible = typedArray.getInt(6, 0);
        // The edit field defaults to code 2 (gone), while the icon and content default to 0
        // (shown).
        editVisible = typedArray.getInt(3, 2);
        // recycle comes after every read, since the array must not be used once recycled.
        typedArray.recycle();
        // initView runs after the attributes are read because it writes them into the inflated
        // views.
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_per_select_info, this);
        tvTitle = view.findViewById(R.id.per_select_info_tv_title);
        tvTitle.setText(mTitle);
        tvContent = view.findViewById(R.id.per_info_tv_content);
        tvContent.setText(mContent);
        editContent = view.findViewById(R.id.per_info_et_content);
        editContent.setText(mEditContent);
        editContent.setHint(mEditHintContent);
        imgIcon = view.findViewById(R.id.per_select_info_img_right);
        per_select_info_more = view.findViewById(R.id.per_select_info_more);
        per_fl = view.findViewById(R.id.per_fl);
        rel = view.findViewById(R.id.rel);
        // Only the icon code is applied here; the content and edit visibility change only when
        // setTvVisible or setEditVisible is called.
        if (imgVisible == 1) {
            imgIcon.setVisibility(INVISIBLE);
        } else if (imgVisible == 2) {
            imgIcon.setVisibility(GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleTest(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setContenText(CharSequence text) {
        tvContent.setText(text);
    }

    /**
     * Any code other than 1 or 2, for example 5, falls through to VISIBLE.
     */
    public void setTvVisible(int tvVisible) {
        this.tvVisible = tvVisible;
        if (tvVisible == 1) {
            tvContent.setVisibility(INVISIBLE);
        } else if (tvVisible == 2) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    public void setEditVisible(int editVisible) {
        this.editVisible = editVisible;
        if (editVisible == 1) {
            editContent.setVisibility(INVISIBLE);
        } else if (editVisible == 2) {
            editContent.setVisibility(GONE);
        } else {
            editContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the EditText's live text, so later typing shows through it; getEditText returns a
     * String snapshot instead.
     */
    public CharSequence getContenEdit() {
        return editContent.getText();
    }

    public void setContenEdit(CharSequence text) {
        editContent.setText(text);
    }

    public void setContenEditHint(CharSequence text) {
        editContent.setHint(text);
    }

    public String getEditText() {
        return editContent.getText().toString();
    }

    public CharSequence getContentText() {
        return tvContent.getText();
    }

    /**
     * false makes the icon INVISIBLE, keeping its space, rather than GONE.
     */
    public void setIconVisibility(boolean visibility) {
        imgIcon.setVisibility(visibility ? View.VISIBLE : INVISIBLE);
    }

    public String getViewType() {
        return viewContentType;
    }

    public void setViewType(String viewContentType) {
        this.viewContentType = viewContentType;
    }

    /**
     * Stored and applied to the EditText at once, replacing the input type the layout gave it.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        editContent.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // setFilters replaces every filter already on the field with this one length cap; for
        // example, 11 stops input at 11 characters.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)};
        editContent.setFilters(filters);
    }
    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public EditText getmEditText() {
        return editContent;
    }

    /**
     * Takes a View visibility constant directly, not the 0/1/2 codes that the other visibility
     * setters use.
     */
    public void setMoreVisible(int moreVisible) {
        per_select_info_more.setVisibility(moreVisible);
    }

    public TextView getMore() {
        return per_select_info_more;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public RelativeLayout getRel() {
        return rel;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public int getIsAllowNull() {
        return isAllowNull;
    }

    public void setIsAllowNull(int isAllowNull) {
        this.isAllowNull = isAllowNull;
    }

    /**
     * Also takes a View visibility constant; per_fl is set in initView, which every constructor
     * reaches.
     */
    public void setFrameLayoutVisible(int visible) {
        per_fl.setVisibility(visible);
    }

    private FrameLayout per_fl;
}
