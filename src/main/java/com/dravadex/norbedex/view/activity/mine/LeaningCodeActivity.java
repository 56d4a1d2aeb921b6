/*
 * Lets the user enter a learning code and sends it to the server. On a valid answer it opens
 * LeaningCodeListActivity with the returned courses or course packages, then closes itself. init
 * ties the button's enabled state to the text and sends a throttled click to doRequest. doRequest
 * branches on the response's data.type, and errors appear through noticeError as a centred toast
 * that replaces any earlier one.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CodeCourseBean;
import com.norbedex.edu.net.response.bean.CodeCoursePkgBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * "学习码"兑换页面
 */
public class LeaningCodeActivity extends BaseActivity {

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_enter_btn)
    Button enter;

    @BindView(R.id.tv_dash)
    TextView tvDash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lean_code);
        // Binding must follow setContentView so the views exist, and it must come before init,
        // which uses them.
        butterKnifeUnBinder = ButterKnife.bind(this);
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        init();

    }

    private void init() {
        DrawableUtils.setGradientDrawableWithThemeColor(enter);
        enter.setEnabled(false);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button, even a single space, and clearing the
                // field disables it again. The theme gradient is reapplied after each toggle.
                if (editable.length() > 0) {

                    enter.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithThemeColor(enter);
                } else {
                    enter.setEnabled(false);
                    DrawableUtils.setGradientDrawableWithThemeColor(enter);
                }
            }
        });
        //点击事件
        RxView.clicks(enter).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                doRequest(codeEdit.getText().toString());
            }
        });

        ydcustomnavigationview.initTitle(getResources().getString(R.string.learning_code_exchange)).initLeftViewListener(v -> {
            // If the soft keyboard is showing, it is hidden before leaving; back is pressed in
            // both branches.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                hideKeyboard();
                onBackPressed();
            } else {
                onBackPressed();
            }
        });


    }

    /**
     * The last toast shown by showMessage, kept so the next message can cancel it.
     */
    private Toast mToast = null;


    private void doRequest(String code) {

        // The request carries the common fields from BasicBean, plus the saved token, the user id
        // as a number and the code as typed, with no trimming.
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        object.addProperty("code", code);

        NetManager.getApiDataFirstNet("studyCard/checkStudyCodeReList", object).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The body is parsed first only to test success, then with a JsonObject payload to
                // read data.type, and finally as the matching bean.
                GartaroApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult>() {
                });
                if (result.isSuccess()) {
                    GartaroApiResult<JsonObject> object = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                    });
                    JsonObject object1 = object.getData();
                    // If data has no type field, nothing happens: no screen opens and no message
                    // is shown.
                    if (object1.has("type")) {
                        int type = object1.get("type").getAsInt();
                        // Only 0 selects the course path; every other type value is treated as a
                        // course package. For example, data.type 2 with flag 0 leads to
                        // doSetPkgData.
                        if (type == 0) {//课程
                            CodeCourseBean courseBean = JsonUtil.json2Bean(response.body(), CodeCourseBean.class);
                            // A flag of 0 in the bean means the code is valid; any other flag
                            // shows the bean's msg.
                            if (courseBean.getFlag() == 0) {
                                LeaningCodeActivity.this.doSetCourseData(courseBean.getData(), type);
                            } else {
                                LeaningCodeActivity.this.noticeError(courseBean.getMsg());
                            }
                        } else {//课程包
                            CodeCoursePkgBean coursePkgBean = JsonUtil.json2Bean(response.body(), CodeCoursePkgBean.class);
                            if (coursePkgBean.getFlag() == 0) {
                                LeaningCodeActivity.this.doSetPkgData(coursePkgBean.getData(), type);
                            } else {
                                LeaningCodeActivity.this.noticeError(coursePkgBean.getMsg());
                            }
                        }
                    }
                } else {
                    LeaningCodeActivity.this.noticeError(result.getMsg());
                }
            }

        });
    }

    /**
     * The list screen reads type back to choose its adapter and casts data from
     * getSerializableExtra, so both extras must match what it expects.
     */
    private void doSetCourseData(CodeCourseBean.DataBean beans, int type) {
        Intent intent = new Intent(this, LeaningCodeListActivity.class);
        intent.putExtra("type", type);//0-课程;其他-课程包
        intent.putExtra("data", beans);
        startActivity(intent);
        // Finishing here means that pressing back on the list skips this code entry screen.
        this.finish();
    }


    private void doSetPkgData(CodeCoursePkgBean.DataBean beans, int type) {
        Intent intent = new Intent(this, LeaningCodeListActivity.class);
        intent.putExtra("type", type);//0-课程;其他-课程包
        intent.putExtra("data", beans);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void noticeError(String info) {
        showMessage(this, info, Toast.LENGTH_LONG);
    }


    public void showMessage(Context context, String msg, int time) {
        // Cancelling the previous toast lets a new message replace it at once instead of waiting
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, time);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();

    }

    static String YDHXSTRING = "示例机构";


}
