/*
 * Shows and edits the signed-in user's basic profile: name, identity document type and number,
 * sex, education level, region and detailed address. Loading runs as a chain through the
 * presenter. The card-type list fills a code-to-label map, and its callback requests the education
 * list. That callback then requests the profile, so both maps are ready when the profile's codes
 * are turned into labels. Each edit either opens a single-field editor screen and saves the
 * returned value in onActivityResult, or opens a picker and saves on pick. Single fields go
 * through getHttpBasicSave and combined payloads through getHttpBasicPccSave, and a save reply may
 * trigger a profile reload.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.view.dialog.ChoseDialog;
import com.norbedex.edu.view.dialog.region.CityBean;
import com.norbedex.edu.view.dialog.region.OnRegionDataSetListener;
import com.norbedex.edu.view.dialog.region.RegionBean;
import com.norbedex.edu.view.dialog.region.RegionLevel;
import com.norbedex.edu.view.dialog.region.RegionSelectDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.BasicInfoContract;
import com.dravadex.norbedex.view.activity.presenter.BasicInfoPresenter;
import com.dravadex.norbedex.view.bean.BasicInfoBean;
import com.dravadex.norbedex.view.bean.BasicInfoEducationBean;
import com.dravadex.norbedex.view.bean.BasicInfoSaveBean;
import com.dravadex.norbedex.view.bean.CardTypeBean;
import com.dravadex.norbedex.view.widget.CardTypePicker;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BasicInfoActivity extends BaseActivity implements BasicInfoContract.View {
    /**
     * Filled by the app component in createComponent; takeView attaches this activity and
     * onDestroy detaches it.
     */
    @Inject
    public BasicInfoPresenter mpPersenter;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * First user row from the local database; its update flag decides whether the identity number
     * may be edited.
     */
    private UserInfo mUserInfo;
    /**
     * Last profile received in setHttpBasicData. It stays null until then, and while it is null
     * the editor screens open without a prefilled value.
     */
    private  BasicInfoBean mBasicInfoBean;
    @BindView(R.id.basic_name)
    public UserInfoView basicName;
    @BindView(R.id.basic_cardType_layout)
    public UserInfoView basicCardTypeLayout;
    @BindView(R.id.basic_card_number)
    public UserInfoView basicCardNumber;
    @BindView(R.id.basic_gender)
    public UserInfoView basicGender;
    @BindView(R.id.basic_record)
    public UserInfoView basicRecord;
    @BindView(R.id.basic_info_area_detail)
    public UserInfoView basicInfoAreaDetail;
    @BindView(R.id.basic_info_area)
    public UserInfoView basicInfoArea;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    /**
     * Region lists from region.json, shared between the dialog callbacks. The province list is set
     * when provinces are built, cBeans when a province is picked and aBeans when a city is picked,
     * so each level's lookup uses the list stored by the step before it.
     */
    List<CityBean.CitylistBean> citylistBean = null;
    List<CityBean.CitylistBean.CBean> cBeans = null;
    List<CityBean.CitylistBean.CBean.ABean> aBeans = null;
    private RegionSelectDialog regionSelectDialog;
    /**
     * Picked region ids are list positions, so pID and cityID index citylistBean and cBeans
     * directly.
     */
    private int pID;
    /**
     * Names picked at each level; setOnAreaSelected sends these stored names rather than its own
     * argument.
     */
    private String mProvince;
    private String mCity;
    private String mZone;
    private int cityID;
    private int zoneID;
    private int areaID;
    private List<RegionBean> provinceBeans;
    /**
     * Card-type labels in server order for the picker, plus a map from type code to label that is
     * used both for display and for reverse lookup.
     */
    private List<String> cardTypeData = new ArrayList<>();
    private Map<String, String> stringMap = new HashMap<>();

    /**
     * The same pair for education levels: labels for the picker and a code-to-label map.
     */
    private List<String> edData = new ArrayList<>();
    private Map<String, String> edMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_info;
    }

    @Override
    protected void initViewsAndData() {
        // The view is attached before the first presenter request below is started.
        mpPersenter.takeView(this);
        initTitle();
        // Takes the first stored user; get(0) throws IndexOutOfBoundsException if the table is
        // empty.
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        // Starts the load chain: card types first, then education levels from
        // getCardTypeDialogData, then the profile from setHttpEducationData.
        mpPersenter.httpCardTypeDialogData();
        addListener();
    }
    /**
     * throttleFirst passes the first click and drops further clicks for 500 ms, so a double tap
     * opens only one dialog or screen.
     */
    private void addListener() {
        // 解决控件抖动
        RxView.clicks(basicName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                basicName();
            }
        });
        RxView.clicks(basicCardTypeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showCardTypeDialog(cardTypeData,stringMap,"选择证件类型");
            }
        });
        RxView.clicks(basicCardNumber).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The identity number opens for editing only when a user row exists and its update
                // flag is true; otherwise a toast is shown instead.
                if (CheckUtil.isNotEmpty(mUserInfo) && mUserInfo.getUpdateInfo()) {
                    basicCardNumber();
                }else {
                    YDToastUtil.showToast(BasicInfoActivity.this, R.string.identity_bound);
                }
            }
        });
        RxView.clicks(basicGender).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onGenderDialog();
            }
        });
        RxView.clicks(basicRecord).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showRecordDialog(edData);
            }
        });
        RxView.clicks(basicInfoArea).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelectDialog(basicInfoArea);
            }
        });
        RxView.clicks(basicInfoAreaDetail).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                basicInfoAreaDetail();
            }
        });
    }
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base class teardown has run.
        mpPersenter.dropView();
    }


    private void initTitle() {
        ydcustomnavigationview.initTitle("基本信息");

    }

    //跳转修改姓名
    void basicName() {
        // Request code 0 routes the edited value back to the name branch of onActivityResult; the
        // current name is passed as data only once a profile has loaded.
        Postcard arouter = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        if (CheckUtil.isNotEmpty(mBasicInfoBean))
        arouter.withString("data",mBasicInfoBean.getName());
        arouter.withString("title",getString(R.string.basic_name));
        arouter.navigation(this,0);
    }

    //跳转证件号码
    void basicCardNumber() {
        // Request code 1 returns the edited value to the identity-number branch of
        // onActivityResult.
        Postcard arouter = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        if (CheckUtil.isNotEmpty(mBasicInfoBean))
        arouter.withString("data",mBasicInfoBean.getIdentityId());
        arouter.withString("title",getString(R.string.per_info_tv_document_code));

        arouter.navigation(this,1);
    }
    //跳转详情地址
    void basicInfoAreaDetail() {
        // Request code 2 returns the edited value to the address-detail branch of
        // onActivityResult.
        Postcard arouter = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        if (CheckUtil.isNotEmpty(mBasicInfoBean))
            arouter.withString("data",mBasicInfoBean.getAddressDetail());
        arouter.withString("title","详情地址");

        arouter.navigation(this,2);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null result intent, as Android delivers when the editor is closed with back, skips
        // both the save and the super call; resultCode is not checked.
        if (data == null) return;
        switch (requestCode) {
            // 姓名修改
            case 0:
                String basicName = data.getStringExtra("data");
                mpPersenter.getHttpBasicSave("name",basicName);
                break;
            //证件号码修改
            case 1:
                String identityId = data.getStringExtra("data");
                // The identity number is saved together with the type code found from the label
                // currently shown, since this save call carries both; a missing value is sent as
                // an empty string.
                JsonObject  jsonObject = BasicBean.newInstance(YunApplation.context);
                jsonObject.addProperty("token", Setting.getInstance().getToken());
                jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
                jsonObject.addProperty("identityId", CheckUtil.isNotEmpty(identityId)?identityId:"");
                jsonObject.addProperty("identityTypeCode", CheckUtil.isNotEmpty(getCode())?getCode():"");
                mpPersenter.getHttpBasicPccSave(jsonObject);
                break;
            case 2:
                String basicAreaDetail = data.getStringExtra("data");
                mpPersenter.getHttpBasicSave("addressDetail",basicAreaDetail);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reverse lookup of the displayed card-type label in stringMap. It returns the matching code,
     * the last matching code if labels repeat, or null if none match. Example: with {"01": "A"}
     * and the row showing "A", it returns "01".
     */
    private String getCode() {
        String key = null;
        for (Map.Entry<String,String> entry : stringMap.entrySet()) {
            if (basicCardTypeLayout.getText().toString().equals(entry.getValue())){
                key =  entry.getKey();
            }
        }
       return key;
    }
    /**
     * 选择证件类型
     *
     * @param data  list
     * @param title 标题
     */
    private void showCardTypeDialog(List<String> data, Map<String,String> stringMap, String title) {
        // With no card types loaded, only a toast is shown.
        if (CheckUtil.isEmpty(data)){
            YDToastUtil.show("暂无数据");
            return;
        }
        CardTypePicker picker = new CardTypePicker(this, data, 2);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // A pick sends one combined save for each code whose label equals the picked item,
                // pairing it with the identity number currently displayed. An empty map or an
                // empty item sends nothing.
                if (stringMap.size() != 0 && !item.equals("")) {
                    for (String entry : stringMap.keySet()) {
                        if (TextUtils.equals(stringMap.get(entry), item)) {
                            JsonObject  jsonObject = BasicBean.newInstance(YunApplation.context);
                            jsonObject.addProperty("token", Setting.getInstance().getToken());
                            jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
                            String cardNumberStr = basicCardNumber.getText().toString();
                            jsonObject.addProperty("identityId", CheckUtil.isNotEmpty(cardNumberStr)?cardNumberStr:"");
                            jsonObject.addProperty("identityTypeCode", CheckUtil.isNotEmpty(entry)?entry:"");
                            mpPersenter.getHttpBasicPccSave(jsonObject);
                        }
                    }
                }
            }
        });
        picker.show();
        picker.setTitleText(title);
    }

    /**
     * Shows the label for code key, or an empty string when the code is absent; key must be
     * non-null since equals is called on it. Example: key "02" with {"02": "B"} shows "B".
     */
    private void setText(String key, Map<String,String> stringMap,UserInfoView view) {
        String name ="";
        for (Map.Entry<String,String> entry : stringMap.entrySet()) {
            if (key.equals(entry.getKey())){
                name =  entry.getValue();
            }
        }
        view.setText(name);
    }
    private void showRecordDialog(final List<String> membershipData) {
        if (CheckUtil.isEmpty(membershipData)){
            YDToastUtil.show("暂无数据");
            return;
        }
        CardTypePicker picker = new CardTypePicker(BasicInfoActivity.this, membershipData, 2);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (edMap.size() != 0 && !item.equals("")) {
                    // Picking the level that is already shown sends no request.
                    if (TextUtils.equals(item,basicRecord.getText().toString())){
                        return;
                    }
                    // Sends educationCode with each code whose label matches the pick.
                    for (String entry : edMap.keySet()) {
                        if (TextUtils.equals(edMap.get(entry), item)) {
                            mpPersenter.getHttpBasicSave("educationCode",entry);
                        }
                    }
                }
            }
        });
        picker.show();
        picker.setTitleText("学历");
    }

    private void onGenderDialog() {
        // Maps the two dialog button ids to the sex values sent to the server; any other id does
        // nothing.
        ChoseDialog.OnItemClickListener onItemClickListener = (chose1Dialog, id) -> {
            if (id == R.id.userInfo_chose_picture_btn) {
                mpPersenter.getHttpBasicSave("sex","FEMALE");
            } else if (id == R.id.userInfo_take_photo_btn) {
                mpPersenter.getHttpBasicSave("sex","MALE");
            }
        };
        ChoseDialog choseDialog = new ChoseDialog(this, onItemClickListener);
        choseDialog.setItem1Text("男");
        choseDialog.setItem2Text("女");
        choseDialog.showAllItem();
        choseDialog.show();
    }

    @Override
    public void getCardTypeDialogData(CardTypeBean response) {
        cardTypeData.clear();
        stringMap.clear();
        // A null response leaves both lists empty but still moves on to the education request.
        // Flag 0 with empty data shows the server message, and any other flag shows a
        // network-error toast.
        if (response != null ) {
            if (response.getFlag() == 0){
                if (!CheckUtil.isEmpty(response.getData())) {
                    List<CardTypeBean.DataBean> data = response.getData();
                    if (!CheckUtil.isEmpty(data)) {
                        for (CardTypeBean.DataBean item : data) {
                            cardTypeData.add(item.getItemValue());
                            stringMap.put(item.getItemCode(), item.getItemValue());
                        }
                    }
                }else {
                    YDToastUtil.show( response.getMsg());
                }
            }else {
                YDToastUtil.show( "网络错误");
            }
        }
        // Reached on every path, so the chain always continues to education data and then to the
        // profile.
        mpPersenter.getHttpEducationData();

    }

    @Override
    public void setHttpBasicData(Response<String> response) {
        // The profile is parsed from the raw body. A null parse result is ignored, and a nonzero
        // flag shows the server message.
        GartaroApiResult<BasicInfoBean>  result = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<BasicInfoBean>>(){});
        if (CheckUtil.isNotEmpty(result)){
            if (result.getFlag() == 0){
                mBasicInfoBean = result.getData();
                basicName.setText(mBasicInfoBean.getName());
                basicInfoAreaDetail.setText(mBasicInfoBean.getAddressDetail());
                // Card type and education codes are turned into labels through the maps loaded
                // earlier in the chain; if a map is still empty, the row shows an empty string.
                setText(mBasicInfoBean.getIdentityTypeCode(),stringMap,basicCardTypeLayout);
                basicCardNumber.setText(mBasicInfoBean.getIdentityId());
                // getSex must be non-null; a value other than MALE or FEMALE leaves the gender row
                // unchanged.
                if (mBasicInfoBean.getSex().equals("MALE")){
                    basicGender.setText("男");
                }else if (mBasicInfoBean.getSex().equals("FEMALE")){
                    basicGender.setText("女");
                }
                setText(mBasicInfoBean.getEducationCode(),edMap,basicRecord);
                // The placeholder is shown only when province, city and county are all empty.
                // Otherwise the three are joined with no separator, so "P", "C" and "Z" give
                // "PCZ".
                if (CheckUtil.isEmpty(mBasicInfoBean.getProvince()) && CheckUtil.isEmpty(mBasicInfoBean.getCity()) && CheckUtil.isEmpty(mBasicInfoBean.getCounty())){
                    basicInfoArea.setText("请选择");
                }else {
                    basicInfoArea.setText(mBasicInfoBean.getProvince()+mBasicInfoBean.getCity()+mBasicInfoBean.getCounty());
                }

            }else {
                YDToastUtil.show(result.getMsg());
            }
        }
    }

    @Override
    public void setHttpBasicSave(Response<String> response) {
        GartaroApiResult<BasicInfoSaveBean>  result = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<BasicInfoSaveBean>>(){});
        if (CheckUtil.isNotEmpty(result)){
            // Outer flag 0 with inner flag 0 only shows the returned message, while a nonzero
            // inner flag reloads the profile. A null parse or a nonzero outer flag does nothing.
            if (result.getFlag() == 0){
                BasicInfoSaveBean data = result.getData();
                if (data.getFlag() == 0){
                    YDToastUtil.show(data.getMessage());
                }else {
                    mpPersenter.getHttpBasicData();
                }
            }
        }
    }

    @Override
    public void setHttpEducationData(Response<String> response) {
        // Both lists are cleared first so repeated loads do not duplicate entries; a failed parse
        // or a nonzero flag leaves them empty.
        edData.clear();
        edMap.clear();
        GartaroApiListResult<BasicInfoEducationBean>  result = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiListResult<BasicInfoEducationBean>>(){});
        if (CheckUtil.isNotEmpty(result)){
            if (result.getFlag() == 0){
                List<BasicInfoEducationBean> data = result.getData();
                if (CheckUtil.isNotEmpty(data)){
                    for (BasicInfoEducationBean item : data) {
                        edData.add(item.getValue());
                        edMap.put(item.getKey(),item.getValue());
                    }
                }
            }
        }
        // The profile is requested only after both maps are filled, so its codes can be shown as
        // labels.
        mpPersenter.getHttpBasicData();

    }

    /**
     * Reads an asset file as one string. Lines are appended without their line breaks, and on
     * IOException the text read so far, possibly empty, is returned.
     */
    public String getJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
    private void setSelectDialog(UserInfoView basicInfoArea) {
        // region.json is read and parsed on each click, and a new dialog replaces the previous
        // one.
        String province = getJson("region.json");
        CityBean cityBean = JsonUtil.json2Bean(province,new TypeToken<CityBean>(){});
        regionSelectDialog = new RegionSelectDialog(this, RegionLevel.LEVEL_FOUR);
        regionSelectDialog.setOnRegionDataSetListenr(new OnRegionDataSetListener() {
            @Override
            public List<RegionBean> setProvinceList() {
                // Each province gets its position in the list as its id, so the third province
                // gets id 2, which setOnProvinceSelected then uses to index citylistBean.
                citylistBean = cityBean.getCitylist();
                provinceBeans = new ArrayList<>();
                int index = 0;
                for (CityBean.CitylistBean item : citylistBean) {
                    RegionBean regionBean = new RegionBean(index, item.getP());
                    provinceBeans.add(regionBean);
                    index ++;
                }
                return provinceBeans;
            }
            @Override
            public List<RegionBean> setOnProvinceSelected(RegionBean data) {
                mProvince = data.getName();
                pID = data.getId();
                List<RegionBean> cityBeans = new ArrayList<>();
                if (!cityBeans.isEmpty()) {
                    cityBeans.clear();
                }
                if (CheckUtil.isNotEmpty(citylistBean) && citylistBean.size() > 0) {
                    // pID is the position assigned in setProvinceList, so it indexes the same
                    // list.
                    cBeans = citylistBean.get(pID).getC();
                    if (CheckUtil.isNotEmpty(cBeans) && cBeans.size() > 0) {
                        int index = 0;
                        for (CityBean.CitylistBean.CBean bean : cBeans) {
                            RegionBean regionBean = new RegionBean(index, bean.getN());
                            cityBeans.add(regionBean);
                            index++;
                        }
                    }
                }
                return cityBeans;
            }

            @Override
            public List<RegionBean> setOnCitySelected(RegionBean data) {
                mCity = data.getName();
                cityID = data.getId();
                List<RegionBean> zoneBeans = new ArrayList<>();
                if (!zoneBeans.isEmpty()) {
                    zoneBeans.clear();
                }
                if (CheckUtil.isNotEmpty(cBeans) && cBeans.size() > 0) {
                    // Uses the cBeans stored by the last province pick; cityID is a position in
                    // that list.
                    aBeans = cBeans.get(cityID).getA();
                    if (CheckUtil.isNotEmpty(aBeans) && aBeans.size() > 0) {
                        int index = 0;
                        for (CityBean.CitylistBean.CBean.ABean bean : aBeans) {
                            RegionBean regionBean = new RegionBean(index, bean.getS());
                            zoneBeans.add(regionBean);
                            index++;
                        }
                    }
                }
                return zoneBeans;
            }

            @Override
            public List<RegionBean> setOnZoneSelected(RegionBean data) {
                mZone = data.getName();
                zoneID = data.getId();
                // Only the name and id are stored here; the save is sent from setOnAreaSelected.
                return null;
            }

            @Override
            public void setOnAreaSelected(RegionBean data) {
                // Saves province, city and county together, using the names stored by the earlier
                // callbacks; any level not yet picked is sent as an empty string.
                JsonObject  jsonObject = BasicBean.newInstance(YunApplation.context);
                jsonObject.addProperty("token", Setting.getInstance().getToken());
                jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
                jsonObject.addProperty("province", CheckUtil.isNotEmpty(mProvince)?mProvince:"");
                jsonObject.addProperty("city", CheckUtil.isNotEmpty(mCity)?mCity:"");
                jsonObject.addProperty("county", CheckUtil.isNotEmpty(mZone)?mZone:"");
                mpPersenter.getHttpBasicPccSave(jsonObject);
            }
        });
        regionSelectDialog.showDialog();
    }

}
