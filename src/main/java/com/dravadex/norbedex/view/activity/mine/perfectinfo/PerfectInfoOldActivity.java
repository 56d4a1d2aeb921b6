/*
 * Builds a profile form from a server-supplied field list and sends the filled values back through
 * the presenter. The order is fixed: first the mobile-edit permission is fetched, then the
 * presenter loads the fields and calls getPerfectInfoData. That method adds one
 * PerfectInfoSelectView row to ll_layout for each field. A field is one of three kinds: free text,
 * an option picked from a list, or an uploaded image. On commit, the rows are read back, required
 * ones are checked, and the list goes to savePerfectStudentInfo. Uploads go through openFile,
 * onActivityResult and setHttpUpFileData, which share updateFile and the upLoadFileBeans map.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.MineSettingHelper;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.FileChooseUtil;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.view.dialog.ChoseDialog;
import com.norbedex.edu.view.dialog.region.CityBean;
import com.norbedex.edu.view.dialog.region.OnRegionDataSetListener;
import com.norbedex.edu.view.dialog.region.RegionBean;
import com.norbedex.edu.view.dialog.region.RegionLevel;
import com.norbedex.edu.view.dialog.region.RegionSelectDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.PerfectInfoContract;
import com.dravadex.norbedex.view.activity.presenter.PerfectInfoPresenter;
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean;
import com.dravadex.norbedex.view.bean.PerfectInfoBean;
import com.dravadex.norbedex.view.bean.SavePerfectInfoBean;
import com.dravadex.norbedex.view.widget.CardTypePicker;
import com.dravadex.norbedex.view.widget.PerfectInfoSelectView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.listener.PerPhoneInfoTextWatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 完善信息
 */
public class PerfectInfoOldActivity extends BaseActivity implements PerfectInfoContract.View {
    /**
     * takeView is called on this in onCreate and dropView in onDestroy. In between, the presenter
     * calls back getPerfectInfoData, setHttpUpFileData and setHttpSaveData.
     */
    @Inject
    public PerfectInfoPresenter mPresenter;
    static String YDHXSTRING = "示例公司";
    @Inject
    NetManager mNetManager;
    /**
     * Receives the styled sentence built by initTitle.
     */
    @BindView(R.id.tv_perfect_info_title_name)
    TextView perfectInfoTitleName; // 订单标题
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Created in setAddressDialog only when a field has the key "address". The click handler on
     * that row opens it.
     */
    private RegionSelectDialog regionSelectDialog; // 地址选择
    /**
     * One entry per province. Each id equals the province's index in citylistBean, so a selected
     * id can be used directly as a list index.
     */
    private List<RegionBean> provinceBeans;
    /**
     * Level lists are kept in fields between dialog callbacks, because each later level is looked
     * up inside the list the earlier callback stored.
     */
    List<CityBean.CitylistBean> citylistBean = null;
    List<CityBean.CitylistBean.CBean> cBeans = null;
    List<CityBean.CitylistBean.CBean.ABean> aBeans = null;
    /**
     * Names of the most recently chosen levels. They persist between openings of the dialog, and
     * setOnAreaSelected joins them into the shown address.
     */
    private String mProvince;
    private String mCity;
    private String mZone;
    /**
     * pID indexes citylistBean and cityID indexes cBeans. Both are valid only because the dialog
     * lists number their entries from 0 in list order.
     */
    private int zoneID, pID, cityID, areaID;
    /**
     * Result of the latest upload. The copy per row lives in upLoadFileBeans.
     */
    private InfoUpLoadFileBean upLoadFileBean; // 上传成功信息bean
    /**
     * Keyed by the row instance. An entry means that file row has a finished upload. Deleting the
     * file removes the entry, and commit reads the map to fill or reject file fields.
     */
    private final Map<PerfectInfoSelectView, InfoUpLoadFileBean> upLoadFileBeans = new HashMap<>();
    @Inject
    DaoSession mDaoSession;
    /**
     * The three defaults below are replaced in onCreate by the intent extras before initTitle
     * reads them.
     */
    private String courseName = "课程"; // 课程名称
    private String protocolName = "协议"; // 协议名称
    private String cusType = "1"; // 1购买课程, 2学习课程, 其他签署协议

    /**
     * Puts the arguments into the extras that onCreate reads back. orderName is stored under
     * "courseName" and perfectInfo under "perfectType". orderId is read back with a default of 0.
     */
    public static void startPerfectInfoActivity(Context context, String perfectInfo, String protocolId, String cusType, String courseId, String orderName, String protocolName, int orderId) {
        Intent intent = new Intent(context, PerfectInfoOldActivity.class);
        intent.putExtra("perfectType", perfectInfo);
        intent.putExtra("protocolId", protocolId);
        intent.putExtra("cusType", cusType);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", orderName);
        intent.putExtra("protocolName", protocolName);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Field rows are added after the layout's existing children. Both loops that read rows start
     * at index 1, so the first child is never treated as a field.
     */
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    /**
     * The row waiting for a picked file. openFile sets it, onActivityResult shows the file name on
     * it, and setHttpUpFileData attaches the upload result to it. The result therefore goes to
     * whichever row opened the picker last.
     */
    PerfectInfoSelectView updateFile;
    @BindView(R.id.info_btn_commit)
    Button commit;
    /**
     * Reused list, rebuilt from scratch on each commit click.
     */
    ArrayList<PerfectInfoBean.DataBean.FieldsBean> updateInfo;

    /**
     * Stays false until the async check in onCreate returns 0. It decides whether a pre-filled
     * mobile number can be edited.
     */
    private boolean isCanUpMobile = false; // 手机号是否能修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // Binding must come before initView, which puts a listener on the bound commit button.
        // takeView must come before any presenter request.
        butterKnifeUnBinder = ButterKnife.bind(this);
        mPresenter.takeView(this);
        initView();
        Intent intent = getIntent();
        String perfectType = intent.getStringExtra("perfectType");
        String protocolId = intent.getStringExtra("protocolId");
        cusType = intent.getStringExtra("cusType");
        String courseId = intent.getStringExtra("courseId");
        int orderId = intent.getIntExtra("orderId", 0);
        courseName = intent.getStringExtra("courseName");
        protocolName = intent.getStringExtra("protocolName");
        initTitle();
        // Fields are requested only inside this callback, so isCanUpMobile is already set when
        // getPerfectInfoData builds the mobile row. The isDestroyed check skips the request if the
        // screen closed while waiting.
        MineSettingHelper.isCanUpMobile(s -> {
            if (!isDestroyed()) {
                isCanUpMobile = s == 0;
                mPresenter.checkPerfectStudentInfo(perfectType, protocolId, cusType, courseId, orderId);
            }
        });
    }

    private void initView() {
        updateInfo = new ArrayList<>();
        // Commit walks every row, writes the current value into the row's field bean and validates
        // it. Then it sends all beans in row order.
        commit.setOnClickListener(view -> {
            // Clearing first keeps beans from an earlier, aborted click from being sent twice.
            if (updateInfo.size() > 0) {
                updateInfo.clear();
            }
            for (int i = 1; i < ll_layout.getChildCount(); ++i) {
                View childView = ll_layout.getChildAt(i);
                if (childView instanceof PerfectInfoSelectView) {
                    PerfectInfoSelectView selectView = (PerfectInfoSelectView) childView;
                    PerfectInfoBean.DataBean.FieldsBean dataBean = selectView.getDataBean();
                    // Rows without a data bean are skipped. Rows with a bean are added to
                    // updateInfo whatever their type.
                    if (CheckUtil.isNotEmpty(dataBean)) {
                        switch (dataBean.getFieldType()) {
                            case "text":
                                // 输入框
                                String editText;
                                // The typed text is used first. Address rows hide the edit box and
                                // show the joined region text, so for them the content text view
                                // supplies the value.
                                if (CheckUtil.isNotEmpty(selectView.getEditText())) {
                                    editText = selectView.getEditText();
                                } else {
                                    editText = String.valueOf(selectView.getContentText());
                                }
                                // isAllowNull == 1 marks a required field, the same test that adds
                                // "(必填)" to the row title.
                                if (dataBean.getIsAllowNull() == 1) {
                                    // "请输入" and "请选择" are placeholder texts, so they count as
                                    // empty for a required field.
                                    if (CheckUtil.isEmpty(editText) || editText.equals("请输入") || editText.equals("请选择")) {
                                        YDToastUtil.show("请填写必填项");
                                        return;
                                    }
                                }
                                // An optional text field left empty is stored as an empty string.
                                dataBean.setFieldValue(editText);
                                break;
                            case "select":
                                // 选择
                                if (dataBean.getIsAllowNull() == 1) {
                                    // Position -1 means nothing was picked: setPerData(…, -1) set
                                    // it when the row was built, and it stays -1 unless restData
                                    // matched a stored value.
                                    if (selectView.getPosition() == -1) {
                                        YDToastUtil.show("请填写必填项");
                                        return;
                                    }
                                    // Position indexes fieldValues directly. For example, a pick
                                    // at position 2 checks fieldValues.get(2).getItemValue()
                                    // against "请选择".
                                    String itemValue = dataBean.getFieldValues().get(selectView.getPosition()).getItemValue();
                                    if (CheckUtil.isEmpty(itemValue) || itemValue.equals("请选择")) {
                                        YDToastUtil.show("请填写必填项");
                                        return;
                                    }
                                } else {
                                    // An optional select field with no pick keeps whatever
                                    // fieldValue it was loaded with, and is still added to
                                    // updateInfo.
                                    if (selectView.getPosition() == -1) {
                                        break;
                                    }
                                }
                                // The item code is sent, not the shown label. For example, with
                                // items [{code "1", value "男"}, {code "2", value "女"}] and
                                // position 1, the value "2" is stored.
                                dataBean.setFieldValue(dataBean.getFieldValues().get(selectView.getPosition()).getItemCode());
                                break;
                            case "file":
                                // 文件上传
                                InfoUpLoadFileBean fileBean = upLoadFileBeans.get(selectView);
                                if (dataBean.getIsAllowNull() == 1 && CheckUtil.isEmpty(fileBean)) {
                                    YDToastUtil.show("请填写必填项");
                                    return;
                                }
                                // An optional file field with no upload keeps the fieldValue it
                                // was loaded with.
                                if (CheckUtil.isNotEmpty(fileBean)) {
                                    dataBean.setFieldValue(String.valueOf(fileBean.getFileId()));
                                }
                                break;
                        }
                        // Any validation failure above returns from the whole click. No save
                        // request is sent, even for rows already checked.
                        updateInfo.add(dataBean);
                    }
                }
            }
            mPresenter.savePerfectStudentInfo(updateInfo);
        });
    }

    /**
     * 显示完善列表的数据data
     *
     * @param bean
     */
    @Override
    public void getPerfectInfoData(PerfectInfoBean bean) {
        PerfectInfoBean perfectInfoBean = bean;
        // Rows are created in the order the server lists the fields and appended below any
        // existing children.
        for (PerfectInfoBean.DataBean.FieldsBean fieldsBean : perfectInfoBean.getData().getFields()) {
            PerfectInfoSelectView selectView = new PerfectInfoSelectView(this);
            ll_layout.addView(selectView);
            // For example, a required field named "姓名" is titled "姓名 (必填)".
            selectView.setTitleTest(fieldsBean.getFieldName() + (fieldsBean.getIsAllowNull() == 1 ? " (必填)" : ""));
            switch (fieldsBean.getFieldType()) {
                case "text":
                    // 输入框
                    if (fieldsBean.getFieldKey().equals("address")) {
                        setAddressDialog(selectView); // 地址处理
                        selectView.setIconVisibility(true);
                        selectView.setOnClickListener(view -> regionSelectDialog.showDialog());
                        selectView.setEditVisible(2);
                        selectView.setTvVisible(0);
                        // A stored address is shown as is. Otherwise restData, which finds no
                        // stored value, shows the "请选择" placeholder.
                        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValue())) {
                            selectView.setContenText(fieldsBean.getFieldValue());
                        } else {
                            restData(fieldsBean, selectView);
                        }
                    } else if (fieldsBean.getFieldKey().equals("mobile")) {
                        selectView.setIconVisibility(false);
                        selectView.setEditVisible(0);
                        EditText editTextName = selectView.getmEditText();
                        // The mobile row accepts only digits, up to 11 characters.
                        editTextName.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTextName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValue())) {
                            selectView.setContenEdit(fieldsBean.getFieldValue());
                            // A pre-filled number can be edited only when the permission check
                            // returned 0. An empty mobile field is always editable.
                            editTextName.setEnabled(isCanUpMobile); // 是否允许修改手机号
                        } else {
                            selectView.setContenEditHint("请输入");
                        }
                        //获取原电话号码
                        String perPhone = StringUtils.getEditTextText(editTextName);
                        // runOnUiThread runs the block at once when already on the main thread and
                        // posts it otherwise.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PerPhoneInfoTextWatcher smsTextWatcher = new PerPhoneInfoTextWatcher(perPhone, editTextName, PerfectInfoOldActivity.this);

                                //已有号码时不允许跳转
                                if (StringUtils.getEditTextText(editTextName).length() > 0) {
                                    smsTextWatcher.setCanJump(false);
                                }
                                editTextName.addTextChangedListener(smsTextWatcher);
                            }
                        });

                    } else {
                        selectView.setIconVisibility(false);
                        selectView.setEditVisible(0);
                        selectView.getmEditText().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValue())) {
                            selectView.setContenEdit(fieldsBean.getFieldValue());
                        } else {
                            selectView.setContenEditHint("请输入");
                        }
                    }
                    // Text rows start with position -1. Commit reads their text, not a position.
                    selectView.setPerData(fieldsBean, -1);
                    break;
                case "select":
                    // 选择
                    if (fieldsBean.getFieldKey().equals("sex")) {
                        // 性别
                        selectView.setContenText("请选择");
                        selectView.setIconVisibility(true);
                        selectView.setOnClickListener(v -> onGenderDialog(selectView, fieldsBean));
                    } else {
                        // 其他看动态字段
                        selectView.setIconVisibility(true);
                        selectView.setOnClickListener(v -> showBottomSelectDialog(selectView, fieldsBean, "请选择"));
                    }
                    selectView.setPerData(fieldsBean, -1);
                    // Runs after setPerData(…, -1). If the stored value matches an item code, it
                    // replaces both the -1 position and the placeholder text.
                    restData(fieldsBean, selectView);
                    break;
                case "file":
                    // 文件
                    TextView tvContent = selectView.getTvContent();
                    TextView more = selectView.getMore();
                    selectView.setEditVisible(2);
                    selectView.setTvVisible(0);
                    selectView.setIconVisibility(false);
                    selectView.setPerData(fieldsBean, -1);
                    // The "请上传" placeholder means no file is chosen yet, so a tap opens the
                    // picker. Any other text opens the re-upload/delete dialog.
                    tvContent.setOnClickListener(v -> {
                        if (!tvContent.getText().equals("请上传")) {
                            onGenderDialogFile(selectView, fieldsBean);
                        } else {
                            openFile(selectView);
                        }
                    });
                    // The more button is shown only after an upload or for a restored file. It
                    // always starts a new pick.
                    more.setOnClickListener(v -> openFile(selectView));
                    // Shows the label of a matching stored value, or "请上传" when the field has
                    // none.
                    restData(fieldsBean, selectView);
                    break;
            }
        }
    }

    /**
     * 上传文件成功, 回调
     *
     * @param httpURL
     * @param upLoadFileBean
     */
    @Override
    public void setHttpUpFileData(String httpURL, InfoUpLoadFileBean upLoadFileBean) {
        // The upload for the row in updateFile has finished. Storing it in the map is what lets
        // commit accept that file field.
        YDToastUtil.showStringToast(this, "上传完成");
        this.upLoadFileBean = upLoadFileBean;
        upLoadFileBeans.put(updateFile, upLoadFileBean);
        updateFile.setMoreVisible(View.VISIBLE);
    }

    /**
     * 保存完善信息, 回调
     *
     * @param responseString
     */
    @Override
    public void setHttpSaveData(Response<String> responseString) {
        // The save succeeds only when both the outer flag and data's flag are 0. The screen then
        // shows data's message and closes. If data's flag is not 0, nothing is shown and the
        // screen stays open.
        Response<String> stringResponse = responseString;
        SavePerfectInfoBean perfectInfoBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SavePerfectInfoBean>() {
        });
        if (CheckUtil.isNotEmpty(perfectInfoBean)) {
            if (perfectInfoBean.getFlag() == 0) {
                if (CheckUtil.isNotEmpty(perfectInfoBean.getData())) {
                    if (perfectInfoBean.getData().getFlag() == 0) {
                        YDToastUtil.showStringToast(YunApplation.context, perfectInfoBean.getData().getMessage());
                        finish();
                    }
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, "保存失败");
                }
            } else {
                YDToastUtil.showStringToast(YunApplation.context, perfectInfoBean.getMsg());
            }
        } else {
            YDToastUtil.showStringToast(YunApplation.context, "保存失败!");
        }


    }

    /**
     * 填充数据
     *
     * @param fieldsBean
     * @param selectView
     */
    private void restData(PerfectInfoBean.DataBean.FieldsBean fieldsBean, PerfectInfoSelectView selectView) {
        // Finds the option whose item code equals the stored value and shows its label and
        // position. For example, with codes ["1","2"] and stored value "2", the row shows the
        // second label with position 1. If several match, the last match wins. If none match, the
        // row keeps its current text.
        if (CheckUtil.isNotEmpty(fieldsBean.getFieldValue())) {
            int po = 0;
            for (PerfectInfoBean.DataBean.FieldsBean.FieldValuesBean fieldValuesBean : fieldsBean.getFieldValues()) {
                if (fieldsBean.getFieldValue().equals(fieldValuesBean.getItemCode())) {
                    selectView.setContenText(fieldValuesBean.getItemValue());
                    selectView.setPerData(fieldsBean, po);
                }
                po++;
            }
        } else {
            // With no stored value, "file" fields show "请上传" and every other type shows "请选择".
            if (fieldsBean.getFieldType().equals("file")) {
                selectView.setContenText("请上传");
            } else {
                selectView.setContenText("请选择");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here keeps the presenter from calling back into a destroyed screen.
        mPresenter.dropView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * cusType "1" and "2" both show courseName, and any other value shows protocolName. The name
     * is black and the surrounding text uses subject_desc_color, all at 14sp.
     */
    private void initTitle() {
        ydcustomnavigationview.initTitle("完善信息");
        SpanUtils spanUtils = new SpanUtils();
        if (cusType.equals("1")) {
            spanUtils.append("在购买课程“")
                    .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f))
                    .append(courseName)
                    .setForegroundColor(CommonUtil.getColor(R.color.black))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f))
                    .append("”前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f));
        } else if (cusType.equals("2")) {
            spanUtils.append("在学习《")
                    .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f))
                    .append(courseName)
                    .setForegroundColor(CommonUtil.getColor(R.color.black))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f))
                    .append("》前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f));
        } else {
            spanUtils.append("在签署《")
                    .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f))
                    .append(protocolName)
                    .setForegroundColor(CommonUtil.getColor(R.color.black))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f))
                    .append("》前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14f));
        }
        perfectInfoTitleName.setText(spanUtils.create());
    }

    /**
     * 底部dialog
     *
     * @param selectView 选择栏自定义View
     * @param fieldsBean 选择栏对应的JsonBean
     * @param title      -
     */
    private void showBottomSelectDialog(PerfectInfoSelectView selectView, PerfectInfoBean.DataBean.FieldsBean fieldsBean, String title) {
        // With no options, only a toast is shown and no picker opens.
        if (CheckUtil.isEmpty(fieldsBean.getFieldValues())) {
            YDToastUtil.show("暂无数据");
            return;
        }
        ArrayList<String> arrays = new ArrayList<>();
        for (PerfectInfoBean.DataBean.FieldsBean.FieldValuesBean fieldValuesBean : fieldsBean.getFieldValues()) {
            arrays.add(fieldValuesBean.getItemValue());
        }
        CardTypePicker picker = new CardTypePicker(this, arrays, 2);
        // index is a position in arrays, which mirrors fieldValues one to one. So the position
        // saved here is the same index commit uses to look up the item code.
        picker.setOnItemPickListener((index, item) -> {
            selectView.setContenText(item);
            selectView.setPerData(fieldsBean, index);
        });
        picker.show();
        // The title is set after show.
        picker.setTitleText(title);
    }

    /**
     * 文件操作Dialog
     *
     * @param selectView View类
     * @param fieldsBean JsonBean字对应段类
     */
    private void onGenderDialogFile(final PerfectInfoSelectView selectView, PerfectInfoBean.DataBean.FieldsBean fieldsBean) {
        // Deleting resets the row to its "请上传" state, hides the more button, clears the position
        // and removes the map entry. Commit then treats the field as having no upload.
        ChoseDialog.OnItemClickListener onItemClickListener = (dialog, itemId) -> {
            switch (itemId) {
                case R.id.userInfo_chose_picture_btn: {
                    // 删除
                    selectView.setContenText("请上传");
                    selectView.setMoreVisible(View.GONE);
                    selectView.setPerData(fieldsBean, -1);
                    upLoadFileBeans.remove(selectView);
                    break;
                }
                case R.id.userInfo_take_photo_btn: {
                    // 打开文件管理器
                    openFile(selectView);
                    break;
                }
            }
        };
        ChoseDialog dialog = new ChoseDialog(this, onItemClickListener);
        dialog.setItem1Text("重新上传");
        dialog.setItem2Text("删除");
        dialog.showAllItem();
        dialog.show();
    }

    /**
     * 性别Dialog
     *
     * @param selectView View类
     * @param fieldsBean JsonBean字对应段类
     */
    private void onGenderDialog(final PerfectInfoSelectView selectView, PerfectInfoBean.DataBean.FieldsBean fieldsBean) {
        // Needs at least two options. userInfo_take_photo_btn selects index 0 and
        // userInfo_chose_picture_btn selects index 1. The two item texts come from the same two
        // options.
        List<PerfectInfoBean.DataBean.FieldsBean.FieldValuesBean> fieldValues = fieldsBean.getFieldValues();
        ChoseDialog.OnItemClickListener onItemClickListener = (dialog, itemId) -> {
            switch (itemId) {
                case R.id.userInfo_chose_picture_btn: {
                    selectView.setContenText(fieldValues.get(1).getItemValue());
                    selectView.setPerData(fieldsBean, 1);
                    break;
                }
                case R.id.userInfo_take_photo_btn: {
                    selectView.setContenText(fieldValues.get(0).getItemValue());
                    selectView.setPerData(fieldsBean, 0);
                    break;
                }
            }
        };
        ChoseDialog dialog = new ChoseDialog(this, onItemClickListener);
        dialog.setItem1Text(fieldValues.get(0).getItemValue());
        dialog.setItem2Text(fieldValues.get(1).getItemValue());
        dialog.showAllItem();
        dialog.show();
    }


    /***
     *   生成地址选择数据
     *
     * @param city
     */
    public String getJson(String city) {
        // Reads an asset file line by line and joins the lines without separators. On an
        // IOException it returns whatever was read so far, which may be an empty string. The
        // reader is closed in every case.
        StringBuilder total = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(city)));
            String line;
            while ((line = bf.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return total.toString();
    }


    /**
     * 填写时只有地址赐予dialog分级选择
     *
     * @param selectView
     */
    private void setAddressDialog(PerfectInfoSelectView selectView) {
        // region.json is read and parsed each time an address row is built. The dialog asks for
        // lists level by level through the listener below.
        String json = getJson("region.json");
        CityBean cityBean = JsonUtil.json2Bean(json, new TypeToken<CityBean>() {
        });

        regionSelectDialog = new RegionSelectDialog(this, RegionLevel.LEVEL_THREE);
        regionSelectDialog.setOnRegionDataSetListenr(new OnRegionDataSetListener() {
            @Override
            public List<RegionBean> setProvinceList() {
                // Stores the top-level list so that setOnProvinceSelected can index into it later.
                citylistBean = cityBean.getCitylist(); //一级数据
                provinceBeans = new ArrayList<>();
                int i = 0;
                for (CityBean.CitylistBean citylistBea : citylistBean) {
                    RegionBean regionBean = new RegionBean(i, citylistBea.getP());
                    provinceBeans.add(regionBean);
                    i++;
                }
                return provinceBeans;
            }

            @Override
            public List<RegionBean> setOnProvinceSelected(RegionBean provinceBean) {
                mProvince = provinceBean.getName();
                pID = provinceBean.getId();
                List<RegionBean> list = new ArrayList<>();
                if (!list.isEmpty()) list.clear();
                int i = 0;
                if (CheckUtil.isNotEmpty(citylistBean) && citylistBean.size() > 0) {
                    // pID is the position assigned in setProvinceList. For example, id 3 selects
                    // citylistBean.get(3).
                    cBeans = citylistBean.get(pID).getC(); //二级数据
                    if (CheckUtil.isNotEmpty(cBeans) && cBeans.size() > 0) {
                        for (CityBean.CitylistBean.CBean c : cBeans) {
                            RegionBean regionBean = new RegionBean(i, c.getN());
                            list.add(regionBean);
                            i++;
                        }
                    }
                }

                return list;
            }

            @Override
            public List<RegionBean> setOnCitySelected(RegionBean cityBean) {
                mCity = cityBean.getName();
                cityID = cityBean.getId();
                List<RegionBean> list = new ArrayList<>();
                if (!list.isEmpty()) list.clear();
                int j = 0;
                if (CheckUtil.isNotEmpty(cBeans) && cBeans.size() > 0) {
                    // Same scheme one level down: cityID is a position in cBeans, which the
                    // province callback stored.
                    aBeans = cBeans.get(cityID).getA(); //三级数据
                    if (CheckUtil.isNotEmpty(aBeans) && aBeans.size() > 0) {
                        for (CityBean.CitylistBean.CBean.ABean a : aBeans) {
                            RegionBean regionBean = new RegionBean(j, a.getS());
                            list.add(regionBean);
                            j++;
                        }
                    }
                }
                return list;
            }

            @Override
            public List<RegionBean> setOnZoneSelected(RegionBean areaBean) {
                mZone = areaBean.getName();
                zoneID = areaBean.getId();
                // Records the zone name and id, and returns null, so no further list is supplied.
                return null;
            }

            @Override
            public void setOnAreaSelected(RegionBean areaBean) {
                // Joins the levels with "_" and turns each "&" into a space. For example, province
                // "A", city "B", zone "C" and no typed text give "A_B_C&", shown as "A_B_C ". With
                // no zone, the result is "A_B&", shown as "A_B ".
                String contendo = selectView.getEditText();
                String funDz = (CheckUtil.isNotEmpty(mProvince) ? mProvince + "_" : "&") +
                        (CheckUtil.isNotEmpty(mCity) ? CheckUtil.isNotEmpty(mZone) ? mCity + "_" : mCity : "&") +
                        (CheckUtil.isNotEmpty(mZone) ? mZone + "&" : "&") +
                        (CheckUtil.isNotEmpty(contendo) ? contendo : "");
                selectView.setContenText(funDz.replace("&", " "));
            }

        });
    }

    /**
     * 打开文件选择, 上传文件
     *
     * @param selectView
     */
    private void openFile(PerfectInfoSelectView selectView) {
        // Remembered so that the result and the later upload go to this row.
        updateFile = selectView;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // EXTRA_MIME_TYPES is added only on API 19 and above. setType alone limits the pick to
        // images on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        }
        try {
            // 2020 is the request code onActivityResult checks. If no app can handle the chooser,
            // only a toast is shown.
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2020);
        } catch (Exception ex) {
            Toast.makeText(this, "没有正确打开文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored before any branch runs, including the SMS branch.
        if (data == null) {
            return;
        }
        // Only RESULT_OK with code 2020 is treated as a file pick. Any other result code falls
        // through to the request-code-1002 check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2020) {
                Uri uri = data.getData();
                // The picked content Uri is turned into a file path, and the file is sent for
                // upload.
                String path = FileChooseUtil.getInstance(this).getChooseFileResultPath(uri);
                File file = new File(path);
                try {
                    long fileLength = FileUtils.getFileSize(file);
                    String fileType = file.getName();
                    FileUtils.getFileSizeBySize(fileLength);
                    // The file name appears at once. The row counts as uploaded only after
                    // setHttpUpFileData adds it to the map.
                    updateFile.setContenText(fileType);
                    mPresenter.getHttpUpFile(file, fileType);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        } else if (requestCode == 1002) {
            // 短信验证结果
            if (resultCode == 1001) {
                // Result code 1001 carries an SmsCode for the presenter. Any other code puts the
                // mobile row back to its loaded value.
                mPresenter.setSmsCode((SmsCode) data.getSerializableExtra("SmsCode"));
            } else {
                restMobile();
            }
        }
    }

    /**
     * For each mobile row, restores the loaded number, or an empty box with the "请输入" hint when
     * none was loaded. Like commit, it starts at child index 1.
     */
    private void restMobile() {
        for (int i = 1; i < ll_layout.getChildCount(); ++i) {
            View childView = ll_layout.getChildAt(i);
            if (childView instanceof PerfectInfoSelectView) {
                PerfectInfoSelectView selectView = (PerfectInfoSelectView) childView;
                PerfectInfoBean.DataBean.FieldsBean dataBean = selectView.getDataBean();
                if (CheckUtil.isNotEmpty(dataBean)) {
                    switch (dataBean.getFieldType()) {
                        case "text":
                            // 输入框
                            // 手机号
                            if (dataBean.getFieldKey().equals("mobile")) {
                                if (CheckUtil.isNotEmpty(dataBean.getFieldValue())) {
                                    selectView.setContenEdit(dataBean.getFieldValue());
                                } else {
                                    selectView.setContenEdit("");
                                    selectView.setContenEditHint("请输入");
                                }
                            }
                            break;
                    }
                }
            }
        }

    }


}
