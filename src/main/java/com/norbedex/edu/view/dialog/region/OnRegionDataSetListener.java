package com.norbedex.edu.view.dialog.region;

import java.util.List;

/**
 * Feeds RegionSelectDialog: each pick returns the next level's list. A null or empty list ends
 * the selection with setOnAreaSelected(null).
 */
public interface OnRegionDataSetListener {
	List<RegionBean> setProvinceList();

	List<RegionBean> setOnProvinceSelected(RegionBean provinceBean);

	List<RegionBean> setOnCitySelected(RegionBean cityBean);

	List<RegionBean> setOnZoneSelected(RegionBean zoneBean);

	void setOnAreaSelected(RegionBean areaBean);
}
