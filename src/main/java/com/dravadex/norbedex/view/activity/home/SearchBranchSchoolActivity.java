/*
 * Screen that lets the user pick a branch school by typing into an autocomplete box. onCreate
 * loads every School row through the injected DaoSession and keeps the rows matching the
 * provinceCode intent extra, or all of them when the extra is absent or empty. It then feeds that
 * list to a filter adapter. Picking a suggestion fills the box, posts a ChangeBranchSchoolEvent
 * carrying that school on the default EventBus, and closes the screen. The injection in
 * createComponent must have happened before getData runs, or mDaoSession is null.
 */
package com.dravadex.norbedex.view.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.ChangeBranchSchoolEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.SearchBranchSchoolFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SearchBranchSchoolActivity extends BaseActivity {

    static String YDHXSTRING="Example Co.";

    @BindView(R.id.activity_yd_search_branch_school_atv)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.activity_yd_search_branch_school_clear_iv)
    ImageView clearSearchContent;

    @Inject
    DaoSession mDaoSession;

    /**
     * Holds the full, unfiltered table from the last getData call; only the filtered copy reaches
     * the adapter.
     */
    List<School> schoolList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_branch_school);
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
        ButterKnife.bind(this);

        SearchBranchSchoolFilterAdapter adapter = new SearchBranchSchoolFilterAdapter(this);
        adapter.transforData(getData());
        autoCompleteTextView.setAdapter(adapter);
        // Moves the dropdown 20 dp below the text box, converted to pixels for this device.
        autoCompleteTextView.setDropDownVerticalOffset(CommonUtil.dip2px(this,20));
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The school is read from the adapter's own item list at the clicked position, not
                // from schoolList or the list returned by getData.
                autoCompleteTextView.setText(adapter.getMItems().get(position).getSchoolName());
                // The event is posted before the screen closes, so subscribers get the chosen
                // School while this activity is still finishing.
                EventBus.getDefault().post(new ChangeBranchSchoolEvent(adapter.getMItems().get(position)));
                onBackPressed();
                Logger.d("setOnItemClickListener:position"+position);
            }
        });
        // Keeps the soft keyboard shown on entry so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private List<School> getData(){
        // loadAll reads the whole School table; the filtering below happens in memory.
        schoolList = mDaoSession.getSchoolDao().loadAll();
        List<School> sList = new ArrayList<>();
        // Example: with the extra "A1", only schools whose XzqhCode equals "A1" exactly are kept;
        // with a null or empty extra, every row is kept.
        String provinceCode = getIntent().getStringExtra("provinceCode");
        if (TextUtils.isEmpty(provinceCode)) {
            //如果进来为空，所有的分校 代理商都能显示
            for (School mQuery: schoolList) {
                sList.add(mQuery);
            }
        } else {
            //如果进来携带数据，只有对应的市区 下的分校能显示
            for (School mQuery: schoolList) {
                // equals is called on the non-empty provinceCode, so a school with a null XzqhCode
                // is skipped instead of throwing.
                if (provinceCode.equals(mQuery.getXzqhCode())) {
                    sList.add(mQuery);
                }
            }
        }
        return sList;
    }

    @OnClick({R.id.activity_yd_search_branch_school_clear_iv, R.id.activity_search_branch_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_yd_search_branch_school_clear_iv:
                // Only empties the text; the adapter's data is not reloaded.
                autoCompleteTextView.setText("");
                break;
            case R.id.activity_search_branch_cancel:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void createComponent() {
        // Fills mDaoSession from the application-wide component.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
}
