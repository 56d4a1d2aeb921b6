/*
 * Shows one message passed in as JSON through the intent: its title in the header and the
 * navigation bar, its HTML body in an X5WebView, and its formatted creation time. A right-side
 * text button in the navigation bar sends a delete request for the message and closes the screen
 * when the server reports success. onDestroy tears the web view down before the base class
 * finishes.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.data.MineSettingHelper;
import com.norbedex.edu.net.response.bean.MsgBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

import java.util.Date;

public class MsgDetailActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";

    /**
     * Intent extra key whose value must be a JSON string of MsgBean.DataBean.
     */
    public static final String KEY_MYMSG = "KEY_MYMSG";

    @BindView(R.id.msg_detail_time)
    TextView time;
    @BindView(R.id.msg_detail_title)
    TextView title;
    @BindView(R.id.msg_detail_content)
    X5WebView content;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    private MsgBean.DataBean dataBean;

    private void initTitleBar() {

        ydcustomnavigationview.showRightView().initRightText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is nothing to delete when the intent JSON was missing or failed to parse.
                if (dataBean == null) {
                    return;
                }

                MineSettingHelper.deleteMsg(MsgDetailActivity.this, dataBean.getId(), code -> {

                    // Result code 0 means success; any other code shows an error notice and keeps
                    // the screen open.
                    if (code == 0) {

                        MsgDetailActivity.this.finish();
                    } else {

                        MsgDetailActivity.this.noticeError("网络错误");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        butterKnifeUnBinder = ButterKnife.bind(this);

        // initData runs before initView because initView reads dataBean; the delete handler reads
        // it only at click time.
        initTitleBar();

        initData();

        initView();
    }

    private void initData() {

        String myMsg = getIntent().getStringExtra(KEY_MYMSG);

        dataBean = JsonUtil.json2Bean(myMsg, MsgBean.DataBean.class);
    }

    private void initView() {

        if (dataBean == null) {
            return;
        }

        title.setText(dataBean.getTitle());

        ydcustomnavigationview.initTitle(dataBean.getTitle());

        // Zoom and the wide viewport are turned off, so the HTML is laid out to the view's width
        // without pinch zoom.
        content.getSettings().setSupportZoom(false);

        content.getSettings().setUseWideViewPort(false);

        try {

            // The body is loaded as UTF-8 HTML against a fixed base URL, which relative links and
            // resources in the content resolve against.
            content.loadDataWithBaseURL("https://www.baidu.com", dataBean.getContent(), "text/html", "utf-8", null);
        } catch (Exception e) {
        }

        //格式化时间
        Date date = DateUtil.getDate(dataBean.getCreateTime());

        // An unparseable creation time leaves the time view unchanged.
        if (date != null) {
            time.setText(DateUtil.getString(date, DateUtil.FORMATOR_HM));
        }
    }

    @Override
    protected void onDestroy() {

        try {

            if (content != null) {

                content.stopLoading();
                content.removeAllViewsInLayout();
                content.removeAllViews();
                content.setWebViewClient(null);
                content.destroy();
                content = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // super.onDestroy sits in finally so base-class teardown still runs when web view
            // cleanup throws.
            super.onDestroy();
        }
    }
}
