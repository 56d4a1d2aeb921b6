/*
 * Lets the user pick up to three labels for a question and returns their ids to the caller.
 * onCreate binds the views and sets up the title bar, whose confirm action collects the selection.
 * initData then asks the server for the choices: when the IsCorP extra is "1" it loads the
 * school's question categories, and otherwise the tag list. Either response becomes a list of
 * TagBean id and name pairs handed to setFlowLayout. setFlowLayout pre-selects ids given in the
 * "label" extra and keeps the selected count current. The result goes back with code 5 and, if
 * anything was chosen, a comma-separated id string under "list".
 */
package com.dravadex.norbedex.view.activity.qa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.QaClassifiesBean;
import com.norbedex.edu.net.response.bean.QaTagBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class QaTagActivity extends BaseActivity {
    static String YDHXSTRING ="示例机构";
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowlayout;
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * The IsCorP extra picks the endpoint in initData and, read again in the response callback,
     * the matching parser.
     */
    private String IsCorP;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_tag);
        ButterKnife.bind(this);

        initTitle();
        initData();
    }

    private void initTitle() {
        ydcustomnavigationview.initTitle("选择标签").showRightView().initRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout reports selected positions, not ids, so each position is mapped back
                // through the adapter to its TagBean.
                Set<Integer> selectedList = tagFlowlayout.getSelectedList();
                Intent intent = new Intent();
                // With nothing selected the intent carries no "list" extra, so the caller sees a
                // missing extra as no labels.
                if (selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Integer value : selectedList) {
                        stringBuilder.append(((TagBean) tagFlowlayout.getAdapter().getItem(value)).getId() + ",");//取出所有被选择的标签值的id并取值
                    }
                    // Drops the trailing comma: positions 0 and 2 holding ids 7 and 12 build
                    // "7,12," which becomes "7,12". Ids appear in the set's iteration order.
                    intent.putExtra("list", stringBuilder
                            .deleteCharAt(stringBuilder.toString().length() - 1).toString());
                }
                // Result code 5 is returned whether or not anything was chosen.
                setResult(5, intent);
                finish();
            }
        });
        // Shows a count of zero before the server has answered.
        setSelectText(0);//初始化设置
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initData() {
        IsCorP = getIntent().getStringExtra("IsCorP");

        // The request starts from BasicBean's base object, with the user token added on top.
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());//token
        String api;
        // Only the category query sends the school id; the tag search goes without it.
        if (IsCorP.equals("1")) {
            jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());//机构id
            api = "qa/queryQACategory";
        }else{
            api ="qa/searchBiaoqian";
        }

        // NO_CACHE makes every opening of the screen fetch fresh choices.
        NetManager.getApiData(api, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        if (IsCorP.equals("1")) {
                            QaClassifiesBean qaClassifiesBean = JsonUtil.json2Bean(response.body(), new TypeToken<QaClassifiesBean>() {
                            });
                            // Only a flag of 0 fills the layout; any other flag leaves it empty
                            // and the count at zero.
                            if (qaClassifiesBean.getFlag() == 0) {
                                List<TagBean> tagBeans = new ArrayList<>();
                                // Both response types are reduced to the same TagBean list, so
                                // setFlowLayout and the confirm action do not depend on which
                                // endpoint answered.
                                for (QaClassifiesBean.DataBean.QcListBean qcListBean : qaClassifiesBean.getData().getQcList()) {
                                    TagBean tagBean = new TagBean(qcListBean.getId(), qcListBean.getClassifyName());
                                    tagBeans.add(tagBean);
                                }
                                setFlowLayout(tagBeans);
                            }
                        } else {
                            QaTagBean qaTagBean = JsonUtil.json2Bean(response.body(), new TypeToken<QaTagBean>() {
                            });
                            if (qaTagBean.getFlag() == 0) {
                                List<TagBean> tagBeans = new ArrayList<>();
                                for (QaTagBean.DataBean dataBean : qaTagBean.getData()) {
                                    TagBean tagBean = new TagBean(dataBean.getId(), dataBean.getClassifyName());
                                    tagBeans.add(tagBean);
                                }
                                setFlowLayout(tagBeans);
                            }
                        }
                    }
                });
    }

    /**
     * Pairs a label's id, which goes back to the caller, with its name, which is shown on the
     * chip.
     */
    class TagBean {
        private int id;
        private String name;

        public TagBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //设置流失布局数据
    private void setFlowLayout(List<TagBean> tagBeans) {
            // The "label" extra is split on commas, and each piece is compared as text with the
            // ids of the loaded tags.
            String pickTag = getIntent().getStringExtra("label");
            HashSet<Integer> selectedPos = null;
            if (!TextUtils.isEmpty(pickTag)) {
                selectedPos = new HashSet<>();
                String[] tagArr = pickTag.split(",");
                // Matching is by exact string, so ids not in the loaded list are dropped; label
                // "3,9" with tag ids [9, 4, 3] selects positions {0, 2}.
                for (int i = 0; i < tagBeans.size(); i++) {
                    for (int j = 0; j < tagArr.length; j++) {
                        if (String.valueOf(tagBeans.get(i).getId()).equals(tagArr[j])) {
                            selectedPos.add(i);
                        }
                    }
                }
            }
            // Each chip gets a selector background and a colour state list, so its look follows
            // its checked state without code in onSelected or unSelected.
            final TagAdapter tagAdapter = new TagAdapter<TagBean>(tagBeans) {

                @Override
                public View getView(FlowLayout parent, int position, TagBean tagBean) {
                    TextView tv = (TextView) LayoutInflater.from(mCtx).inflate(R.layout.item_tag_bbs_qa, parent, false);
                    StateListDrawable selector = DrawableUtils.newSelector(R.drawable.radio_back_normal, R.drawable.select_filter_popwin_table_fill_bg);
                    ColorStateList colorStateList = DrawableUtils.createColorStateList(CommonUtil.getColor(R.color.gray_three), CommonUtil.getColor(R.color.white));
                    tv.setBackground(selector);
                    tv.setTextColor(colorStateList);
                    tv.setText(tagBean.getName());
                    // The view's tag holds the label id alongside the shown name.
                    tv.setTag(tagBean.getId());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            };
            // selectedPos is null only when no label was passed; a label that matches nothing
            // still yields an empty set and a count of zero.
            if (selectedPos != null) {
                tagAdapter.setSelectedList(selectedPos);
                setSelectText(selectedPos.size());//刚开始进入时的初始值
            }
            // The layout itself limits selection to three, and the click listener below only
            // explains a refused fourth pick.
            tagFlowlayout.setMaxSelectCount(3);
            tagFlowlayout.setAdapter(tagAdapter);
            tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The message shows only for a tap on an unchecked chip while three are
                    // already chosen; returning false leaves selection to the layout, whose limit
                    // blocks it.
                    if (!((TagView) view).isChecked() && tagFlowlayout.getSelectedList().size() == 3) {
                        noticeError("最多选三个！");
                    }
                    return false;
                }
            });
            //刷新已经选择几个标签的数量
            tagFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Every change to the selection refreshes the count text.
                    setSelectText(selectPosSet.size());
                }
            });
    }

    /**
     * Builds the "selected N" line with N in the theme colour; for num 2 the digit 2 alone is
     * coloured.
     */
    private void setSelectText(int num) {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild("已选择");
        simplifySpanBuild.append(new SpecialTextUnit(String.format("%d", num), CommonUtil.getThemeColor()))
                .append("个").build();
        tv_select_count.setText(simplifySpanBuild.build());
    }
}
