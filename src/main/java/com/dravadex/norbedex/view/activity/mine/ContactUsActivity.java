package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norbedex.edu.util.WXShareUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

/**
 * 联系我们：the school's contacts from the settings screen (the ContactUsBean it passes as JSON
 * under KEY_PARAME_BUNDLE_CONTACTUSBEAN). Only the contacts the school gives are shown; tapping
 * the phone opens the dialer, tapping any other copies it.
 */
public class ContactUsActivity extends BaseActivity {

    public static final String KEY_CONTACT_US_BEAN = "KEY_PARAME_BUNDLE_CONTACTUSBEAN";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initViewsAndData() {
        YDCustomNavigationView navigationView = findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview);
        navigationView.initTitle("联系我们").initLeftViewListener(v -> finish());
        ContactUsBean bean = JsonUtil.json2Bean(getIntent().getStringExtra(KEY_CONTACT_US_BEAN), ContactUsBean.class);
        if (CheckUtil.isEmpty(bean)) {
            bean = new ContactUsBean();
        }
        final String phone = bean.getPhone();
        initRow(R.id.uiv_contact_phone, "客服电话", phone, v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        });
        initRow(R.id.uiv_contact_wx, "微信", bean.getWX(), null);
        initRow(R.id.uiv_contact_qq, "QQ", bean.getQQ(), null);
        initRow(R.id.uiv_contact_weibo, "微博", bean.getWeiBo(), null);
    }

    /**
     * A row without a value stays hidden. Without its own action a tap copies the value.
     */
    private void initRow(int id, String title, final String value, View.OnClickListener listener) {
        UserInfoView row = findViewById(id);
        if (CheckUtil.isEmpty(value)) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        row.setTitle(title);
        row.setText(value);
        row.setOnClickListener(listener != null ? listener : v -> WXShareUtil.copyToShearPlate(this, value));
    }
}
