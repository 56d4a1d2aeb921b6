/*
 * Lists the regions of the stored schools so the user can pick one. startCityListSelectActivity
 * packs the display mode and the current names into the intent. onCreate picks the current label,
 * builds rows through getRegions, which groups schools by region code and sorts them by the
 * initials from getSortLetter, and hands them to a SortAdapter. Tapping a row passes its region
 * code on to the search screen and closes this one.
 */
package com.dravadex.norbedex.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.icu.text.Transliterator;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.SortAdapter;
import com.dravadex.norbedex.view.bean.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * The regions of the branch schools stored for this school, by initial letter. Picking one opens
 * SearchBranchSchoolActivity with that region's schools; the current region (or school, when the
 * home header shows schools) is marked.
 */
public class CityListSelectActivity extends BaseActivity {

    /**
     * Intent extra keys; the click handler reuses KEY_PROVINCE_CODE as the extra that carries the
     * picked region's code.
     */
    private static final String KEY_IS_SHOW_PROVINCE = "isShowProvince";
    private static final String KEY_SCHOOL_NAME = "schoolName";
    private static final String KEY_PROVINCE_NAME = "provinceName";
    private static final String KEY_PROVINCE_CODE = "provinceCode";

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager netManager;

    public static void startCityListSelectActivity(Context context, boolean isShowProvince, String schoolName, String provinceName, String provinceCode) {
        Intent intent = new Intent(context, CityListSelectActivity.class);
        intent.putExtra(KEY_IS_SHOW_PROVINCE, isShowProvince);
        intent.putExtra(KEY_SCHOOL_NAME, schoolName);
        intent.putExtra(KEY_PROVINCE_NAME, provinceName);
        intent.putExtra(KEY_PROVINCE_CODE, provinceCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list_select);
        initBaseTitle("选择地区");
        Intent intent = getIntent();
        // With isShowProvince the current label is the province name, otherwise the school name; a
        // missing flag counts as false. The same string is given to the adapter for marking the
        // current row.
        String current = intent.getBooleanExtra(KEY_IS_SHOW_PROVINCE, false)
                ? intent.getStringExtra(KEY_PROVINCE_NAME) : intent.getStringExtra(KEY_SCHOOL_NAME);
        TextView tvCurrent = findViewById(R.id.tv_current_city);
        tvCurrent.setText("当前：" + (CheckUtil.isNotEmpty(current) ? current : ""));

        List<SortModel> regions = getRegions();
        SortAdapter adapter = new SortAdapter(this, regions, current);
        ListView lvCity = findViewById(R.id.lv_city);
        lvCity.setAdapter(adapter);
        // position indexes the adapter's own list; finish removes this picker, so going back from
        // the search screen skips it.
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            Intent search = new Intent(this, SearchBranchSchoolActivity.class);
            search.putExtra(KEY_PROVINCE_CODE, adapter.getData().get(position).getCode());
            startActivity(search);
            finish();
        });
    }

    /**
     * One row per region code of the stored schools, ordered by letter with "#" last.
     */
    private List<SortModel> getRegions() {
        // The LinkedHashMap keeps the first school seen per region code, in the order seen, so a
        // region's name comes from its first school: the province name, or the school name when
        // that is empty. Schools with no region code are left out. Example: codes 110000 (province
        // set), 110000 again, empty, and 310000 (no province, school "East Campus") give two rows,
        // the province name and "East Campus".
        Map<String, String> regionNames = new LinkedHashMap<>();
        for (School school : mDaoSession.getSchoolDao().loadAll()) {
            if (CheckUtil.isNotEmpty(school.getXzqhCode()) && !regionNames.containsKey(school.getXzqhCode())) {
                regionNames.put(school.getXzqhCode(), CheckUtil.isNotEmpty(school.getProvinceName()) ? school.getProvinceName() : school.getSchoolName());
            }
        }
        List<SortModel> regions = new ArrayList<>();
        for (Map.Entry<String, String> region : regionNames.entrySet()) {
            regions.add(new SortModel(region.getValue(), region.getKey(), getSortLetter(region.getValue())));
        }
        // Rows with the same letter sort by name; "#" goes after every letter. For example,
        // letters B, #, A end up as A, B, #.
        Collections.sort(regions, (a, b) -> {
            if (a.getSortLetters().equals(b.getSortLetters())) {
                return a.getName().compareTo(b.getName());
            }
            if ("#".equals(a.getSortLetters())) return 1;
            if ("#".equals(b.getSortLetters())) return -1;
            return a.getSortLetters().compareTo(b.getSortLetters());
        });
        return regions;
    }

    /**
     * The first letter of the name's pinyin, upper case; "#" when it starts with no letter.
     */
    private String getSortLetter(String name) {
        // A null name counts as empty and ends as "#". The transliterator turns Han characters
        // into toneless pinyin, so a name starting with 北 becomes "bei…" and gets "B". A name that
        // starts with a digit or symbol fails the [A-Z] test and also gets "#".
        String latin = name == null ? "" : name.trim();
        try {
            latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(latin);
        } catch (Throwable e) {
            // Without the transliterator only names that start with a Latin letter get one.
        }
        String letter = latin.isEmpty() ? "#" : latin.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
}
