/*
 * Builds a bottom-anchored picker dialog that walks down up to five levels of PerfectResBean.Group
 * items: province, city, zone, area and name. showDialog asks the OnRegionDataSetListener3 for the
 * top list. Each row tap asks the listener, on a worker thread, for the children of the tapped
 * item. The answer is stored in the next level's list field, loaded into that level's adapter and
 * shown on the UI thread. A null or empty answer ends the walk with setOnNameSelected(null) and
 * closes the dialog, while a tap in the name list reports that item. The tab TextViews jump back
 * to an earlier level, and setOnRegionDataSetListenr must be called before showDialog, which
 * returns null without a listener.
 */
package com.norbedex.edu.view.dialog.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbedex.edu.net.response.bean.PerfectResBean;
import com.dravadex.norbedex.R;

import java.util.ArrayList;
import java.util.List;

public class RegionSelect3Dialog {

	/**
	 * The one Dialog this instance owns; the constructor builds it, and showDialog, the back
	 * button and dismiss() all act on it.
	 */
	private final Dialog dialog;
	private final ImageView iv_back;

	/**
	 * Tab labels, one per level. The row handlers write the chosen item's name into a tab, and
	 * tapping a tab switches back to that level's list.
	 */
	private final TextView tv_province, tv_city, tv_zone, tv_area, tv_title, tv_name;
	/**
	 * Indicator views under the tabs; every tab and row handler leaves the current level's
	 * indicator VISIBLE and the others INVISIBLE.
	 */
	private final View province_view, city_view, zone_view, area_view, name_view;
	private final ListView lv_province, lv_city, lv_zone, lv_area, lv_name;
	/**
	 * One adapter per level; each renders only getGroupName() into R.id.tv_item of
	 * item_address_dialog.
	 */
	private final QuickAdapter<PerfectResBean.Group> provinceAdapter, cityAdapter, zoneAdapter, areaAdapter, nameAdapter;

	//地区等级
	private final RegionLevel regionLevel;

	/**
	 * Data behind each level's adapter. The row handlers index these with the tapped position, so
	 * each field must stay the list its adapter was filled with: tapping row 2 of lv_city reads
	 * cityList.get(2).
	 */
	private List<PerfectResBean.Group> province = new ArrayList<>(), cityList = new ArrayList<>();
	private List<PerfectResBean.Group> zoneList = new ArrayList<>(), areaList = new ArrayList<>(), nameList = new ArrayList<>();
	/**
	 * Supplies the top list and every child list and receives the final choice; while null, row
	 * taps do nothing and showDialog returns null.
	 */
	private OnRegionDataSetListener3 mProvinDataListenr;

	/**
	 * An Activity, not a plain Context, because the row handlers need runOnUiThread and the tab
	 * handlers need its resources for colors.
	 */
	private final Activity mContext;

	/**
	 * leve sets only the initial visibility of the deeper tabs and lists; the handlers below
	 * change visibility again as the user moves between levels.
	 */
	public RegionSelect3Dialog(final Activity context, RegionLevel leve, String title) {
		super();
		this.mContext = context;
		dialog = new Dialog(mContext, R.style.regionsDialog);
		dialog.setContentView(R.layout.dialog_address_b_5);
		// Touching outside closes the dialog without any listener callback, the same as the back
		// button.
		dialog.setCanceledOnTouchOutside(true);
		// tv_title, iv_back and tv_name come from a different R class, so those ids must exist in
		// dialog_address_b_5 or findViewById returns null and the setText below throws.
		tv_title = dialog.findViewById(com.gartaro.video.R.id.tv_title);
		tv_province = dialog.findViewById(R.id.tv_province);
		iv_back = dialog.findViewById(com.gartaro.video.R.id.iv_back);

		province_view = dialog.findViewById(R.id.province_view);
		city_view = dialog.findViewById(R.id.city_view);
		zone_view = dialog.findViewById(R.id.zone_view);
		tv_city = dialog.findViewById(R.id.tv_city);
		tv_zone = dialog.findViewById(R.id.tv_zone);

		area_view = dialog.findViewById(R.id.area_view);
		tv_area = dialog.findViewById(R.id.tv_area);

		// The name level's indicator is looked up under the id area_name.
		name_view = dialog.findViewById(R.id.area_name);
		tv_name = dialog.findViewById(com.gartaro.video.R.id.tv_name);

		lv_province = dialog.findViewById(R.id.lv_province);
		lv_city = dialog.findViewById(R.id.lv_city);
		lv_zone = dialog.findViewById(R.id.lv_zone);
		lv_area = dialog.findViewById(R.id.lv_area);
		lv_name = dialog.findViewById(R.id.lv_name);

		// A divider height of 0 removes the separator lines between rows in all five lists.
		lv_province.setDividerHeight(0);
		lv_city.setDividerHeight(0);
		lv_zone.setDividerHeight(0);
		lv_area.setDividerHeight(0);
		lv_name.setDividerHeight(0);

		tv_title.setText(title);

		//设置地址级别
		regionLevel = leve;
		//设置地址View的显隐
		if (regionLevel.equals(RegionLevel.LEVEL_FIVE)) {
			tv_area.setVisibility(View.INVISIBLE);
			lv_area.setVisibility(View.INVISIBLE);
			lv_name.setVisibility(View.INVISIBLE);
		} else if (regionLevel.equals(RegionLevel.LEVEL_FOUR)) {
			tv_area.setVisibility(View.INVISIBLE);
			lv_area.setVisibility(View.INVISIBLE);
		} else if (regionLevel.equals(RegionLevel.LEVEL_THREE)) {
			tv_area.setVisibility(View.GONE);
			lv_area.setVisibility(View.GONE);
		} else if (regionLevel.equals(RegionLevel.LEVEL_TOW)) {
			tv_zone.setVisibility(View.GONE);
			lv_zone.setVisibility(View.GONE);
		}

		provinceAdapter = new QuickAdapter<PerfectResBean.Group>(context, R.layout.item_address_dialog) {
			protected void convert(BaseAdapterHelper helper, PerfectResBean.Group item) {

				helper.setText(R.id.tv_item, item.getGroupName());
			}
		};

		cityAdapter = new QuickAdapter<PerfectResBean.Group>(context, R.layout.item_address_dialog) {
			protected void convert(BaseAdapterHelper helper, PerfectResBean.Group item) {
				helper.setText(R.id.tv_item, item.getGroupName());
			}
		};
		zoneAdapter = new QuickAdapter<PerfectResBean.Group>(context, R.layout.item_address_dialog) {
			protected void convert(BaseAdapterHelper helper, PerfectResBean.Group item) {
				helper.setText(R.id.tv_item, item.getGroupName());
			}
		};
		areaAdapter = new QuickAdapter<PerfectResBean.Group>(context, R.layout.item_address_dialog) {
			protected void convert(BaseAdapterHelper helper, PerfectResBean.Group item) {
				helper.setText(R.id.tv_item, item.getGroupName());
			}
		};
		nameAdapter = new QuickAdapter<PerfectResBean.Group>(context, R.layout.item_address_dialog) {
			protected void convert(BaseAdapterHelper helper, PerfectResBean.Group item) {
				helper.setText(R.id.tv_item, item.getGroupName());
			}
		};

		// Each ListView is bound to its adapter once here; later data arrives through replaceAll
		// on the same adapter.
		lv_province.setAdapter(provinceAdapter);
		lv_city.setAdapter(cityAdapter);
		lv_zone.setAdapter(zoneAdapter);
		lv_area.setAdapter(areaAdapter);
		lv_name.setAdapter(nameAdapter);

		//点击省份列表
		tv_province.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lv_province.setVisibility(View.VISIBLE);
				lv_zone.setVisibility(View.GONE);
				lv_city.setVisibility(View.GONE);
				lv_area.setVisibility(View.GONE);
				lv_name.setVisibility(View.GONE);

				// The black comes from the livesdk R class, while the unselected color comes from
				// the app's own R.
				tv_province.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
				tv_city.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_zone.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));

				province_view.setVisibility(View.VISIBLE);
				city_view.setVisibility(View.INVISIBLE);
				zone_view.setVisibility(View.INVISIBLE);
				area_view.setVisibility(View.INVISIBLE);
				name_view.setVisibility(View.INVISIBLE);

				tv_province.setVisibility(View.VISIBLE);
				tv_city.setVisibility(View.INVISIBLE);
				tv_zone.setVisibility(View.INVISIBLE);
				tv_area.setVisibility(View.INVISIBLE);
				tv_name.setVisibility(View.INVISIBLE);

			}
		});

		//点击城市列表
		tv_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lv_province.setVisibility(View.GONE);
				lv_zone.setVisibility(View.GONE);
				lv_city.setVisibility(View.VISIBLE);
				lv_area.setVisibility(View.GONE);
				lv_name.setVisibility(View.GONE);

				tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_city.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
				tv_zone.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));

				province_view.setVisibility(View.INVISIBLE);
				city_view.setVisibility(View.VISIBLE);
				zone_view.setVisibility(View.INVISIBLE);
				area_view.setVisibility(View.INVISIBLE);
				name_view.setVisibility(View.INVISIBLE);

				tv_province.setVisibility(View.VISIBLE);
				tv_city.setVisibility(View.VISIBLE);
				tv_zone.setVisibility(View.INVISIBLE);
				tv_area.setVisibility(View.INVISIBLE);
				tv_name.setVisibility(View.INVISIBLE);

			}
		});

		//县区
		tv_zone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lv_city.setVisibility(View.GONE);
				lv_zone.setVisibility(View.VISIBLE);
				lv_province.setVisibility(View.GONE);
				lv_area.setVisibility(View.GONE);
				lv_name.setVisibility(View.GONE);

				tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_city.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_zone.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
				tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));

				province_view.setVisibility(View.INVISIBLE);
				city_view.setVisibility(View.INVISIBLE);
				zone_view.setVisibility(View.VISIBLE);
				area_view.setVisibility(View.INVISIBLE);
				name_view.setVisibility(View.INVISIBLE);

				tv_province.setVisibility(View.VISIBLE);
				tv_city.setVisibility(View.VISIBLE);
				tv_zone.setVisibility(View.VISIBLE);
				tv_area.setVisibility(View.INVISIBLE);
				tv_name.setVisibility(View.INVISIBLE);


			}
		});
		//返回按钮
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		//街道
		tv_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				lv_city.setVisibility(View.GONE);
				lv_zone.setVisibility(View.GONE);
				lv_province.setVisibility(View.GONE);
				lv_area.setVisibility(View.VISIBLE);
				lv_name.setVisibility(View.GONE);

				tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_city.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_area.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
				tv_zone.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));

				province_view.setVisibility(View.INVISIBLE);
				city_view.setVisibility(View.INVISIBLE);
				zone_view.setVisibility(View.INVISIBLE);
				area_view.setVisibility(View.VISIBLE);
				name_view.setVisibility(View.INVISIBLE);

				tv_province.setVisibility(View.VISIBLE);
				tv_city.setVisibility(View.VISIBLE);
				tv_zone.setVisibility(View.VISIBLE);
				tv_area.setVisibility(View.VISIBLE);
				tv_name.setVisibility(View.INVISIBLE);


			}
		});

		// Shows the name level, where all five tabs are visible and only this one is black.
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				lv_city.setVisibility(View.GONE);
				lv_zone.setVisibility(View.GONE);
				lv_province.setVisibility(View.GONE);
				lv_area.setVisibility(View.GONE);
				lv_name.setVisibility(View.VISIBLE);

				tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_city.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_zone.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
				tv_name.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));

				province_view.setVisibility(View.INVISIBLE);
				city_view.setVisibility(View.INVISIBLE);
				zone_view.setVisibility(View.INVISIBLE);
				area_view.setVisibility(View.INVISIBLE);
				name_view.setVisibility(View.VISIBLE);

				tv_province.setVisibility(View.VISIBLE);
				tv_city.setVisibility(View.VISIBLE);
				tv_zone.setVisibility(View.VISIBLE);
				tv_area.setVisibility(View.VISIBLE);
				tv_name.setVisibility(View.VISIBLE);
			}
		});

		// A province row tap starts the cascade: find the child cities of the tapped province,
		// then either finish or move to the city level.
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The listener's lookup for the next level runs on a new thread, and views are
				// touched only inside runOnUiThread, because Android views may only be changed on
				// the main thread. The looked-up list is assigned to cityList inside the posted
				// Runnable.
				new Thread() {
					public void run() {
						super.run();
						if (mProvinDataListenr != null) {
							// setOnProvinceSelected runs off the main thread, so the listener may
							// block, for example on a network call, but must not touch views
							// itself.
							final List<PerfectResBean.Group> selectedList = mProvinDataListenr.setOnProvinceSelected(province.get(position));
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									cityList = selectedList;
									// With no cities below the tapped province, the selection ends
									// here. setOnNameSelected(null) tells the listener that no
									// deeper item was chosen before the dialog closes.
									if (cityList == null || cityList.size() == 0) {
										mProvinDataListenr.setOnNameSelected(null);
										tv_province.setText(province.get(position).getGroupName());
										dismiss();
										return;
									}

									tv_province.setText(province.get(position).getGroupName());
									tv_province.setEnabled(true);
									tv_city.setVisibility(View.VISIBLE);
									tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_city.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
									tv_zone.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));

									province_view.setVisibility(View.INVISIBLE);
									city_view.setVisibility(View.VISIBLE);
									zone_view.setVisibility(View.INVISIBLE);
									area_view.setVisibility(View.INVISIBLE);

									// The city adapter gets the new rows before lv_city is shown.
									// Calling setAdapter again rebinds the same adapter, which
									// scrolls the list back to its top.
									cityAdapter.replaceAll(cityList);
									lv_province.setVisibility(View.GONE);
									lv_zone.setVisibility(View.GONE);
									lv_area.setVisibility(View.GONE);
									lv_city.setVisibility(View.VISIBLE);
									lv_city.setAdapter(cityAdapter);

								}
							});
						}
					}
				}.start();
			}
		});


		// Same flow one level down: the tapped city's children come from setOnCitySelected and
		// become zoneList.
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new Thread() {
					public void run() {
						super.run();
						if (mProvinDataListenr != null) {
							// cityList is read on the worker thread, so it must not be replaced
							// between the tap and this read. That holds while only the UI-thread
							// code above assigns it.
							final List<PerfectResBean.Group> selectedList = mProvinDataListenr.setOnCitySelected(cityList.get(position));
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									zoneList = selectedList;
									// With no zones below the tapped city, the city's name is
									// written to its tab and the walk ends with a null name
									// callback.
									if (zoneList == null || zoneList.size() == 0) {
										mProvinDataListenr.setOnNameSelected(null);
										tv_city.setText(cityList.get(position).getGroupName());
										dismiss();
										return;
									}
									zoneAdapter.replaceAll(zoneList);
									tv_city.setText(cityList.get(position).getGroupName());
									tv_city.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_zone.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
									tv_city.setEnabled(true);
									lv_province.setVisibility(View.GONE);
									lv_zone.setVisibility(View.VISIBLE);
									lv_city.setVisibility(View.GONE);
									lv_area.setVisibility(View.GONE);

									province_view.setVisibility(View.INVISIBLE);
									city_view.setVisibility(View.INVISIBLE);
									zone_view.setVisibility(View.VISIBLE);
									tv_zone.setVisibility(View.VISIBLE);
									area_view.setVisibility(View.INVISIBLE);
								}
							});
						}
					}
				}.start();
			}
		});

		// Same flow for zones: setOnZoneSelected's answer becomes areaList and fills lv_area.
		lv_zone.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new Thread() {
					public void run() {
						super.run();
						if (mProvinDataListenr != null) {
							final List<PerfectResBean.Group> selectedList = mProvinDataListenr.setOnZoneSelected(zoneList.get(position));
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									areaList = selectedList;
									if (areaList == null || areaList.size() == 0) {
										mProvinDataListenr.setOnNameSelected(null);
										tv_zone.setText(zoneList.get(position).getGroupName());
										dismiss();
										return;
									}
									tv_zone.setText(zoneList.get(position).getGroupName());
									tv_zone.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									// tv_area's color is set twice; the second call leaves it
									// black as the current tab.
									tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_area.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
									tv_area.setVisibility(View.VISIBLE);
									tv_zone.setEnabled(true);
									lv_province.setVisibility(View.GONE);
									lv_zone.setVisibility(View.GONE);
									lv_city.setVisibility(View.GONE);
									lv_area.setVisibility(View.VISIBLE);
									lv_name.setVisibility(View.GONE);
									province_view.setVisibility(View.INVISIBLE);
									city_view.setVisibility(View.INVISIBLE);
									zone_view.setVisibility(View.INVISIBLE);
									area_view.setVisibility(View.VISIBLE);
									areaAdapter.replaceAll(areaList);
								}
							});
						}
					}
				}.start();
			}
		});

		// Same flow for areas: setOnAreaSelected's answer becomes nameList and fills lv_name, the
		// deepest level.
		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				new Thread() {
					public void run() {
						super.run();
						if (mProvinDataListenr != null) {
							final List<PerfectResBean.Group> selectedList = mProvinDataListenr.setOnAreaSelected(areaList.get(position));
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									nameList = selectedList;
									// With no names below the tapped area, the walk ends with a
									// null callback and the area's name left on its tab.
									if (nameList == null || nameList.size() == 0) {
										mProvinDataListenr.setOnNameSelected(null);
										tv_area.setText(areaList.get(position).getGroupName());
										dismiss();
										return;
									}
									tv_area.setText(areaList.get(position).getGroupName());
									tv_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_province.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_area.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
									tv_zone.setEnabled(true);
									lv_province.setVisibility(View.GONE);
									lv_zone.setVisibility(View.GONE);
									lv_city.setVisibility(View.GONE);
									lv_area.setVisibility(View.GONE);
									lv_name.setVisibility(View.VISIBLE);
									province_view.setVisibility(View.INVISIBLE);
									city_view.setVisibility(View.INVISIBLE);
									zone_view.setVisibility(View.INVISIBLE);
									area_view.setVisibility(View.INVISIBLE);
									name_view.setVisibility(View.VISIBLE);
									tv_name.setVisibility(View.VISIBLE);
									nameAdapter.replaceAll(nameList);
								}
							});
						}
					}
				}.start();
			}
		});

		// The last level has no lookup, so the tapped item goes straight to setOnNameSelected on
		// the main thread with no worker thread.
		lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
				if (mProvinDataListenr != null) {
					mProvinDataListenr.setOnNameSelected(nameList.get(pos));
				}

				// onItemClick already runs on the UI thread, so Activity.runOnUiThread runs this
				// Runnable at once rather than queuing it.
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						dismiss();
					}
				});
			}
		});

	}

	/**
	 * Checks isShowing because the worker-thread paths can finish after the dialog has already
	 * closed, for example through the back button or an outside touch.
	 */
	private void dismiss() {
		if (dialog == null || !dialog.isShowing()) {
			return;
		}
		dialog.dismiss();
	}

	/**
	 * The field always takes the new reference, even when it is null. The adapter is replaced only
	 * for a non-empty list, so on null or empty it keeps showing its earlier rows.
	 */
	public void setProvinceData(List<PerfectResBean.Group> province) {
		this.province = province;
		if (province != null && province.size() > 0) {
			provinceAdapter.replaceAll(this.province);
		}
	}

	/**
	 * clear() empties the list object held so far, not a copy, before the field is pointed at the
	 * new list. The adapter is refilled only when the new list has rows.
	 */
	public void setCityListData(List<PerfectResBean.Group> cityList) {
		this.cityList.clear();
		this.cityList = cityList;
		if (cityList != null && cityList.size() > 0) {
			cityAdapter.replaceAll(this.cityList);
		}
	}

	/**
	 * Same as setCityListData for the zone level.
	 */
	public void setZoneListData(List<PerfectResBean.Group> zoneList) {
		this.zoneList.clear();
		this.zoneList = zoneList;
		if (zoneList != null && zoneList.size() > 0) {
			zoneAdapter.replaceAll(this.zoneList);
		}
	}

	/**
	 * Same as setCityListData for the area level.
	 */
	public void setAreaListData(List<PerfectResBean.Group> areaList) {
		this.areaList.clear();
		this.areaList = areaList;
		if (areaList != null && areaList.size() > 0) {
			areaAdapter.replaceAll(this.areaList);
		}
	}

	/**
	 * Reloads the province list from the listener on every call, then shows the dialog only if
	 * that list has rows. It returns the Dialog, or null when there is no listener or no data.
	 */
	public Dialog showDialog() {
		if (mProvinDataListenr == null) {
			return null;
		}

		setProvinceData(mProvinDataListenr.setProvinceList());

		if (province != null && province.size() > 0) {
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
			// Half the screen height in pixels: a 1920-pixel-tall display gives a 960-pixel
			// dialog, spanning the full width at the bottom.
			lp.height = mContext.getResources().getDisplayMetrics().heightPixels / 2; // 高度
			window.setWindowAnimations(R.style.dialog_pop_anim); // 添加动画
			window.setAttributes(lp);
			dialog.show();
		} else {
			// With no province data the dialog is not shown; a long toast asks for the data to be
			// initialized first, and null is returned.
			Toast.makeText(mContext, "请先初始化数据", Toast.LENGTH_LONG).show();
			return null;
		}

		return dialog;
	}

	/**
	 * Must come before showDialog; passing null later turns every row tap into a no-op.
	 */
	public void setOnRegionDataSetListenr(OnRegionDataSetListener3 listenr) {
		this.mProvinDataListenr = listenr;
	}
}
