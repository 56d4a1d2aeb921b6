/*
 * Loads a region tree from the region.json asset and feeds it to a three-level RegionSelectDialog,
 * which asks for each level's list through listener callbacks. The callbacks share state in
 * fields: the province list stores citylistBean, a province choice stores cBeans, and a city
 * choice stores aBeans. They therefore depend on being called in that order. Each RegionBean id is
 * the item's position in its list, which is how a later callback finds the chosen entry. The final
 * names are joined into one string and passed to the caller's Callback.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo;

import android.app.Activity;
import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;
import com.norbedex.edu.helper.Callback;
import com.norbedex.edu.view.dialog.region.CityBean;
import com.norbedex.edu.view.dialog.region.OnRegionDataSetListener;
import com.norbedex.edu.view.dialog.region.RegionBean;
import com.norbedex.edu.view.dialog.region.RegionLevel;
import com.norbedex.edu.view.dialog.region.RegionSelectDialog;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LocalRegionSelectDialog {
	static String YDHXSTRING ="示例机构";
	//地区
	private List<CityBean.CitylistBean> citylistBean = null;
	private List<CityBean.CitylistBean.CBean> cBeans = null;
	private List<CityBean.CitylistBean.CBean.ABean> aBeans = null;

	private RegionSelectDialog regionSelectDialog;
	private List<RegionBean> provinceBeans;
	private String mProvince;
	private String mCity;
	private String mArea;
	private String mZone;
	private int areaID;
	private int cityID;
	private int pID;
	private int zoneID;
	private final Activity activity;
	private final CityBean cityBean;

	public LocalRegionSelectDialog(Activity activity) {
		this.activity = activity;
		// The file is parsed once in the constructor, so every show call reuses the same data.
		String json = getJson(activity,"region.json");//获取assets目录下的json文件数据
		cityBean = JsonUtil.json2Bean(json,new TypeToken<CityBean>(){});
	}

	public void show(final Callback callback){
		regionSelectDialog = new RegionSelectDialog(activity, RegionLevel.LEVEL_THREE);
		regionSelectDialog.setOnRegionDataSetListenr(new OnRegionDataSetListener() {
			@Override
			public List<RegionBean> setProvinceList() {
				citylistBean = cityBean.getCitylist();
				provinceBeans = new ArrayList<>();
				// Ids count from 0 in list order, so each id equals the entry's index in
				// citylistBean.
				int index = 0;
				for (CityBean.CitylistBean bean : citylistBean){
					RegionBean provinceBean = new RegionBean(index,bean.getP());
					provinceBeans.add(provinceBean);
					index++;
				}

				return provinceBeans;
			}

			@Override
			public List<RegionBean> setOnProvinceSelected(RegionBean RegionBean) {
				mProvince = RegionBean.getName();
				pID = RegionBean.getId();
				List<RegionBean> cityBeans = new ArrayList<>();
				int index = 0;
				if (!cityBeans.isEmpty()){
					cityBeans.clear();
				}
				if (CheckUtil.isNotEmpty(citylistBean)){
					if (citylistBean.size()>0){
						// pID is a position in citylistBean, and the cBeans stored here are what
						// setOnCitySelected reads next.
						cBeans = citylistBean.get(pID).getC();
						if (CheckUtil.isNotEmpty(cBeans)){
							if (cBeans.size()>0){
								for (CityBean.CitylistBean.CBean bean:cBeans){
									RegionBean cityBean = new RegionBean(index,bean.getN());
									cityBeans.add(cityBean);
									index++;
								}
							}
						}
					}
				}

				return cityBeans;
			}

			@Override
			public List<RegionBean> setOnCitySelected(RegionBean RegionBean) {
				mCity = RegionBean.getName();
				cityID = RegionBean.getId();
				List<RegionBean> zoneBeans = new ArrayList<>();
				int index = 0;
				if (!zoneBeans.isEmpty()){
					zoneBeans.clear();
				}
				if (CheckUtil.isNotEmpty(cBeans)){
					if(cBeans.size()>0){
						// This is the same pattern one level down: cityID is a position in the
						// cBeans left by the last province choice.
						aBeans = cBeans.get(cityID).getA();
						if (CheckUtil.isNotEmpty(aBeans)){
							if (aBeans.size()>0){
								for (CityBean.CitylistBean.CBean.ABean bean:aBeans){
									RegionBean zoneBean = new RegionBean(index,bean.getS());
									zoneBeans.add(zoneBean);
									index++;
								}
							}
						}
					}
				}


				return zoneBeans;
			}

			@Override
			public List<RegionBean> setOnZoneSelected(RegionBean RegionBean) {
				mZone = RegionBean.getName();
				zoneID = RegionBean.getId();
				// This only records the choice; the zone name is read later when the result string
				// is built.
				return null;
			}

			// Builds the result from the stored names. A present province adds "name_", and a
			// missing one adds "&". The city gets a trailing "_" only when a zone is set, and a
			// missing city adds "&". The zone is appended as is. For example, province A, city B
			// and zone C give "A_B_C", while A and B alone give "A_B". The RegionBean argument is
			// not read.
			@Override
			public void setOnAreaSelected(RegionBean RegionBean) {
				//数据返回
				String info = (CheckUtil.isNotEmpty(mProvince)?mProvince+"_":"&")
						+ (CheckUtil.isNotEmpty(mCity)?(CheckUtil.isNotEmpty(mZone)?mCity+"_":mCity):"&")
				        + (CheckUtil.isNotEmpty(mZone)?mZone:"");

				// With a null callback, the built string is simply dropped.
				if (callback!=null){
					callback.onResult(info);
				}
			}
		});
		regionSelectDialog.showDialog();
	}

	/**
	 * 通过assets获取本地json文件
	 */
	private String getJson(Activity context, String fileName) {
		// Lines are appended without separators. On IOException the trace is printed and the text
		// read so far, possibly empty, is returned.
		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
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
}
