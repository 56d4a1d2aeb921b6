/*
 * Starting from setProvinceList, four of the methods each return the next level's groups for the
 * group just picked; setOnNameSelected returns nothing and gets the final pick.
 */
package com.norbedex.edu.view.dialog.region;

import com.norbedex.edu.net.response.bean.PerfectResBean;

import java.util.List;

/**
 * Feeds RegionSelect3Dialog with student groups, five levels deep.
 */
public interface OnRegionDataSetListener3 {
	List<PerfectResBean.Group> setProvinceList();

	List<PerfectResBean.Group> setOnProvinceSelected(PerfectResBean.Group groupBean);

	List<PerfectResBean.Group> setOnCitySelected(PerfectResBean.Group groupBean);

	List<PerfectResBean.Group> setOnZoneSelected(PerfectResBean.Group groupBean);

	List<PerfectResBean.Group> setOnAreaSelected(PerfectResBean.Group groupBean);

	void setOnNameSelected(PerfectResBean.Group groupBean);
}
