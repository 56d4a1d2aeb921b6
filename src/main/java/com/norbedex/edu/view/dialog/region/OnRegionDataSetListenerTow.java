package com.norbedex.edu.view.dialog.region;

/**
 * Feeds RegionSelect2Dialog, whose lists arrive later (from the network). A listener answers
 * either the level callbacks (startGetNetData, setOn...Selected, answering through
 * setProvinceData ... setAreaListData) or the position callbacks (onSetFirstData, onSetData,
 * answering through setFirstDataList, setSecondData, setThirdData); the dialog calls both.
 */
public interface OnRegionDataSetListenerTow {
	default void startGetNetData() {
	}

	default void setOnProvinceSelected(RegionBean regionBean) {
	}

	default void setOnCitySelected(RegionBean regionBean) {
	}

	default void setOnZoneSelected(RegionBean regionBean) {
	}

	default void setOnAreaSelected(RegionBean regionBean) {
	}

	default void onSetFirstData(RegionSelect2Dialog dialog, int position) {
	}

	default void onSetData(RegionSelect2Dialog dialog, RegionBean dataFirst, RegionBean dataSecond,
						   RegionBean dataThird, RegionBean dataFour, int position) {
	}
}
