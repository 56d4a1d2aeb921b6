/*
 * Loads the form of one registration by signUpUserId, builds one row per field as footer views of
 * the RecyclerView adapter, and sends the edited values when the navigation bar's 提交 is tapped.
 * Three lists run in parallel by index: fields holds the server's field, bodies the values to send
 * and rows the inflated view, so a position is the key that every callback uses. Uploads record
 * their target position in uploadIndex before starting, and the reply handlers read it. Picks and
 * uploads write into bodies at once, while typed text is read from the rows only in save().
 */
package com.dravadex.norbedex.view.activity.mine.examination;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.util.FileChooseUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity;
import com.dravadex.norbedex.view.activity.component.ExaminationInfoContract;
import com.dravadex.norbedex.view.activity.presenter.ExaminationInfoPresenter;
import com.dravadex.norbedex.view.adapter.ExaminationInfoAdapter;
import com.dravadex.norbedex.view.bean.ExaminationInfoBean;
import com.dravadex.norbedex.view.bean.ExaminationInfoSaveBody;
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean;
import com.dravadex.norbedex.view.widget.CustomPicker;
import com.dravadex.norbedex.view.widget.PerfectInfoImageUpView;
import com.dravadex.norbedex.view.widget.PerfectInfoSelectView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Fills in one legacy registration item: one row per form field (typed, picked from the
 * field's options, or uploaded), saved with "提交". A required field left empty stops the save.
 */
public class ExaminationInfoActivity extends BasePhotoActivity implements ExaminationInfoContract.View {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.exe_tv_title)
    TextView exeTvTitle;
    @BindView(R.id.exam_info_title_content)
    TextView examInfoTitleContent;
    @BindView(R.id.exam_info_tv_sign_info_flag)
    TextView examInfoTvSignFlag;
    @BindView(R.id.exam_info_ed_recycle)
    RecyclerView examInfoEdRecycle;

    private ExaminationInfoPresenter mPresenter;
    private ExaminationInfoAdapter adapter;
    /**
     * This is 0 when the Intent has no extra, and it is sent unchanged to both the load and the
     * save.
     */
    private int signUpUserId;
    /**
     * fields, bodies and rows are kept the same size and order: addField appends to all three, and
     * setHttpExamData clears all three together.
     */
    private final List<ExaminationInfoBean.DataBean.FieldsBean> fields = new ArrayList<>();
    private final List<ExaminationInfoSaveBody.ExaminationInfoBody> bodies = new ArrayList<>();
    private final List<View> rows = new ArrayList<>();
    /** The image or file field an upload is for. */
    private int uploadIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_info;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        signUpUserId = getIntent().getIntExtra("signUpUserId", 0);
        mPresenter = new ExaminationInfoPresenter();
        mPresenter.takeView(this);
        ydcustomnavigationview.initTitle("填写资料").initRightText("提交", v -> save());
        adapter = new ExaminationInfoAdapter(this, null);
        examInfoEdRecycle.setLayoutManager(new LinearLayoutManager(this));
        examInfoEdRecycle.setAdapter(adapter);
        mPresenter.getHttpExamData(signUpUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }

    @Override
    public void setHttpExamData(Response<String> data) {
        ExaminationInfoBean bean = JsonUtil.json2Bean(data.body(), new TypeToken<ExaminationInfoBean>() {
        });
        // Flag 0 means success. Any other flag shows the server's msg, and a body that does not
        // parse shows 数据错误; in both cases the rows already shown stay in place.
        if (CheckUtil.isEmpty(bean) || bean.getFlag() != 0 || CheckUtil.isEmpty(bean.getData())) {
            YDToastUtil.show(CheckUtil.isEmpty(bean) ? "数据错误" : bean.getMsg());
            return;
        }
        ExaminationInfoBean.DataBean.ItemBean item = bean.getData().getItem();
        if (CheckUtil.isNotEmpty(item)) {
            // Sign-up types 1 and 2 share the 课程代报考 title, 3 is 独立代报考, and any other value clears
            // the title.
            exeTvTitle.setText(item.getSignUpType() == 1 || item.getSignUpType() == 2 ? "课程代报考" : item.getSignUpType() == 3 ? "独立代报考" : null);
            examInfoTitleContent.setText(item.getSignUpName());
            // Example: infoFlag 0 and signUpFlag 1 read 代报考材料不齐全  |  代报考已完成, and any non-zero flag
            // counts as done.
            examInfoTvSignFlag.setText((item.getInfoFlag() == 0 ? "代报考材料不齐全" : "代报考材料已齐全") + "  |  " + (item.getSignUpFlag() == 0 ? "代报考未完成" : "代报考已完成"));
        }
        // The footers and all three lists are cleared before the rebuild, so a second load leaves
        // no stale row whose index no longer matches.
        adapter.removeAllFooterView();
        fields.clear();
        bodies.clear();
        rows.clear();
        if (CheckUtil.isNotEmpty(bean.getData().getFields())) {
            for (ExaminationInfoBean.DataBean.FieldsBean field : bean.getData().getFields()) {
                addField(field);
            }
        }
    }

    private void addField(ExaminationInfoBean.DataBean.FieldsBean field) {
        // The index is taken before the adds below, so it equals the new entry's position; for
        // example, the third field gets 2.
        final int index = fields.size();
        // The body starts with the server's saved values, so a field the user leaves alone is sent
        // back as it was.
        ExaminationInfoSaveBody.ExaminationInfoBody body = new ExaminationInfoSaveBody.ExaminationInfoBody(field.getFieldId());
        if (CheckUtil.isNotEmpty(field.getFieldValues())) {
            body.getFieldValues().addAll(field.getFieldValues());
        }
        if (CheckUtil.isNotEmpty(field.getFileValues())) {
            for (ExaminationInfoBean.DataBean.FieldsBean.FileValuesBean file : field.getFileValues()) {
                body.getFileValues().add(new ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean(file.getFileName(), file.getFilePath()));
            }
        }
        fields.add(field);
        bodies.add(body);
        String title = field.getFieldName() + (field.getRequired() == 1 ? "(必填)" : "");
        View row;
        // Only the types "image" and "file" get upload rows; every other type, including checkbox
        // and dateTimeRange, becomes a pick row or a text row.
        if ("image".equals(field.getFieldType())) {
            row = View.inflate(this, R.layout.exam_item_layout_image, null);
            ((TextView) row.findViewById(R.id.image_tv_title)).setText(title);
            // This runs before rows.add below, so showImages cannot find this row yet and falls
            // back to the last field's index.
            showImages(row, body);
        } else if ("file".equals(field.getFieldType())) {
            row = View.inflate(this, R.layout.exam_item_layout_file, null);
            PerfectInfoSelectView upload = row.findViewById(R.id.other_info_upload);
            upload.setTitleTest(title);
            upload.setEditVisible(2);
            upload.setTvVisible(0);
            upload.setContenText(body.getFileValues().isEmpty() ? "点击上传" : fileNames(body));
            // The row's position is stored before the chooser opens, because the result handlers
            // find the field only through uploadIndex.
            upload.setOnClickListener(v -> {
                uploadIndex = index;
                uploadFile();
            });
        } else {
            PerfectInfoSelectView selectView = View.inflate(this, R.layout.exam_item_layout, null).findViewById(R.id.exe_info_perfect_view);
            row = selectView;
            selectView.setTitleTest(title);
            selectView.setPerBody(body);
            String value = TextUtils.join(",", body.getFieldValues());
            // A field with options becomes a tap-to-pick row; one without becomes an editable text
            // row whose value is read back only in save().
            if (CheckUtil.isNotEmpty(field.getOptions())) {
                selectView.setEditVisible(2);
                selectView.setTvVisible(0);
                selectView.setContenText(value);
                selectView.setOnClickListener(v -> pickOption(field, body, selectView));
            } else {
                selectView.setIconVisibility(false);
                selectView.setTvVisible(2);
                selectView.setEditVisible(0);
                selectView.setContenEdit(value);
                selectView.setContenEditHint("请输入");
            }
        }
        rows.add(row);
        adapter.addFooterView(row);
    }

    /** One option; a checkbox field toggles it in the chosen set, the others replace the choice. */
    private void pickOption(ExaminationInfoBean.DataBean.FieldsBean field, ExaminationInfoSaveBody.ExaminationInfoBody body, PerfectInfoSelectView selectView) {
        List<String> options = field.getOptions();
        // The wheel starts at the first chosen value; a value not found in options gives indexOf
        // -1, which Math.max turns into 0.
        CustomPicker picker = new CustomPicker(this, options, Math.max(0, body.getFieldValues().isEmpty() ? 0 : options.indexOf(body.getFieldValues().get(0))));
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if ("checkbox".equals(field.getFieldType())) {
                    // For a checkbox field, picking an item already chosen removes it and picking
                    // a new one adds it, since remove returns false when the item was absent.
                    if (!body.getFieldValues().remove(item)) {
                        body.getFieldValues().add(item);
                    }
                } else {
                    body.getFieldValues().clear();
                    body.getFieldValues().add(item);
                }
                selectView.setContenText(TextUtils.join(",", body.getFieldValues()));
            }
        });
        picker.show();
    }

    /**
     * Redraws the row's images from body: one thumbnail per file, then an add button last. The old
     * views are removed first, so repeated calls do not duplicate them.
     */
    private void showImages(View row, ExaminationInfoSaveBody.ExaminationInfoBody body) {
        LinearLayout images = row.findViewById(R.id.exam_ll_add_image);
        images.removeAllViews();
        for (ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean file : body.getFileValues()) {
            PerfectInfoImageUpView image = new PerfectInfoImageUpView(this);
            image.setFileValuesBean(file);
            images.addView(image);
            GlideApp.with(this).load(file.getFilePath()).into(image.getExe_img_add());
        }
        // The row's position is looked up in rows; during addField the row is not there yet, so
        // the last appended field, which is this one, is used.
        final int index = rows.contains(row) ? rows.indexOf(row) : fields.size() - 1;
        PerfectInfoImageUpView add = new PerfectInfoImageUpView(this);
        add.getExe_img_add().setImageResource(R.mipmap.addto_tag_but);
        add.setOnClickListener(v -> {
            uploadIndex = index;
            uploadImage(false);
        });
        images.addView(add);
    }

    private static String fileNames(ExaminationInfoSaveBody.ExaminationInfoBody body) {
        List<String> names = new ArrayList<>();
        for (ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean file : body.getFileValues()) {
            names.add(file.getFileName());
        }
        return TextUtils.join(",", names);
    }

    @Override
    public void onPhotoSuccess(List<? extends File> fileList) {
        // Only the first chosen file is uploaded, and nothing happens unless an image row has set
        // uploadIndex.
        if (uploadIndex >= 0 && CheckUtil.isNotEmpty(fileList)) {
            mPresenter.getUploadPic(fileList.get(0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == RESULT_OK && data != null && uploadIndex >= 0) {
            Uri uri = data.getData();
            File file = new File(FileChooseUtil.getInstance(this).getChooseFileResultPath(uri));
            // The body of the field that set uploadIndex travels with the request, so the reply
            // names its field itself.
            mPresenter.getHttpUpFile(file, file.getName(), bodies.get(uploadIndex));
        }
    }

    /**
     * Returns the uploaded file's data, or null after a 上传失败 toast when the body does not parse,
     * the flag is not 0 or the data is empty.
     */
    private InfoUpLoadFileBean uploaded(Response<String> data) {
        GartaroApiResult<InfoUpLoadFileBean> result = JsonUtil.json2Bean(data.body(), new TypeToken<GartaroApiResult<InfoUpLoadFileBean>>() {
        });
        if (CheckUtil.isEmpty(result) || result.getFlag() != 0 || CheckUtil.isEmpty(result.getData())) {
            YDToastUtil.show("上传失败");
            return null;
        }
        return result.getData();
    }

    @Override
    public void uploadPic(Response<String> data) {
        InfoUpLoadFileBean file = uploaded(data);
        if (file != null && uploadIndex >= 0) {
            ExaminationInfoSaveBody.ExaminationInfoBody body = bodies.get(uploadIndex);
            String url = file.getUrl();
            // The file name is the text after the url's last slash; for example, x/img/a.jpg gives
            // a.jpg, and a url with no slash stays whole because lastIndexOf gives -1. The file is
            // added to the field's existing images.
            body.getFileValues().add(new ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean(url.substring(url.lastIndexOf('/') + 1), url));
            showImages(rows.get(uploadIndex), body);
        }
    }

    @Override
    public void setHttpUpFileData(Response<String> data, String tag, ExaminationInfoSaveBody.ExaminationInfoBody infoBody) {
        InfoUpLoadFileBean file = uploaded(data);
        if (file != null) {
            // A file field holds one file: the new upload replaces the previous one, and the row
            // shows the chosen file's name.
            infoBody.getFileValues().clear();
            infoBody.getFileValues().add(new ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean(tag, file.getUrl()));
            // The row is found from the body sent with the request rather than from uploadIndex,
            // so the reply reaches the field it was started for.
            PerfectInfoSelectView upload = rows.get(bodies.indexOf(infoBody)).findViewById(R.id.other_info_upload);
            upload.setContenText(tag);
        }
    }

    /** Reads the typed rows, checks the required fields and sends the form. */
    private void save() {
        // Builds the request with the current token and signUpUserId. It stops at the first
        // required field left empty, names that field in a toast and sends nothing.
        ExaminationInfoSaveBody saveBody = new ExaminationInfoSaveBody(Setting.getInstance().getToken(), signUpUserId);
        for (int i = 0; i < fields.size(); i++) {
            ExaminationInfoBean.DataBean.FieldsBean field = fields.get(i);
            ExaminationInfoSaveBody.ExaminationInfoBody body = bodies.get(i);
            View row = rows.get(i);
            // Fields with options keep the values picked into their body; only free-text rows are
            // read again from their text box.
            if (row instanceof PerfectInfoSelectView && CheckUtil.isEmpty(field.getOptions())) {
                String text = ((PerfectInfoSelectView) row).getEditText().trim();
                body.getFieldValues().clear();
                if (!text.isEmpty()) {
                    // A dateTimeRange field is split at commas, so "a,b" becomes two values; any
                    // other text is sent as one value. Text made only of spaces trims to nothing
                    // and leaves the field empty.
                    body.getFieldValues().addAll("dateTimeRange".equals(field.getFieldType()) ? Arrays.asList(text.split(",")) : Arrays.asList(text));
                }
            }
            // A field counts as filled when it has either a value or a file.
            if (field.getRequired() == 1 && body.getFieldValues().isEmpty() && body.getFileValues().isEmpty()) {
                YDToastUtil.show("请填写" + field.getFieldName());
                return;
            }
            saveBody.getFields().add(body);
        }
        mPresenter.getHttpSignupSave(saveBody);
    }

    @Override
    public void setHttpSignupSaveData(Response<String> data) {
        GartaroApiResult<Object> result = JsonUtil.json2Bean(data.body(), new TypeToken<GartaroApiResult<Object>>() {
        });
        // Flag 0 closes the screen after 提交成功. Otherwise the server's msg, or 提交失败 when the body
        // does not parse, is shown and the form stays open.
        if (CheckUtil.isNotEmpty(result) && result.getFlag() == 0) {
            YDToastUtil.show("提交成功");
            finish();
        } else {
            YDToastUtil.show(CheckUtil.isEmpty(result) ? "提交失败" : result.getMsg());
        }
    }
}
