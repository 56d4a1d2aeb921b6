/*
 * Lets the user find a school by typing its domain, picking a suggestion or choosing tourist
 * login, and hands the chosen domain to the hosting SchoolScanLoginActivity through
 * toSearchSchool. Typing four or more characters asks the activity to search. The activity's
 * result comes back through fillSearchCompanyByDomainData, which fills the suggestion list. The
 * fragment must be hosted by SchoolScanLoginActivity, because initView casts its activity to that
 * type and every action calls into it. initView has to run before any other method, since it binds
 * the views and creates the adapter they use.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.net.response.bean.SearchCompanyByDomainBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.adapter.SchoolLoginQueryAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YDSchoolLoginView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolLoginFragment extends BaseFragment {

    static String YDHXSTRING = "Example Corp";

    @BindView(R.id.yd_schoolloginview_login)
    YDSchoolLoginView yd_schoolloginview_login;

    /**
     * Set in initView; every callback goes through it, so none of them may fire before initView
     * runs.
     */
    SchoolScanLoginActivity activity;

    /**
     * Passes no arguments; all setup happens in initView.
     */
    public static SchoolLoginFragment newInstance() {
        SchoolLoginFragment newFragment = new SchoolLoginFragment();


        return newFragment;
    }

    @BindView(R.id.user_yd_school_query_tv)
    EditText user_yd_school_query_tv;

    @BindView(R.id.login_school_content_delete)
    ImageView login_school_content_delete;

    @BindView(R.id.rv_login_school_query)
    RecyclerView rv_login_school_query;

    SchoolLoginQueryAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_school_login);
        // Binding must follow setContentView, because the views are looked up in mContentView.
        ButterKnife.bind(this, mContentView);
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity = (SchoolScanLoginActivity) getActivity();
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        rv_login_school_query.setLayoutManager(layoutManager);
        rv_login_school_query.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new SchoolLoginQueryAdapter(activity);
        rv_login_school_query.setAdapter(adapter);
        // The activity's audit status is passed to the login view before its listener is set.
        yd_schoolloginview_login.initTourist(activity.getAuditStatusVis());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the fragment's adapter field, not the adapter parameter;
                // both refer to the adapter set above.
                SearchCompanyByDomainBean item = SchoolLoginFragment.this.adapter.getItem(position);
                String domain = item.getDomain();
                queryDomain(domain);
            }
        });

        // Submit sends whatever the field holds, with no four-character minimum, unlike the typed
        // search below.
        yd_schoolloginview_login.initViewByType(2, new YDSchoolLoginView.OnYdSchoolLoginViewListener() {
            @Override
            public void onTouristsLogin() {
                String TOURISTS_LOGIN_URL = BaseCommon.TOURISTSLOGIN_URL;
                queryDomain(TOURISTS_LOGIN_URL);
            }

            @Override
            public void toLoginPage() {
                activity.toLoginPage(true);
            }

            @Override
            public void onSubmitClick() {
                String editTextString = StringUtils.getEditTextText(user_yd_school_query_tv);

                queryDomain(editTextString);
            }
        });

        user_yd_school_query_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editTextString = StringUtils.getEditTextText(user_yd_school_query_tv);
                // The clear icon shows only while the field has text, so emptying the field hides
                // it again.
                login_school_content_delete.setVisibility(editTextString.length() == 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editTextString = StringUtils.getEditTextText(user_yd_school_query_tv);

                // Example: typing "abcd" sends a search on the fourth character and sets "abcd" as
                // the adapter's keyword; deleting back to "abc" hides the list. INVISIBLE keeps
                // the list's space in the layout while it is hidden.
                if (editTextString.length() >= 4) {
                    adapter.setKeyWord(editTextString);
                    activity.searchCompanyByDomain(editTextString);
                } else {
                    rv_login_school_query.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    private void queryDomain(String domain) {
        activity.toSearchSchool(domain);
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    /**
     * Only a non-empty result, arriving while the field still holds four or more characters,
     * replaces the list and makes it visible. Otherwise the list and its visibility stay as they were.
     */
    public void fillSearchCompanyByDomainData(List<SearchCompanyByDomainBean> data) {
        if (CheckUtil.isNotEmpty(data) && StringUtils.getEditTextText(user_yd_school_query_tv).length() >= 4) {
            adapter.setNewData(data);
            rv_login_school_query.setVisibility(View.VISIBLE);
        }
    }


    private boolean isContainChinese(String str) {
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find())
            return true;
        else
            return false;
    }

    @OnClick({R.id.li_scan, R.id.login_school_content_delete})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_school_content_delete:
                // Clearing the field runs the text watcher, which hides both the clear icon and
                // the list because the new length is 0.
                user_yd_school_query_tv.setText("");
                break;
            case R.id.li_scan:
                // In this fragment the scan row only hides the keyboard.
                activity.hideKeyboard();
                break;
        }

    }


}
