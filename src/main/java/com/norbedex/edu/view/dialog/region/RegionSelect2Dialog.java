package com.norbedex.edu.view.dialog.region;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

/**
 * RegionSelectDialog for lists that arrive later: the listener is told of each pick and answers
 * by setting the next level's data. With the position callbacks, the first list holds the
 * children of a chosen parent (dataFirst) and a pick in list n is reported as position n.
 */
public class RegionSelect2Dialog extends RegionSelectDialog {

	private OnRegionDataSetListenerTow mListener;
	private RegionBean firstParent;

	public RegionSelect2Dialog(Activity context, RegionLevel leve) {
		super(context, leve);
	}

	public void setOnRegionDataSetListenr(OnRegionDataSetListenerTow listener) {
		this.mListener = listener;
	}

	@Override
	protected void onPicked(int level, RegionBean bean) {
		if (mListener == null) {
			return;
		}
		if (level == 0) {
			mListener.setOnProvinceSelected(bean);
		} else if (level == 1) {
			mListener.setOnCitySelected(bean);
		} else if (level == 2) {
			mListener.setOnZoneSelected(bean);
		} else {
			mListener.setOnAreaSelected(bean);
		}
		if (firstParent != null) {
			mListener.onSetData(this, firstParent, picked[0], picked[1], picked[2], level + 1);
			if (level == 2) {
				dismiss();
			}
		}
	}

	@Override
	public Dialog showDialog() {
		if (mListener == null) {
			return null;
		}
		mListener.startGetNetData();
		mListener.onSetFirstData(this, 0);
		return show();
	}

	public void setProvinceData(List<RegionBean> data) {
		setLevelData(0, data);
	}

	public void setCityListData(List<RegionBean> data) {
		setLevelData(1, data);
	}

	public void setZoneListData(List<RegionBean> data) {
		setLevelData(2, data);
	}

	public void setAreaListData(List<RegionBean> data) {
		setLevelData(3, data);
	}

	/** The children of parent (null when nothing was chosen before). */
	public void setFirstDataList(List<RegionBean> data, RegionBean parent) {
		firstParent = parent;
		setLevelData(0, data);
		if (parent != null) {
			setTitle(parent.getName());
		}
	}

	public void setSecondData(List<RegionBean> data) {
		setLevelData(1, data);
	}

	public void setThirdData(List<RegionBean> data) {
		setLevelData(2, data);
	}
}
