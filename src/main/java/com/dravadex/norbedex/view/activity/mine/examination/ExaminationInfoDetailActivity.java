/*
 * Shows one exam sign-up record as a read-only form. On start the screen creates its presenter,
 * attaches itself as the view, sets up an empty list and then asks the presenter for the record.
 * The presenter answers through setHttpDetailData. That callback parses the JSON body with Gson,
 * fills the three header text views from the item, and turns each returned field into one footer
 * of the list, in the order the server sent them. setContext fills the shared select-style row
 * used for every plain value type.
 */
package com.dravadex.norbedex.view.activity.mine.examination;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ExaminationInfoDetailContract;
import com.dravadex.norbedex.view.activity.presenter.ExaminationInfoDetailPresenter;
import com.dravadex.norbedex.view.adapter.ExaminationInfoAdapter;
import com.dravadex.norbedex.view.bean.ExaminationInfoBean;
import com.dravadex.norbedex.view.widget.PerfectInfoImageUpView;
import com.dravadex.norbedex.view.widget.PerfectInfoSelectView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.List;

public class  ExaminationInfoDetailActivity extends BaseActivity implements ExaminationInfoDetailContract.View {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.exe_tv_title)
    TextView exeTvTitle;
    @BindView(R.id.exam_info_title_content)
    TextView examInfoTitleContent;
    @BindView(R.id.exam_info_tv_sign_info_flag)
    TextView examInfoTvSignFlag;
    /**
     * Created in initViewsAndData and released with dropView in onDestroy, so it serves this
     * screen only between those two calls.
     */
    public ExaminationInfoDetailPresenter mPresenter;
    @BindView(R.id.detail_recycle)
    RecyclerView detail_recycle;
    /**
     * Record id sent with the detail request in initData; it is read once there, so a value set
     * afterwards is never requested.
     */
    public int signUpUserId;
    /**
     * Built with no data, so every row the screen shows is a footer added by setHttpDetailData.
     */
    private ExaminationInfoAdapter examinationInfoAdapter;
    static String YDHXSTRING = "Example Co., Ltd.";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_info_detail;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Runs before initData so that any router-supplied fields are set when the request is
        // made.
        ARouterUtils.getARouter().inject(this);
        mPresenter = new ExaminationInfoDetailPresenter();
        // The view must be attached before initData fires the request, since the reply comes back
        // through setHttpDetailData on this view.
        mPresenter.takeView(this);
        ydcustomnavigationview.initTitle("查看详情");
        // The adapter has to exist before initData, because setHttpDetailData adds its footers to
        // it.
        initRecycle();
        initData();
    }

    private void initRecycle() {
        examinationInfoAdapter = new ExaminationInfoAdapter(this,null);
        detail_recycle.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for this list.
        detail_recycle.setNestedScrollingEnabled(false);
        detail_recycle.setAdapter(examinationInfoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen from the presenter, pairing the takeView call in initViewsAndData.
        mPresenter.dropView();
    }

    private void initData() {
        mPresenter.getHttpDetailData(signUpUserId);
    }
    @Override
    public void setHttpDetailData(Response<String> response) {
        // Parses the raw body with a Gson TypeToken; a flag of 0 is the only value treated as a
        // usable reply, and any other flag leaves the screen unchanged.
        ExaminationInfoBean examinationInfoBean = JsonUtil.json2Bean(response.body(),new TypeToken<ExaminationInfoBean>(){});
        if (CheckUtil.isNotEmpty(examinationInfoBean)){
            if (examinationInfoBean.getFlag() == 0){
                ExaminationInfoBean.DataBean.ItemBean item = examinationInfoBean.getData().getItem();
                if (CheckUtil.isNotEmpty(item)){
                    // Types 1 and 2 both map to the course sign-up label, 3 maps to the
                    // independent label, and any other type gives null text. Example: type 2,
                    // infoFlag 0 and signUpFlag 1 show the course label and "代报考材料不齐全  |  代报考已完成".
                    String signUpType = item.getSignUpType() == 1 || item.getSignUpType() == 2 ? "课程代报考" : item.getSignUpType() == 3 ? "独立代报考" : null;
                    String infoFlag = item.getInfoFlag() == 0 ? "代报考材料不齐全" : "代报考材料已齐全";
                    String signUpFlag = item.getSignUpFlag() == 0 ? "代报考未完成" : "代报考已完成";
                    exeTvTitle.setText(signUpType);
                    examInfoTitleContent.setText(item.getSignUpName());
                    examInfoTvSignFlag.setText(infoFlag+"  |  "+signUpFlag);
                }
                // Fields are handled even when the item is empty.
                List<ExaminationInfoBean.DataBean.FieldsBean> fields = examinationInfoBean.getData().getFields();
                if (CheckUtil.isNotEmpty(fields)){
                    // Each field of a known type adds exactly one footer; a type outside the
                    // listed names adds nothing and does not appear on screen.
                    for (ExaminationInfoBean.DataBean.FieldsBean field : fields) {
                        // A fresh row is inflated for each field and only the inner select view is
                        // kept, since that view is what gets added as the footer.
                        PerfectInfoSelectView perfectInfoSelectView = View.inflate(this,R.layout.exam_item_layout,null).findViewById(R.id.exe_info_perfect_view);
                        perfectInfoSelectView.setIconVisibility(false);
                        String fieldType = field.getFieldType();
                        // The ten plain value types all go through setContext and add one footer
                        // each; only text differs, inside setContext, by being kept to one line.
                        if ("text".equals(fieldType)) {
                            setContext(field, perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("multiText".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("number".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("date".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("dateTime".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("dateTimeRange".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("radio".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("checkbox".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("select".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("cascadeselect".equals(fieldType)) {
                            setContext(field,perfectInfoSelectView);
                            examinationInfoAdapter.addFooterView(perfectInfoSelectView);
                        } else if ("image".equals(fieldType)) {
                            // Images use their own layout: the title plus one image view per file,
                            // each loaded from its file path with corners rounded by 10 pixels.
                            View inflate = View.inflate(this, R.layout.exam_item_layout_image, null);
                            TextView perfectImageTitle = (TextView) inflate.findViewById(R.id.image_tv_title);
                            // A required value of 1 appends the required marker; any other value
                            // leaves the bare field name.
                            perfectImageTitle.setText(field.getFieldName() + (field.getRequired() == 1?"(必填)":""));
                            LinearLayout exam_ll_add_image = (LinearLayout) inflate.findViewById(R.id.exam_ll_add_image);
                            if (CheckUtil.isNotEmpty(field.getFileValues())){
                                for (ExaminationInfoBean.DataBean.FieldsBean.FileValuesBean fileValue : field.getFileValues()) {
                                    PerfectInfoImageUpView perfectInfoImageUpView = new PerfectInfoImageUpView(this);
                                    ImageView exe_img_add = perfectInfoImageUpView.getExe_img_add();
                                    exam_ll_add_image.addView(perfectInfoImageUpView);
                                    GlideApp.with(this).load(fileValue.getFilePath())
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(exe_img_add);
                                }
                            }
                            examinationInfoAdapter.addFooterView(inflate);
                        } else if ("file".equals(fieldType)) {
                            // Files show their names in a select-style row, and setContenText is
                            // called once per file in list order.
                            View inflate = View.inflate(this, R.layout.exam_item_layout_file, null);
                            PerfectInfoSelectView other_info_upload = (PerfectInfoSelectView) inflate.findViewById(R.id.other_info_upload);
                            other_info_upload.setTitleTest(field.getFieldName()+ (field.getRequired() == 1?"(必填)":""));
                            other_info_upload.setIconVisibility(false);
                            other_info_upload.setEditVisible(2);
                            other_info_upload.setEditVisible(0);
                            if (CheckUtil.isNotEmpty(field.getFileValues())){
                                for (ExaminationInfoBean.DataBean.FieldsBean.FileValuesBean fileValue : field.getFileValues()) {
                                    other_info_upload.setContenText(fileValue.getFileName());
                                }
                            }
                            examinationInfoAdapter.addFooterView(inflate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a select-style row with the field title and the field's values joined by commas; with
     * no values the content is set to the empty string.
     */
    private void setContext(ExaminationInfoBean.DataBean.FieldsBean field, PerfectInfoSelectView perfectInfoSelectView) {
        perfectInfoSelectView.setTitleTest(field.getFieldName()+ (field.getRequired() == 1?"(必填)":""));
        perfectInfoSelectView.setEditVisible(2);
        perfectInfoSelectView.setTvVisible(0);
        TextView tvContent = perfectInfoSelectView.getTvContent();
        // Only text fields are cut to one line with an ellipsis at the end; the other types keep
        // the view's own line settings.
        if ("text".equals(field.getFieldType())){
            tvContent.setSingleLine();
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (CheckUtil.isNotEmpty(field.getFieldValues())){
            StringBuilder builder = new StringBuilder();
            builder.delete(0,builder.length());
            // Example: values "A" and "B" build "A,B,", and the cut below leaves "A,B".
            for (String value : field.getFieldValues()) {
                builder.append(value).append(",");
            }
            // drop the trailing separator
            perfectInfoSelectView.setContenText(builder.toString().substring(0,builder.toString().length()-1));
        }else{
            perfectInfoSelectView.setContenText("");
        }
    }
}
