/*
 * Shows the user's orders in four sliding tabs, each a MyNewOrderFragment filtered by a payment
 * status. initViewsAndData sets the title, adds the fragments and passes them with matching titles
 * to the tab container. createComponent injects NetManager and DaoSession from the application's
 * component.
 */
package com.dravadex.norbedex.view.activity.mine;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyNewOrderFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyNewOrderActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";


    @Inject
    public NetManager mNetManager;

    @Inject
    public DaoSession mDaoSession;

    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;


    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.my_order));
        // An empty status pairs with the order_all title. PAY_SUCCESS, PAY_NON and PAY_CANCLE pair
        // with the finished, unfinished and failure titles, because fragments and titles match up
        // by index.
        tabFragments.add(MyNewOrderFragment.newInstance(""));
        tabFragments.add(MyNewOrderFragment.newInstance("PAY_SUCCESS"));
        tabFragments.add(MyNewOrderFragment.newInstance("PAY_NON"));
        tabFragments.add(MyNewOrderFragment.newInstance("PAY_CANCLE"));

        // PAY_NON 未支付  PAY_CANCLE支付取消   PAY_SUCCESS 已支付
        String[] mTitles = {
                getString(com.dravadex.norbedex.R.string.order_all),
                getString(com.dravadex.norbedex.R.string.order_finished),
                getString(com.dravadex.norbedex.R.string.order_unfinished),
                getString(com.dravadex.norbedex.R.string.order_failure)};
        ydslidingtabcontainerview.initData(getSupportFragmentManager(), mTitles, tabFragments);
    }

    /**
     * Created along with the activity and appended to in initViewsAndData, so its four entries
     * exist only after that call.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();


    @Override
    protected void createComponent() {
        // Casts the application to YunApplation to reach its component, so the app must run under
        // that Application class.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return com.dravadex.norbedex.R.layout.activity_my_order_new;
    }
}
