/*
 * Lets the user write a reply to a question, a course question, or a forum question with pictures,
 * and submits it to the server. The mode comes from the "TYPE" extra and decides which fields
 * show, which checks run and which endpoint is called. Unsent title, content, picture paths,
 * category and tags are kept as a greenDAO draft keyed by mode. The draft is loaded in onCreate,
 * saved on back when something changed and deleted after a successful submit. Submitting runs
 * validation, an optional picture upload that turns returned URLs into img tags, the login and
 * protocol checks, and then the mode's push method, which sets a result code, posts EventBus
 * events and finishes after a short delay.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.BaseGartaroApi;
import com.norbedex.edu.net.response.bean.QaClassifiesBean;
import com.norbedex.edu.net.response.bean.QaTagBean;
import com.norbedex.edu.net.response.bean.UpImgBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.DoneDialog;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.view.dialog.QaProtocolContentDialog;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.QaSaveData;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.QaSaveDataDao;
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity;
import com.dravadex.norbedex.view.widget.CustomPicker;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复   ,  问答列表   推送问题  ,  右下image推送
 */
public class QaReplyActivity extends BasePhotoActivity {
    /**
     * Upper bound enforced by the title watcher, which truncates longer text; checkTitle adds a
     * lower bound of 5.
     */
    public static final int MAX_TITLE_SIZE = 30;
    /**
     * Upper bound enforced by the content watcher in the same way; checkContent adds a lower bound
     * of 10.
     */
    public static final int MAX_CONTENT_SIZE = 10000;
    private static final int MAX_SELECT_PIC_SIZE = 3;
    private static final int SHOW_PIC_COUNT = 3;
    /**
     * Request code for QaTagActivity; onActivityResult accepts a label only when this code comes
     * back together with result code REST_TAGS.
     */
    private static final int REQUEST_TAGS = 4;
    static String YDHXSTRING = "示例机构";
    /**
     * Read from the "TYPE" extra with -1 as default; with -1 no mode branch in initTitle, initView
     * or the push dispatch runs, and canSaveByType returns false so back simply finishes.
     */
    private int type;   //1:回复   2：问答列表推送  3：bbs右下image推送
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_QA_PUSH = 2;
    public static final int TYPE_BBS_PUSH = 3;
    /**
     * Result code the tag screen must return for onActivityResult to read the new label from the
     * "list" extra.
     */
    public static final int REST_TAGS = 5;//重置标签
    /**
     * Result code set by saveData, with the mode in the "type" extra, so the caller can tell that
     * a draft was stored.
     */
    public static final int TYPE_SAVE_SUCCEED = 6;//保存草稿成功
    private String reply_name;
    //问答原空间标题字段
    @BindView(R.id.ed_title)
    EditText edTitle;
    //问答原空间内容字段
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.gv_list)
    GridView gv_list;
    @BindView(R.id.btn_push_qa)
    Button btn_push_qa;
    @BindView(R.id.tv_qc_or_tag)
    TextView tv_qc_or_tag;
    @BindView(R.id.iv_input_tag)
    ImageView iv_input_tag;
    @BindView(R.id.ll_bottom_menu)
    RelativeLayout ll_bottom_menu;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.line0)
    View line0;
    /**
     * The adapter is built on allFiles, so adding to that list and calling setData refreshes the
     * grid; oldAllFiles holds the draft's pictures and serves only as the count baseline in
     * canSaveByType.
     */
    private QaGvAdapter adapter;
    private List<File> allFiles, oldAllFiles;
    /**
     * Category list from the server; stays null until onOptionPicker succeeds, and
     * findClassifieById and the category picker both treat null as "no categories".
     */
    private List<QaClassifiesBean.DataBean.QcListBean> qcListBeans;

    private int questionId;

    private Set<Integer> set;

    /**
     * HTML img tags appended after the content in every push body; set to "" by getImgJson when
     * there are no pictures, so it is filled before any push method reads it.
     */
    private String images_p;

    /**
     * Read by getIProgressDialog to choose the progress dialog; the == checks there match because
     * both sides are the same string literals, which Java interns.
     */
    private String currentRequestUrl;

    private void setImages_P(String imgs) {
        this.images_p = imgs;
    }

    /**
     * Snapshot of the two fields taken at submit or save time; the push methods and saveData read
     * these copies, not the EditTexts.
     */
    private String qa_title = "";
    private String content = "";

    public String getContent() {
        return content;
    }

    public String getQa_title() {
        return qa_title;
    }

    private void setTitleAndContent(String qa_title, String content) {
        this.qa_title = qa_title;
        this.content = content;
    }

    public void setQcListBeans(List<QaClassifiesBean.DataBean.QcListBean> qcListBeans) {
        this.qcListBeans = qcListBeans;
        if (classifyId == 0 && qcListBeans != null && qcListBeans.size() > 0) {
            // When a non-empty list arrives and no category is set, classifyId becomes the first
            // entry's id, keeping any value restored from a draft. Category 0 then means the list
            // never arrived.
            classifyId = qcListBeans.get(0).getId();
        }
    }

    //分类 id   =0 没选分类
    private int classifyId = 0;
    /**
     * Sent as "courseFlag" only in pushCourseQa; initActionPush sets 1, initActionBbsPush sets 0,
     * and a loaded draft overwrites either value.
     */
    private int courseFlag;
    /**
     * Defaults to -1 when the extra is missing; besides being sent in pushCourseQa it is the draft
     * key for the QA push mode.
     */
    private long courseId;
    private String courseName;
    /**
     * Both ids default to -1 and are only sent by pushCourseQa.
     */
    private int itemOneId;
    private int itemSecondId;
    /**
     * Comma-separated tag ids such as "5,9"; set from a draft or the tag screen, and pruned by
     * setNewLabel to ids the server still lists. oldLabel is the draft value and is compared in
     * canSaveByType for the BBS mode.
     */
    private String label = "";
    private String oldLabel = "";
    // The loaded draft's title and content ("" without one), which canSaveByType compares with.
    private String oldTitle = "", oldContent = "";
    /**
     * "1" makes tags come from the category endpoint and hides the category bar; BBS mode calls
     * equals on it, so that mode needs the extra to be present.
     */
    private String IsCorP;   //标签接口实现方式

    /**
     * Created once in initData and reused; showConfirmDialog replaces its text and click handler
     * each time.
     */
    private ConfirmDialog mConfirmDialog;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Filled by the application component in createComponent, together with mNetManager below.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    /**
     * Created on first use by gettCaptchaH5Dialog and reused, with its listener replaced on each
     * call.
     */
    TCaptchaH5Dialog tCaptchaH5Dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before reading them, type must be read before
        // initView branches on it, and initData loads the draft into views that initView has
        // already configured.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_reply);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        // Each extra has its own default (-1 or null); which ones matter depends on the mode, e.g.
        // questionId for replies and courseId for QA pushes.
        type = getIntent().getIntExtra("TYPE", -1);
        //问答空间列表推送，需要的参数
        courseId = getIntent().getLongExtra("courseId", -1);
        courseName = getIntent().getStringExtra("courseName");
        itemOneId = getIntent().getIntExtra("itemOneId", -1);
        itemSecondId = getIntent().getIntExtra("itemSecondId", -1);
        //回复需要的参数
        reply_name = getIntent().getStringExtra("ReplyName");
        questionId = getIntent().getIntExtra("questionId", -1);
        //bbs右下image推送的参数
        IsCorP = getIntent().getStringExtra("IsCorP");     //标签接口实现方式
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // The title bar and its listeners are set up first, then the mode-specific layout, then
        // the field watchers and the submit button.
        initTitle();
        if (type == TYPE_REPLY) {
            initActionReply(reply_name);
        } else if (type == TYPE_QA_PUSH) {
            initActionPush();
        } else if (type == TYPE_BBS_PUSH) {
            initActionBbsPush();
        }
        initClick();
    }

    private void initTitle() {
        if (type == TYPE_REPLY) {
            ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.reply)).initRightText(StringUtils.getStringByKey(R.string.cancel));
        } else if (type == TYPE_QA_PUSH) {
            ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.push_qa)).initRightText(StringUtils.getStringByKey(R.string.cancel));
        } else if (type == TYPE_BBS_PUSH) {
            ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.push_question)).initRightText(StringUtils.getStringByKey(R.string.cancel));
        }
        initClickTitle();
    }

    private void initClickTitle() {
        //标题栏右边取消点击事件
        ydcustomnavigationview.initRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without asking when nothing is entered. findClassifieById returns 0 both
                // for "no category" and for the first category, so a first-category selection also
                // counts as empty here; any picture, title, tag or content shows the confirm
                // dialog instead.
                if (allFiles.size() == 0 && findClassifieById(classifyId) == 0 && TextUtils.isEmpty(edTitle.getText().toString())
                        && TextUtils.isEmpty(label) && TextUtils.isEmpty(edContent.getText().toString())) {
                    finish();
                } else {
                    // Confirming in this dialog deletes the stored draft and finishes, discarding
                    // the current input.
                    showConfirmDialog(getString(R.string.are_you_sure_clear), "toolbarRight", 2);
                }
            }
        });
        //标题栏左侧返回监听
        ydcustomnavigationview.initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: changes against the draft baseline are saved as a
                // draft, otherwise the screen just closes.
                if (canSaveByType())
                    saveData();
                else
                    finish();
            }
        });

    }

    private void initActionBbsPush() {
        // BBS mode: title field shown, courseFlag 0, and the category bar opens a picker once
        // categories have loaded.
        courseFlag = 0;
        btn_push_qa.setText(R.string.push);
        edTitle.setVisibility(View.VISIBLE);
        line0.setVisibility(View.VISIBLE);
        ll_bottom_menu.setVisibility(View.VISIBLE);
        tv_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until onOptionPicker fills qcListBeans the picker cannot open; when it can, it
                // is preselected at the current category's index.
                if (qcListBeans != null)
                    showPickerView(qcListBeans, (TextView) v, findClassifieById(classifyId));
                else
                    noticeError("暂无可选分类");
            }
        });
        // With "1" tags replace the category bar; otherwise both are shown. getLabelStatus or
        // setNewLabel may still hide the tag icon after their requests return.
        if (IsCorP.equals("1")) {
            iv_input_tag.setVisibility(View.VISIBLE);
            ll_bottom_menu.setVisibility(View.GONE);
        } else {
            iv_input_tag.setVisibility(View.VISIBLE);
            ll_bottom_menu.setVisibility(View.VISIBLE);
        }
        edContent.setHint(String.format(getString(R.string.there_edit_content_least_10)));
        edContent.setPadding(0, 0, 0, 50);
    }

    private void initActionPush() {
        // QA push mode: title shown, no tag icon, courseFlag 1 for pushCourseQa.
        courseFlag = 1;
        btn_push_qa.setText(R.string.push);
        edTitle.setVisibility(View.VISIBLE);
        line0.setVisibility(View.VISIBLE);
        iv_input_tag.setVisibility(View.GONE);
        edContent.setHint(String.format(getString(R.string.there_edit_content_least_10)));
    }

    /**
     * Reply mode hides the title, so qa_title stays "" and only content is checked and sent.
     */
    private void initActionReply(String reply_name) {
        btn_push_qa.setText(R.string.push);
        edTitle.setVisibility(View.GONE);
        line0.setVisibility(View.GONE);
        iv_input_tag.setVisibility(View.GONE);
        edContent.setHint(String.format("回复：%s", reply_name));
    }

    private void initClick() {
        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates rather than rejecting: pasting 35 characters into the title leaves the
                // first 30, puts the cursor at 30 and shows the toast; the setText call re-enters
                // this watcher with 30 characters, which passes.
                if (s.length() > MAX_TITLE_SIZE) {
                    edTitle.setText(s.toString().substring(0, MAX_TITLE_SIZE));
                    edTitle.setSelection(MAX_TITLE_SIZE);
                    noticeError(String.format("标题不能超过%d个字", MAX_TITLE_SIZE));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //改变push问答按钮背景
                if (btn_push_qa != null) {
                    // Every edit resets the submit button's background to the theme color.
                    btn_push_qa.setBackgroundColor(CommonUtil.getThemeColor());
                }

            }

        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncation as the title: text over 10000 characters is cut to the first
                // 10000 with the cursor at the end.
                if (s.length() > MAX_CONTENT_SIZE) {
                    edContent.setText(s.toString().substring(0, MAX_CONTENT_SIZE));
                    edContent.setSelection(MAX_CONTENT_SIZE);
                    noticeError(String.format("回复不能超过%d个字", MAX_CONTENT_SIZE));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (btn_push_qa != null) {
                    btn_push_qa.setBackgroundColor(CommonUtil.getThemeColor());
                }
            }
        });
        btn_push_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  判断 内容  是否不少于10个字符
                btn_push_qa.setClickable(false);
                String title = edTitle.getText().toString();
                String content = edContent.getText().toString();
                setTitleAndContent(title, content);
                // BBS needs a title of at least 5, content of at least 10 and a tag when the tag
                // icon is shown; the other modes check only content. The && chain stops at the
                // first failing check, so one toast appears per click.
                if (type == TYPE_BBS_PUSH) {   //bbs推送问答
                    if (checkTitle(title) && checkContent(content) && checkCourseTags(label))
                        getImgJson(type);   // 拿到提交后图片的路径,封装进图片到内容中
                    else btn_push_qa.setClickable(true);
                } else {
                    if (checkContent(content)) {
                        getImgJson(type);   // 拿到提交后图片的路径,封装进图片到内容中
                    } else btn_push_qa.setClickable(true);
                }
            }
        });

    }

    /**
     * 获取正在编辑的回复或推送 类型是否与保存草稿是否存在差异
     */
    private boolean canSaveByType() {
        // The baseline is the loaded draft, or "" without one. Images are compared by count
        // only, so swapping one picture for another is not seen as a change.
        boolean needSaveTitle = !oldTitle.equals(StringUtils.getEditTextText(edTitle));
        boolean needSaveContent = !oldContent.equals(StringUtils.getEditTextText(edContent));
        boolean needSaveImg = allFiles.size() != oldAllFiles.size();
        // Per mode, only the fields that mode shows are compared: replies ignore the hidden title,
        // and only BBS compares the tag string. Any other type returns false.
        if (type == TYPE_REPLY) {
            return needSaveContent || needSaveImg;
        } else if (type == TYPE_QA_PUSH) {
            return needSaveTitle || needSaveContent || needSaveImg;
        } else if (type == TYPE_BBS_PUSH) {
            return needSaveTitle || needSaveContent || needSaveImg || !oldLabel.equals(label);
        }
        return false;
    }

    private boolean checkCourseTags(String tag_id) {
        boolean result = true;
        // isShown is true only when the icon and all its ancestors are visible, so when the icon
        // is hidden an empty tag string is accepted.
        if (CheckUtil.isEmpty(tag_id) && iv_input_tag.isShown()) {
            result = false;
            noticeError("至少选择一个标签");
        }
        return result;
    }

    /**
     * Length counts Java chars, so "hello" (5) fails and any 10-character text passes, spaces
     * included.
     */
    private boolean checkContent(String content) {
        boolean result = true;
        if (CheckUtil.isEmpty(content)) {
            result = false;
            noticeError("内容不能为空");
        } else if (content.length() < 10) {
            result = false;
            noticeError("内容不能小于10个字");
        }
        return result;
    }

    /**
     * A 4-character title fails; with the watcher's cap, a valid title has 5 to 30 chars.
     */
    private boolean checkTitle(String title) {
        boolean result = true;
        if (CheckUtil.isEmpty(title)) {
            result = false;
            noticeError("标题不能为空");
        } else if (title.length() < 5) {
            result = false;
            noticeError("标题不能小于5个字");
        }
        return result;
    }

    public void onOptionPicker(final TextView textView) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        // Stored so getIProgressDialog can see which request is running; this URL falls through to
        // the default dialog.
        currentRequestUrl = "qa/queryQACategory";
        NetManager.getApiData("qa/queryQACategory", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                final QaClassifiesBean questionAreaListBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<QaClassifiesBean>() {
                });
                try {
                    // Reading getData().getQcList() on a malformed body can throw; the catch below
                    // turns any such failure into the "category failed" toast.
                    List<QaClassifiesBean.DataBean.QcListBean> qcListBeans = questionAreaListBean.getData().getQcList();
                    // An empty list returns without storing it, so qcListBeans stays null and the
                    // category picker keeps showing its no-category toast.
                    if (qcListBeans.size() <= 0) return;
                    setQcListBeans(qcListBeans);
                    // This shows the restored category's name, or the first category's name when
                    // none was set.
                    textView.setText(qcListBeans.get(findClassifieById(classifyId)).getClassifyName());
                } catch (Exception e) {
                    noticeError("分类获取失败!");
                    e.printStackTrace();
                }

            }
        });
    }

    private void showPickerView(final List<QaClassifiesBean.DataBean.QcListBean> qcListBeans, final TextView textView, int clickPosition) {
        if (CheckUtil.isEmpty(qcListBeans)) {
            YDToastUtil.showStringToast(this, "暂无数据");
            return;
        }
        // Names are added in list order, so the index the picker reports maps straight back to the
        // same bean.
        List<String> stringList = new ArrayList<>();
        for (QaClassifiesBean.DataBean.QcListBean data : qcListBeans) {
            stringList.add(data.getClassifyName());
        }
        CustomPicker picker = new CustomPicker(this, stringList, clickPosition);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textView.setText(item);
                // Stores the chosen category's id, not its index; findClassifieById converts it
                // back when the picker reopens.
                classifyId = qcListBeans.get(index).getId();
            }
        });
        picker.show();
    }

    /**
     * Converts a category id to its list index. Returns 0 for a null list, for id 0 or for an id
     * not in the list, which is the same value as a match on the first entry: with ids [7, 9, 12],
     * 12 gives 2 while 5 and 7 both give 0.
     */
    private int findClassifieById(int clickId) {
        if (qcListBeans == null || clickId == 0)
            return 0;
        for (int i = 0; i < qcListBeans.size(); i++) {
            if (clickId == qcListBeans.get(i).getId())
                return i;
        }
        return 0;
    }

    private void initData() {
        mConfirmDialog = new ConfirmDialog(this);
        // The lists are created here, after initView, which is fine because the title-bar
        // listeners only read them on click.
        allFiles = new ArrayList<>();
        oldAllFiles = new ArrayList<>();
        adapter = new QaGvAdapter(allFiles, QaReplyActivity.this);
        gv_list.setAdapter(adapter);
        // The draft is loaded before the BBS requests so setQcListBeans keeps the restored
        // category and setNewLabel prunes the restored tags.
        getSaveData(type);
        // With IsCorP "1" only the tag list is loaded; otherwise categories load and the label
        // status request decides whether tags load at all.
        if (type == TYPE_BBS_PUSH) {         //bbs的标签接口实现方式不一样
            if (IsCorP.equals("1")) {
                getTags(iv_input_tag, IsCorP);      //获取标签显示状态
            } else {
                onOptionPicker(tv_type_name);
                getLabelStatus(iv_input_tag);
            }
        }
    }

    private void showConfirmDialog(String content, final String button, int flag) {
        mConfirmDialog.setContentText(content);
        mConfirmDialog.setCanBackCancel(true);
        // Flags 2 and 3 both discard the draft and close for "toolbarRight"; flag 2 also saves the
        // draft for "toolbarLeft". Any other flag keeps the handler from the previous call.
        if (flag == 3) {
            mConfirmDialog.setLeftBtnText("暂不");
            mConfirmDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button.equals("toolbarRight")) {
                        delByType(type);
                        finish();
                    }
                }
            });
        } else if (flag == 2) {
            mConfirmDialog.setLeftBtnText("暂不");
            mConfirmDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button.equals("toolbarRight")) {
                        delByType(type);
                        finish();
                    } else if (button.equals("toolbarLeft")) {
                        saveData();
                    }
                }
            });
        }
        mConfirmDialog.show();
    }

    /**
     * Deletes the draft row for the current key; does nothing when no draft exists.
     */
    private void delByType(int type) {
        QaSaveData qaSaveData = getQaDataByType(type);
        if (qaSaveData != null) {
            mDaoSession.getQaSaveDataDao().delete(qaSaveData);
        }
    }

    /**
     * Each mode has its own key in the same Type column: the question id for replies, the course
     * id for QA pushes, and the mode number "3" for BBS, so all BBS posts share one draft.
     * unique() expects at most one row per key, which saveData keeps by deleting before it
     * inserts.
     */
    private QaSaveData getQaDataByType(int type) {
        QaSaveData qaSaveData = null;
        if (type == TYPE_REPLY) {
            qaSaveData = mDaoSession.getQaSaveDataDao().queryBuilder().where(QaSaveDataDao.Properties.Type.eq(String.valueOf(questionId))).build().unique();
        } else if (type == TYPE_QA_PUSH) {
            qaSaveData = mDaoSession.getQaSaveDataDao().queryBuilder().where(QaSaveDataDao.Properties.Type.eq(String.valueOf(courseId))).build().unique();
        } else if (type == TYPE_BBS_PUSH) {
            qaSaveData = mDaoSession.getQaSaveDataDao().queryBuilder().where(QaSaveDataDao.Properties.Type.eq(String.valueOf(type))).build().unique();
        }
        return qaSaveData;
    }

    private void saveData() {
        // Takes the snapshot from the fields, then drops the old row so the new one replaces it.
        setTitleAndContent(StringUtils.getEditTextText(edTitle), StringUtils.getEditTextText(edContent));
        delByType(type);
        QaSaveData qaSaveData = new QaSaveData();
        if (adapter != null) {
            // Paths are joined with a trailing "&", e.g. "/a.jpg&/b.jpg&"; with no pictures, paths
            // is left unset so getSaveData skips restoring pictures.
            StringBuilder paths = new StringBuilder();
            List<File> builder = adapter.getList();
            if (builder.size() > 0) {
                for (File path : builder) {
                    paths.append(path.getPath()).append("&");
                }
                qaSaveData.setPaths(paths.toString());
            }
        }
        qaSaveData.setClassifyId(classifyId);
        qaSaveData.setCourseFlag(courseFlag);
        qaSaveData.setCourseName(courseName);
        qaSaveData.setLabel(label);
        qaSaveData.setQuestionDesc(getContent());
        qaSaveData.setQuestionTitle(getQa_title());
        // Uses the same key per mode as getQaDataByType, so the draft is found again on the next
        // open.
        if (type == TYPE_REPLY) {
            qaSaveData.setType(String.valueOf(questionId));
        } else if (type == TYPE_QA_PUSH) {
            qaSaveData.setType(String.valueOf(courseId));
        } else if (type == TYPE_BBS_PUSH) {
            qaSaveData.setType(String.valueOf(type));
        }
        mDaoSession.getQaSaveDataDao().insertOrReplace(qaSaveData);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        // Result code TYPE_SAVE_SUCCEED with the mode in "type"; the activity closes right after.
        QaReplyActivity.this.setResult(TYPE_SAVE_SUCCEED, intent);
        finish();
    }

    /**
     * Restores a draft into the fields and also records it as the baseline canSaveByType compares
     * with.
     */
    private void getSaveData(int buttonType) {
        QaSaveData qaSaveData = getQaDataByType(buttonType);
        if (qaSaveData == null) return;
        if (qaSaveData.getPaths() != null) {
            String path = qaSaveData.getPaths();
            // String.split drops trailing empty strings, so "/a.jpg&/b.jpg&" gives two paths; each
            // is added to both lists so the picture counts start equal.
            String[] fs = path.split("&");
            if (fs.length > 0) {
                for (String key : fs) {
                    allFiles.add(new File(key));
                    oldAllFiles.add(new File(key));
                }
            }
            adapter.setData(allFiles);
        }
        // Restored before the categories arrive; setQcListBeans keeps a non-zero value instead of
        // switching to the first category.
        classifyId = qaSaveData.getClassifyId();
        courseFlag = qaSaveData.getCourseFlag();
        courseName = qaSaveData.getCourseName();
        // A null label from the draft becomes "" so equals and isEmpty checks work on both copies.
        label = qaSaveData.getLabel() != null ? qaSaveData.getLabel() : "";
        oldLabel = qaSaveData.getLabel() != null ? qaSaveData.getLabel() : "";
        showInputTag(label);
        setTitleAndContent(qaSaveData.getQuestionTitle(), qaSaveData.getQuestionDesc());
        // Baselines are taken before setText so they match exactly what the fields will hold.
        oldTitle = getQa_title();
        oldContent = getContent();
        // setText runs the watchers, which cap the length and recolor the submit button.
        edTitle.setText(getQa_title());
        edTitle.setSelection(getQa_title().length());
        edContent.setText(getContent());
        edContent.setSelection(getContent().length());
    }

    @Override
    public void onBackPressed() {
        //按物理后退键时的操作
        if (canSaveByType()) {
            saveData();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null here since it is read without a check; the "list" extra replaces
        // the whole tag string.
        if (requestCode == REQUEST_TAGS && resultCode == REST_TAGS) {
            label = data.getStringExtra("list");
            showInputTag(label);
        }
    }

    // 有标签时显示已选图标，否则显示未选图标
    private void showInputTag(String noteLabel) {
        // Any non-empty tag string counts as selected; the ids are not checked here.
        if (!TextUtils.isEmpty(noteLabel)) { //有标签
            iv_input_tag.setBackgroundResource(R.mipmap.addto_tag_but);
        } else {
            iv_input_tag.setBackgroundResource(R.mipmap.addto_tag_but_unselected);
        }
    }

    public void getImgJson(int flag) {
        // With pictures, submission waits for the upload, which builds images_p; without them,
        // images_p becomes "" and the flow moves straight to the login and protocol step.
        if (adapter.getList().size() > 0) {
            upLoad(adapter.getList(), flag);
        } else {
            setImages_P("");
            toNextPageFormReplyQa(flag);
        }
    }

    @Override
    public void onPhotoSuccess(List<? extends File> paths) {
        // Appends to the current pictures; the same list is passed to the adapter so the grid
        // shows them.
        allFiles.addAll(paths);
        adapter.setData(allFiles);
    }

    /**
     * Sends every current picture under the "imageStreams" field and continues to the submit step
     * only when the server returns flag 0.
     */
    private void upLoad(List<File> allFiles, final int flag1) {
        currentRequestUrl = "qa/uploadQuestionImgs";
        mNetManager.postApiFile("qa/uploadQuestionImgs", Setting.getInstance().getToken(), "imageStreams", allFiles)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        final UpImgBean upImgBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<UpImgBean>() {
                        });
                        if (upImgBean.getFlag() == 0) {
                            StringBuilder images_p = new StringBuilder();
                            for (String project : upImgBean.getData()) {
                                // Each returned URL becomes one img tag and the tags are
                                // concatenated with no separator, e.g. two URLs give two tags back
                                // to back, later placed after the content inside the p element.
                                images_p.append("<img alt = \"\" src =" + "\"" + project + "\"" + "/ >");
                            }
                            setImages_P(images_p.toString());
                            toNextPageFormReplyQa(flag1);
                        } else {
                            // On an upload error the button is enabled again and the server's
                            // message is shown.
                            btn_push_qa.setClickable(true);
                            noticeError(upImgBean.getMsg());
                        }
                    }
                });
    }

    private TCaptchaH5Dialog gettCaptchaH5Dialog(TCaptchaH5Dialog.TCaptchaH5DialogListener listener) {
        // Creates the dialog once; later calls only replace the listener, so the most recent
        // caller gets the captcha result.
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
        }
        tCaptchaH5Dialog.setListener(listener);
        return tCaptchaH5Dialog;
    }

    @Override
    public boolean isLogined() {
        // A user id of -1 means not logged in: the login screen is opened and false is returned.
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(this);  //去登录界面
            return false;
        }
        return true;
    }

    private void toNextPageFormReplyQa(final int flag1) {
        // A logged-out user stops the submit here and is sent to the login screen by isLogined.
        if (!isLogined()) return;
        // Agreement is stored in Setting once accepted, so later submits skip the protocol dialog.
        if (Setting.getInstance().isAgreeQAProtocol()) {
            toNextPageFormReplyQaStep2(flag1);
        } else {
            QaProtocolContentDialog dialog = new QaProtocolContentDialog(this);
            dialog.setMListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Setting.getInstance().setAgreetQAProtocol();
                    toNextPageFormReplyQaStep2(flag1);
                }
            });
            dialog.setMLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining the protocol cancels the submit and turns the button back on.
                    btn_push_qa.setClickable(true);
                }
            });
            dialog.setWebUrl(getProtocolContentUrl());
            dialog.show();
        }
    }

    private void toNextPageFormReplyQaStep2(final int flag1) {
        // Dispatches by mode; replies start without captcha values and only get them if the server
        // asks.
        if (flag1 == TYPE_QA_PUSH) {      //调用问答接口
            pushCourseQa(flag1);
        } else if (flag1 == TYPE_BBS_PUSH) { //调用bbs接口
            pushQa(flag1);
        } else if (flag1 == TYPE_REPLY) {
            pushReply(flag1, "", "");
        }
    }

    /**
     * 回复提交
     */
    private void pushReply(final int flag1, String captchaRandstr, String captchaTicket) {
        JsonObject replyQa = BasicBean.newInstance();
        // Captcha fields are added only on the retry after the captcha dialog succeeds.
        if (CheckUtil.isNotEmpty(captchaRandstr)) {
            replyQa.addProperty("randstr", captchaRandstr);
            replyQa.addProperty("ticket", captchaTicket);
        }
        replyQa.addProperty("questionId", questionId);
        // Content and picture tags go inside one p element, e.g. "abcdefghij" with no pictures
        // becomes "<p>abcdefghij</p>".
        String answerdesc = "<p>" + getContent() + images_p + "</p>";
        replyQa.addProperty("answerDesc", answerdesc);
        replyQa.addProperty("replyUserId", Setting.getInstance().getUserId());
        replyQa.addProperty("answerDesc", answerdesc);
        Intent intent = getIntent();
        int answerId = intent.getIntExtra("answerId", -1);
        String url;
        // A positive "answerId" extra makes this a reply to that answer (parent set to the same
        // id, addTwoAns endpoint); otherwise it is a first-level answer to the question with the
        // user's name.
        if (answerId > 0) {
            replyQa.addProperty("answerId", answerId);
            replyQa.addProperty("parentId", answerId);
            replyQa.addProperty("replyUserType", "QUESTION_ANSWER_STUDENT");
            url = "saas-business/front/question/addTwoAns/" + Setting.getInstance().getSchoolId();
        } else {
            replyQa.addProperty("replyUserName", ModeController.getUserName(mDaoSession));
            replyQa.addProperty("replyUserType", "QUESTION_STUDENT");
            url = "saas-business/front/question/addOneAns/" + Setting.getInstance().getSchoolId();
        }
        NetTikuManager.postApiData(url, replyQa, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(QaReplyActivity.this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        final BaseGartaroApi baseGartaroApi = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<BaseGartaroApi>() {
                        });
                        // On success the draft is removed, the mode is set as result code,
                        // listeners are notified through EventBus, and the screen closes after the
                        // done dialog.
                        if (baseGartaroApi.isSuccess()) {
                            delByType(flag1);
                            setResult(flag1);
                            EventBus.getDefault().post(new BaseEvent(flag1));
                            EventBus.getDefault().post(new CourseStateChangeEvent());        //刷新课程列表
                            doDelayFinish();
                        } else {
                            // Code "600" means the server wants a captcha; after it passes,
                            // pushReply runs again and rebuilds the whole body with the captcha
                            // values, while the button stays disabled.
                            if (baseGartaroApi.getCode().equals("600")) {
                                gettCaptchaH5Dialog(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                                    @Override
                                    public void onSuccess(String randstr, String ticket) {
                                        pushReply(flag1, randstr, ticket);
                                    }

                                    @Override
                                    public void onFail() {
                                        YDToastUtil.show("验证失败");
                                    }
                                }).showCaptcha();
                            } else {
                                btn_push_qa.setClickable(true);
                                YDToastUtil.show(baseGartaroApi.getMsg());
                            }

                        }
                    }
                });
    }

    /**
     * bbs 提问提交
     */
    private void pushQa(final int flag1) {
        // BBS posts show the captcha first on every submit; the request is built and sent only
        // inside onSuccess.
        gettCaptchaH5Dialog(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
            @Override
            public void onSuccess(String randstr, String ticket) {
                // Title, content with picture tags and category go into a nested "queQuestion"
                // object, with captcha values at the top level.
                String addLabelQuestionsUrl = "saas-business/front/question/addClassify/" + Setting.getInstance().getSchoolId();
                JsonObject bbsPush = BasicBean.newInstance();
                bbsPush.addProperty("randstr", randstr);
                bbsPush.addProperty("ticket", ticket);
                JsonObject queQuestion = new JsonObject();
                queQuestion.addProperty("questionTitle", getQa_title());
                queQuestion.addProperty("questionDesc", "<p>" + getContent() + images_p + "</p>");
                queQuestion.addProperty("expertFlag", 0);
                // classifyId stays 0 when no category list ever arrived and no draft set one, and
                // then the field is left out.
                if (classifyId > 0)
                    queQuestion.addProperty("classifyId", classifyId);
                bbsPush.add("queQuestion", queQuestion);
                NetTikuManager.postApiData(addLabelQuestionsUrl, bbsPush, CacheMode.REQUEST_FAILED_READ_CACHE)
                        .subscribe(new GartaroProgressSubscriber<Response<String>>(QaReplyActivity.this, true) {
                            @Override
                            protected void onHandleSuccess(Response<String> stringResponse) {
                                final BaseGartaroApi baseGartaroApi = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<BaseGartaroApi>() {
                                });
                                if (baseGartaroApi != null) {
                                    if (baseGartaroApi.isSuccess()) {
                                        delByType(flag1);
                                        setResult(flag1);
                                        EventBus.getDefault().post(new BaseEvent(flag1));
                                        EventBus.getDefault().post(new CourseStateChangeEvent());        //刷新课程列表
                                        doDelayFinish();
                                    } else {
                                        // On a server error the result code is -1, the button is
                                        // usable again and the message is shown.
                                        setResult(-1);
                                        btn_push_qa.setClickable(true);
                                        noticeError(baseGartaroApi.getMsg());
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onFail() {
                YDToastUtil.show("验证失败");
            }
        }).showCaptcha();
    }

    /**
     * 问答空间问题提交
     */
    private void pushCourseQa(final int flag1) {
        // Called only for TYPE_QA_PUSH by the dispatch step, which is the only case that sets a
        // url and the question fields.
        String desc = "<p>" + getContent() + images_p + "</p>";
        JsonObject all_qa = BasicBean.newInstance(mCtx);
        all_qa.addProperty("token", Setting.getInstance().getToken());
        all_qa.addProperty("userId", Setting.getInstance().getUserId());
        all_qa.addProperty("schoolId", Setting.getInstance().getSchoolId());
        String url = "";
        if (flag1 == TYPE_QA_PUSH) {
            all_qa.addProperty("questionTitle", getQa_title());
            all_qa.addProperty("questionDesc", desc);
            all_qa.addProperty("itemOneId", itemOneId);
            all_qa.addProperty("itemSecondId", itemSecondId);
            all_qa.addProperty("courseFlag", courseFlag);

            all_qa.addProperty("courseId", courseId);
            all_qa.addProperty("courseName", courseName);
            url = "qa/addQuestion";
        }
        // Stored so getIProgressDialog shows the publishing dialog for this request.
        currentRequestUrl = url;
        NetManager.postApiDataNoCache(url, all_qa)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        BaseGartaroApi gartaroApi = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<BaseGartaroApi>() {
                        });
                        if (gartaroApi != null) {
                            // Success here is flag 0 in the body, unlike pushReply and pushQa,
                            // which use isSuccess.
                            if (gartaroApi.getFlag() == 0) {
                                //删除草稿
                                delByType(flag1);
                                setResult(flag1);
                                EventBus.getDefault().post(new BaseEvent(flag1));
                                EventBus.getDefault().post(new CourseStateChangeEvent());        //刷新课程列表
                                doDelayFinish();
                            } else {
                                setResult(-1);
                                btn_push_qa.setClickable(true);
                                noticeError(gartaroApi.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Rejects an inserted chunk if any of its characters matches the pattern.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                YDToastUtil.showStringToast(mCtx, "不支持输入表情");
                // Returning "" replaces the whole inserted text, so a paste of mixed text and one
                // match is dropped entirely.
                return "";
            }
            // Returning null keeps the input unchanged.
            return null;
        }
    };


    /**
     * Kept in a field so onDestroy can dismiss it if the activity is destroyed while the dialog is
     * still showing.
     */
    private DoneDialog doneDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doneDialog != null) {
            if (doneDialog.isShowing()) {
                doneDialog.dismiss();
            }
            doneDialog = null;
        }
    }

    private void doDelayFinish() {
        // Replies show the reply text; the other modes show a generic submitted text.
        if (type == TYPE_REPLY) {
            doneDialog = new DoneDialog(mCtx, "回复成功");
        } else
            doneDialog = new DoneDialog(mCtx, "提交成功");
        doneDialog.show();

        // finish runs 1000 ms later so the done dialog is visible briefly.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * The tag icon opens QaTagActivity with the current tags and source, answered in
     * onActivityResult; the picture icon asks for camera permission first and explains denied
     * permissions otherwise.
     */
    @OnClick({R.id.iv_input_tag, R.id.iv_input_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_input_tag:   //标签
                Intent tag = new Intent(this, QaTagActivity.class);
                tag.putExtra("label", label);
                tag.putExtra("IsCorP", IsCorP);
                startActivityForResult(tag, REQUEST_TAGS);
                break;
            case R.id.iv_input_image:  //图片
                YDPermission.requestCameraNew("", new YDPermission.Callback() {
                    @Override
                    public void onAllGranted() {
                        intoPhoto();
                    }

                    @Override
                    public void onDenidePermission(List<String> deniedList) {
                        YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("拍摄照片", deniedList);
                    }
                });
                break;
        }
    }

    /**
     * The picture upload and the QA-push request both get the "publishing" dialog; every other
     * request, including the category and tag loads, uses the base class dialog.
     */
    @Override
    public Dialog getIProgressDialog() {
        if (currentRequestUrl == "qa/uploadQuestionImgs") {
            return new QaProgressDialog(this, "问题发布中");
        } else if (currentRequestUrl == "qa/addQuestion") {
            return new QaProgressDialog(this, "问题发布中");
        }
        return super.getIProgressDialog();
    }

    /**
     * bbs推送的状态查询， 是否有正在进行的标签管理
     */
    public void getLabelStatus(final View view) {
        // Asks whether tag management is active. Status "1" loads the tag list from the tag
        // endpoint; any other status clears the tags and hides the icon, which lets
        // checkCourseTags pass with no tag. A missing status or non-zero flag changes nothing, and
        // JSON errors are only logged.
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        NetManager.postApiDataNoCache("qa/getLabelStatus", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result.body());
                            int flag = jsonObject.getInt("flag");
                            if (flag == 0) {
                                if (jsonObject.has("status")) {
                                    String status = jsonObject.getString("status");
                                    if (status.equals("1")) {  //正在进行中的标签管理
                                        getTags(view, "");
                                    } else {  //关闭状态,清空标签
                                        label = "";
                                        view.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取标签列表
     */
    private void getTags(final View view, final String IsCorP) {
        // The parameter shadows the field: getLabelStatus passes "" to force the tag endpoint even
        // when the field holds another value.
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        String url = "";
        // "1" uses the category endpoint with the school id and parses a category list; anything
        // else uses the tag endpoint and parses a tag list.
        if (IsCorP.equals("1")) {
            jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
            url = "qa/queryQACategory";
        } else {
            url = "qa/searchBiaoqian";
        }
        NetManager.getApiData(url, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(final Response<String> stringResponse) {
                        if (IsCorP.equals("1")) {  //问答分类
                            QaClassifiesBean questionAreaStateBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<QaClassifiesBean>() {
                            });
                            setNewLabel(questionAreaStateBean, view);
                        } else {              //qa 标签
                            QaTagBean tagBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<QaTagBean>() {
                            });
                            setNewLabel(tagBean, view);
                        }
                    }
                });
    }

    /**
     * 标签的显示隐藏
     */
    private void setNewLabel(QaClassifiesBean tagBean, View tag_flag) {
        // Shows the tag icon when categories exist and keeps only tag ids the server still lists,
        // in list order: tags "12,5,9" with ids [5, 9, 30] become "5,9", and no match gives "". An
        // empty list hides the icon; a non-zero flag leaves the icon and the tags unchanged.
        if (tagBean.getFlag() == 0) {
            if (tagBean != null) {
                List<QaClassifiesBean.DataBean.QcListBean> data = tagBean.getData().getQcList();
                if (data.size() > 0) {
                    tag_flag.setVisibility(View.VISIBLE);
                    StringBuilder label_ids = new StringBuilder();
                    if (!TextUtils.isEmpty(label)) {
                        String[] label_id = label.split(",");
                        // Each list entry is checked against every stored id, so the result
                        // follows list order, not the stored order.
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < label_id.length; j++) {
                                if (String.valueOf(data.get(i).getId()).equals(label_id[j])) {
                                    label_ids.append(data.get(i).getId()).append(",");
                                }
                            }
                        }
                        // Removes the trailing comma; with no match the tag string becomes "".
                        if (label_ids.length() > 0) {
                            label = label_ids.deleteCharAt(label_ids.length() - 1).toString();
                        } else {
                            label = "";
                        }
                    }
                } else {
                    tag_flag.setVisibility(View.GONE);
                }
            } else
                tag_flag.setVisibility(View.GONE);
        }
    }

    private void setNewLabel(QaTagBean tagBean, View tag_flag) {
        // Same pruning as the category version, but a non-zero flag hides the icon, and null data
        // leaves both the icon and the tags unchanged.
        if (tagBean.getFlag() == 0) {
            if (tagBean.getData() != null) {
                List<QaTagBean.DataBean> data = tagBean.getData();
                if (data.size() > 0) {
                    tag_flag.setVisibility(View.VISIBLE);
                    StringBuilder label_ids = new StringBuilder();
                    if (!TextUtils.isEmpty(label)) {
                        String[] label_id = label.split(",");
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < label_id.length; j++) {
                                if (String.valueOf(data.get(i).getId()).equals(label_id[j])) {
                                    label_ids.append(data.get(i).getId()).append(",");
                                }
                            }
                        }
                        if (label_ids.length() > 0) {
                            label = label_ids.deleteCharAt(label_ids.length() - 1).toString();
                        } else {
                            label = "";
                        }
                    }
                } else {
                    tag_flag.setVisibility(View.GONE);
                }
            }
        } else {
            tag_flag.setVisibility(View.GONE);
        }
    }
}
