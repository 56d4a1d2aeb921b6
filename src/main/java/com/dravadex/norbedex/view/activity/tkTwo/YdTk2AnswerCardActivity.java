/*
 * Shows the answer-card screen. It inflates the layout, binds the answer-card view with
 * ButterKnife, and then builds a presenter from the injected NetManager, the DaoSession and this
 * activity. The two dependencies come from the app component in createComponent.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.YdTk2AnswerCardActivityPresenter;
import com.dravadex.norbedex.view.widget.tk.YdTkAnswerCardView;

import javax.inject.Inject;

public class YdTk2AnswerCardActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";


    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.yd_tk_answercardview)
    YdTkAnswerCardView yd_tk_answercardview;
    YdTk2AnswerCardActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_answer_card);
        // The unbinder is kept in the inherited field, and binding has to come before initView so
        // the answer-card view field is already set.
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public void initView() {
        // The presenter gets whatever the injected fields hold at this moment, so injection must
        // have run before onCreate reaches here.
        presenter = new YdTk2AnswerCardActivityPresenter(mNetManager, mDaoSession, this);
    }

}
