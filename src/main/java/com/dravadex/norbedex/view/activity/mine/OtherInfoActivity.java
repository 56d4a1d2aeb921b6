/*
 * Shows and submits a server-defined form of extra fields. onCreate attaches the presenter and
 * asks for the field list, which setHttpOtherData parses. It builds one PerfectInfoSelectView row
 * per text, select or file field, adds each row to the adapter as a footer and records it in
 * perfectInfoSelectViews. File rows pick an image with the system chooser and upload it, and
 * setHttpUpFileData writes the returned file id onto the row held in mPerfectInfoSelectView. The
 * title bar's submit button turns every recorded row into a FieldsBean value and posts the list,
 * and postHttpInfoData closes the screen when both result flags are 0.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.util.FileChooseUtil;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.view.dialog.ChoseDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.OtherInfoContract;
import com.dravadex.norbedex.view.activity.presenter.OtherInfoPresenter;
import com.dravadex.norbedex.view.adapter.ExaminationInfoAdapter;
import com.dravadex.norbedex.view.bean.BasicInfoSaveBean;
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean;
import com.dravadex.norbedex.view.bean.OtherInfoBean;
import com.dravadex.norbedex.view.widget.CardTypePicker;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.PerfectInfoSelectView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//其他信息
public class OtherInfoActivity extends BaseActivity implements OtherInfoContract.View {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.other_info_recycler)
    RecyclerView otherInfoRecycler;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView myFavoriteEmpty;
    static String YDHXSTRING = "Acme Corp";

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    /**
     * createComponent fills these fields through the application's component, and mPresenter has
     * to be set by the time onCreate calls takeView.
     */
    @Inject
    public OtherInfoPresenter mPresenter;

    /**
     * Created with no data. Every form row is added to it as a footer view, so the rows on screen
     * follow the order in which fields are built.
     */
    private ExaminationInfoAdapter examinationInfoAdapter;
    /**
     * Rows in build order. The submit handler walks only this list, so a row that is shown but not
     * added here is never sent.
     */
    private List<PerfectInfoSelectView> perfectInfoSelectViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);
        // Binding follows setContentView so the bound views exist. The unbinder is kept in a field
        // that comes from BaseActivity.
        butterKnifeUnBinder = ButterKnife.bind(this);
        // The view is attached before the request goes out so the presenter has somewhere to
        // deliver the reply, and onDestroy pairs this with dropView.
        mPresenter.takeView(this);
        perfectInfoSelectViews.clear();
        initTitle();
        initRecycle();
        mPresenter.getHttpOtherInfo();
    }

    private void initRecycle() {
        examinationInfoAdapter = new ExaminationInfoAdapter(this, null);
        otherInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        otherInfoRecycler.setNestedScrollingEnabled(false);
        otherInfoRecycler.setAdapter(examinationInfoAdapter);
    }




    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }

    private void initTitle() {
        // The right-hand '提交' text acts as the submit button. Its handler checks the rows in list
        // order and stops at the first empty required one.
        ydcustomnavigationview.initTitle("其他信息").showRightView().initRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OtherInfoBean.FieldsBean> commitInfoBeans = new ArrayList<>();
                commitInfoBeans.clear();
                for (PerfectInfoSelectView mView : perfectInfoSelectViews) {
                    // Rows with no FieldsBean attached are skipped and are not part of the posted
                    // list.
                    if (CheckUtil.isNotEmpty(mView.getOtherFieldsBean())) {
                        OtherInfoBean.FieldsBean otherFieldsBean = mView.getOtherFieldsBean();
                        if ("text".equals(otherFieldsBean.getFieldType())) {
                            String contenEdit = mView.getContenEdit().toString();
                            // isAllowNull equal to 1 is handled as required. An empty entry shows
                            // a toast naming the field, and the return abandons the whole submit,
                            // so nothing is posted. Any other value accepts the text as typed,
                            // empty included.
                            if (otherFieldsBean.getIsAllowNull() == 1) {
                                if (CheckUtil.isEmpty(contenEdit)) {
                                    YDToastUtil.showStringToast(mCtx, "请填写必填项：" + otherFieldsBean.getFieldName());
                                    return;
                                }
                                otherFieldsBean.setFieldValue(contenEdit);
                            } else {
                                otherFieldsBean.setFieldValue(contenEdit);
                            }
                        } else if ("select".equals(otherFieldsBean.getFieldType())) {
                            // Below 0 (rows start at -1) counts as nothing chosen. A position of 0
                            // or more is used directly as an index into getFieldValues.
                            int mPosition = mView.getmPosition();
                            if (mPosition >= 0) {
                                // Stores the option's itemValue, not the itemCode shown on screen.
                                // For example, position 1 over options [A, B] stores B's
                                // itemValue.
                                otherFieldsBean.setFieldValue(otherFieldsBean.getFieldValues().get(mPosition).getItemValue());
                            } else {
                                if (otherFieldsBean.getIsAllowNull() == 1) {
                                    YDToastUtil.showStringToast(mCtx, "请填写必填项：" + otherFieldsBean.getFieldName() + "不允许为空");
                                    return;
                                }
                                // An optional select with nothing chosen is sent with an empty
                                // string as its value.
                                otherFieldsBean.setFieldValue("");
                            }
                        } else {
                            // Every type other than text and select lands here. For file rows the
                            // key is the id of the file already stored (set by addFileView) or of
                            // the one uploaded since (set by setHttpUpFileData).
                            String fieldKey = mView.getFieldKey();
                            // Same required rule as text rows. Here an empty key means no file is
                            // attached, including one removed through the delete action in
                            // onGenderDialog.
                            if (otherFieldsBean.getIsAllowNull() == 1) {
                                if (CheckUtil.isEmpty(fieldKey)) {
                                    YDToastUtil.showStringToast(mCtx, "请填写必填项：" + otherFieldsBean.getFieldName() + "不允许为空");
                                    return;
                                }
                                otherFieldsBean.setFieldValue(fieldKey);
                            } else {
                                otherFieldsBean.setFieldValue(fieldKey);
                            }
                        }
                        // Only rows that passed their checks get here, and the list is posted only
                        // when the loop ends without an early return.
                        commitInfoBeans.add(otherFieldsBean);
                    }
                }
                // If no row carries a FieldsBean, an empty list is still posted.
                mPresenter.postHttpInfo(commitInfoBeans);
            }
        });
    }


    //选择图片后上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling at once, whatever the request and result codes are.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // 2020 is the same request code openFile passes to startActivityForResult, so only
            // that chooser's result leads to an upload.
            if (requestCode == 2020) {
                {
                    Uri uri = data.getData();
                    // The content Uri is turned into a file path before the File is built. An
                    // exception from the size lookup or the upload call is caught and reported
                    // with a '上传失败' toast.
                    final String selectPath = FileChooseUtil.getInstance(this).getChooseFileResultPath(uri);
                    File file = new File(selectPath);
                    try {
                        long fileSize = FileUtils.getFileSize(file);
                        String fileName = file.getName();
                        FileUtils.getFileSizeBySize(fileSize);

                        // The upload's reply arrives in setHttpUpFileData, which writes to
                        // whichever row mPerfectInfoSelectView holds at that moment.
                        mPresenter.getHttpUpFile(file, fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                        YDToastUtil.show("上传失败");
                    }
                }
            }
        }

    }

    /**
     * The file row waiting for an uploaded file. openFile and onGenderDialog set it and
     * setHttpUpFileData reads it. Only one row is tracked, so the row that most recently opened
     * the picker or dialog receives the result.
     */
    private PerfectInfoSelectView mPerfectInfoSelectView;

    /**
     * Remembers the row, then asks the system for an openable image through ACTION_GET_CONTENT. On
     * KITKAT and later the same image filter is also passed as EXTRA_MIME_TYPES. If starting the
     * chooser throws, a toast is shown instead.
     */
    private void openFile(PerfectInfoSelectView mPerfectInfoSelectView, OtherInfoBean.FieldsBean
            fieldsBean) {
        this.mPerfectInfoSelectView = mPerfectInfoSelectView;
        Intent mCameraIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mCameraIntent.addCategory(Intent.CATEGORY_OPENABLE);
        mCameraIntent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/*"};
            mCameraIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        try {
            startActivityForResult(Intent.createChooser(mCameraIntent, "选择图片"), 2020);
        } catch (Exception e) {
            Toast.makeText(this, "没有正确打开文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each nested level is checked in turn. A null result or missing data changes neither the list
     * nor the empty hint, while an empty field list shows the '暂无数据' hint and hides the list.
     */
    @Override
    public void setHttpOtherData(Response<String> response) {//请求的其他信息
        GartaroApiResult<OtherInfoBean> oktoData = JsonUtil.json2Bean(response.body(),
                new TypeToken<GartaroApiResult<OtherInfoBean>>() {
                });
        if (CheckUtil.isNotEmpty(oktoData)) {
            OtherInfoBean data = oktoData.getData();
            if (CheckUtil.isNotEmpty(data)) {
                List<OtherInfoBean.FieldsBean> fields = data.getFields();
                if (CheckUtil.isNotEmpty(fields)) {
                    myFavoriteEmpty.setVisibility(View.GONE);
                    otherInfoRecycler.setVisibility(View.VISIBLE);
                    // Rows are appended in the response's order, and nothing built earlier is
                    // removed here. A field whose type is not text, select or file gets no row and
                    // so is never submitted.
                    for (OtherInfoBean.FieldsBean fieldsBean : fields) {
                        if ("text".equals(fieldsBean.getFieldType())) {
                            addEditView(fieldsBean);
                        } else if ("select".equals(fieldsBean.getFieldType())) {
                            addSelectView(fieldsBean);
                        } else if ("file".equals(fieldsBean.getFieldType())) {
                            addFileView(fieldsBean);
                        }
                    }
                } else {
                    myFavoriteEmpty.setVisibility(View.VISIBLE);
                    myFavoriteEmpty.setHintContent("暂无数据");
                    otherInfoRecycler.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only flag 0 with non-empty data updates the row. Its text becomes the local file name, the
     * more control is shown, and the key becomes the server's fileId as a string, so fileId 57
     * gives the key '57'. Any other reply changes nothing and shows no message.
     */
    @Override
    public void setHttpUpFileData(Response<String>
                                          response, String fileName) {//上传的文件
        GartaroApiResult<InfoUpLoadFileBean> oktoData = JsonUtil.json2Bean(response.body(),
                new TypeToken<GartaroApiResult<InfoUpLoadFileBean>>() {
                });
        if (CheckUtil.isNotEmpty(oktoData)) {
            if (oktoData.getFlag() == 0) {
                if (CheckUtil.isNotEmpty(oktoData.getData())) {
                    YDToastUtil.show("上传完成");
                    mPerfectInfoSelectView.setContenText(fileName);
                    mPerfectInfoSelectView.setMoreVisible(View.VISIBLE);
                    mPerfectInfoSelectView.setFieldKey(String.valueOf(oktoData.getData().getFileId()));
                }
            }
        }
    }


    /**
     * The outer flag decides whether the inner bean is read at all. The screen closes only when
     * both flags are 0, and in every other case the message from the level that stopped is shown
     * and the form stays open.
     */
    @Override
    public void postHttpInfoData(Response<String> response) {//保存其他信息
        GartaroApiResult<BasicInfoSaveBean> oktoData = JsonUtil.json2Bean(response.body(),
                new TypeToken<GartaroApiResult<BasicInfoSaveBean>>() {
                });
        if (CheckUtil.isNotEmpty(oktoData)) {
            if (oktoData.getFlag() == 0) {
                BasicInfoSaveBean basicInfoSaveBean = oktoData.getData();
                if (basicInfoSaveBean.getFlag() == 0) {
                    YDToastUtil.show(basicInfoSaveBean.getMessage());
                    finish();
                } else {
                    YDToastUtil.show(basicInfoSaveBean.getMessage());
                }
            } else {
                YDToastUtil.show(oktoData.getMsg());
            }
        }
    }


    /**
     * A file row shows either the stored file name or the '请上传' placeholder in a text view. That
     * displayed text also serves as the state the click listener below checks.
     */
    private void addFileView(OtherInfoBean.FieldsBean fieldsBean) {//上传文件
        View fileView = View.inflate(this, R.layout.exam_item_layout, null);
        PerfectInfoSelectView perfectInfoSelectView = fileView.findViewById(R.id.exe_info_perfect_view);
        perfectInfoSelectView.setEditVisible(2);
        perfectInfoSelectView.setTvVisible(View.VISIBLE);
        String mStarMsg = "";
        // '(必填)' is added to the title under the same isAllowNull == 1 rule that the submit
        // handler enforces. The text and select rows repeat this rule.
        if (fieldsBean.getIsAllowNull() == 1) {
            mStarMsg = "(必填)";
        }
        perfectInfoSelectView.setTitleTest(fieldsBean.getFieldName() + mStarMsg);
        perfectInfoSelectView.setContenEditHint("请填写" + fieldsBean.getFieldName());
        TextView textView = perfectInfoSelectView.getTvContent();
        TextView more = perfectInfoSelectView.getMore();
        if (CheckUtil.isNotEmpty(fieldsBean.getFileDTO())) {
            perfectInfoSelectView.setContenText(fieldsBean.getFileDTO().getFileName());
            perfectInfoSelectView.setMoreVisible(View.VISIBLE);
            // The stored value is the file id the last submit sent, so it is kept as the key.
            perfectInfoSelectView.setFieldKey(fieldsBean.getFieldValue());
        } else {
            perfectInfoSelectView.setContenText("请上传");
            perfectInfoSelectView.setMoreVisible(View.GONE);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any text other than the placeholder means a file is attached, so a tap offers
                // re-upload or delete, while the placeholder opens the picker directly.
                if (!"请上传".contentEquals(textView.getText())) {
                    onGenderDialog(perfectInfoSelectView, fieldsBean);
                } else {
                    openFile(perfectInfoSelectView, fieldsBean);
                }

            }
        });

        // The more control always reopens the picker for this row, whether or not a file is
        // attached.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(perfectInfoSelectView, fieldsBean);
            }
        });

        // File rows are given position -1, because the submit handler never reads a position for
        // them.
        perfectInfoSelectView.setPerDataOther(fieldsBean, -1);
        examinationInfoAdapter.addFooterView(fileView);
        perfectInfoSelectViews.add(perfectInfoSelectView);
    }

    /**
     * A text row shows an edit box, filled with fieldValue when there is one and otherwise showing
     * only the hint. Its field key and type are set from the bean.
     */
    private void addEditView(OtherInfoBean.FieldsBean fieldsBean) {//文本类型
        View infoView = View.inflate(this, R.layout.exam_item_layout, null);
        PerfectInfoSelectView perfectInfoSelectView = infoView.findViewById(R.id.exe_info_perfect_view);
        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValues())) {
            perfectInfoSelectView.setContenEdit(fieldsBean.getFieldValue());
        }
        String mStarMsg = "";
        if (fieldsBean.getIsAllowNull() == 1) {
            mStarMsg = "(必填)";
        }
        perfectInfoSelectView.setTitleTest(fieldsBean.getFieldName() + mStarMsg);
        perfectInfoSelectView.setContenEditHint("请填写" + fieldsBean.getFieldName());
        // The row is told it holds a text field, matching the type check the submit handler
        // applies to the bean.
        perfectInfoSelectView.setViewType(fieldsBean.getFieldType());
        perfectInfoSelectView.setFieldKey(fieldsBean.getFieldKey());
        perfectInfoSelectView.setEditVisible(0);
        perfectInfoSelectView.setTvVisible(2);
        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValue())) {
            perfectInfoSelectView.setContenEdit(fieldsBean.getFieldValue());
        } else {
            perfectInfoSelectView.setContenEditHint("请填写" + fieldsBean.getFieldName());
        }
        examinationInfoAdapter.addFooterView(infoView);
        perfectInfoSelectView.setPerDataOther(fieldsBean, -1);
        perfectInfoSelectViews.add(perfectInfoSelectView);
    }

    /**
     * Preselects the option whose itemValue equals the stored fieldValue, shows its itemCode and
     * uses its index as the row's position. For example, fieldValue 'B' over values [A, B, C]
     * shows B's code with position 1. With no stored value the text is '请选择' and the position
     * stays -1.
     */
    private void addSelectView(OtherInfoBean.FieldsBean fieldsBean) {//选择弹框
        View selectView = View.inflate(this, R.layout.exam_item_layout, null);
        PerfectInfoSelectView perfectInfoSelectView = selectView.findViewById(R.id.exe_info_perfect_view);
        String mStarMsg = "";
        if (fieldsBean.getIsAllowNull() == 1) {
            mStarMsg = "(必填)";
        }
        perfectInfoSelectView.setTitleTest(fieldsBean.getFieldName() + mStarMsg);
        perfectInfoSelectView.setContenEditHint("请填写" + fieldsBean.getFieldName());
        perfectInfoSelectView.setEditVisible(2);
        perfectInfoSelectView.setTvVisible(View.VISIBLE);
        perfectInfoSelectView.setIconVisibility(true);
        perfectInfoSelectView.setFieldKey(fieldsBean.getFieldKey());
        int selectedPosition = -1;
        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValue())) {
            // The loop does not break, so if several options share the stored value, the last
            // match sets both the text and the position.
            for (OtherInfoBean.FieldsBean.FieldValuesBean fieldValuesBean : fieldsBean.getFieldValues()) {
                if (fieldsBean.getFieldValue().equals(fieldValuesBean.getItemValue())) {
                    perfectInfoSelectView.setContenText(fieldValuesBean.getItemCode());
                    selectedPosition = fieldsBean.getFieldValues().indexOf(fieldValuesBean);
                }
            }
        } else {
            perfectInfoSelectView.setContenText("请选择");
        }


        // Tapping anywhere on the row opens the option picker for this field.
        perfectInfoSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCardTypeDialog(fieldsBean, perfectInfoSelectView, 2);
            }
        });
        perfectInfoSelectView.setPerDataOther(fieldsBean, selectedPosition);
        examinationInfoAdapter.addFooterView(selectView);
        perfectInfoSelectViews.add(perfectInfoSelectView);
    }

    /**
     * Lists the option itemCodes in getFieldValues order, so the picked index points straight back
     * into that list when the form is submitted. A field with no options shows only a '暂无数据'
     * toast.
     */
    private void showCardTypeDialog(OtherInfoBean.FieldsBean fieldsBean, PerfectInfoSelectView perfectInfoSelectView, int
            tag) {
        ArrayList<String> fieldValuesBeans = new ArrayList<>();
        if (CheckUtil.isEmpty(fieldsBean.getFieldValues())) {
            YDToastUtil.show("暂无数据");
            return;
        }
        for (OtherInfoBean.FieldsBean.FieldValuesBean str : fieldsBean.getFieldValues()) {
            fieldValuesBeans.add(str.getItemCode());
        }
        final CardTypePicker cardTypePicker = new CardTypePicker(OtherInfoActivity.this, fieldValuesBeans, tag);
        cardTypePicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                perfectInfoSelectView.setContenText(item);
                // Hands the picked index to the row along with the field, replacing the
                // preselected position set in addSelectView.
                perfectInfoSelectView.setPerDataOther(fieldsBean, index);
            }
        });
        cardTypePicker.show();
        cardTypePicker.setTitleText("请选择");
    }


    /**
     * Offers two actions on an attached file. One button resets the row to the placeholder with an
     * empty key and position -1, so a required file then fails the submit check. The other button
     * reopens the picker for the same row.
     */
    private void onGenderDialog(PerfectInfoSelectView mPerfectInfoSelectView, OtherInfoBean.FieldsBean fieldsBean) {
        this.mPerfectInfoSelectView = mPerfectInfoSelectView;
        ChoseDialog.OnItemClickListener onItemClickListener = (dialog, id) -> {
            if (id == R.id.userInfo_chose_picture_btn) {
                mPerfectInfoSelectView.setContenText("请上传");
                mPerfectInfoSelectView.setMoreVisible(View.GONE);
                mPerfectInfoSelectView.setFieldKey("");
                mPerfectInfoSelectView.setPerDataOther(fieldsBean, -1);
            } else if (id == R.id.userInfo_take_photo_btn) {
                openFile(mPerfectInfoSelectView, fieldsBean);
            }
        };
        final ChoseDialog mChoseDialog = new ChoseDialog(OtherInfoActivity.this, onItemClickListener);

        mChoseDialog.setItem1Text("重新上传");
        mChoseDialog.setItem2Text("删除");
        mChoseDialog.showAllItem();
        mChoseDialog.show();
    }
}
