package com.norbedex.edu.view.dialog.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.norbedex.R;

import java.util.List;

/**
 * A bottom dialog for drilling down through province, city, zone and area. Each pick asks
 * OnRegionDataSetListener for the next level's list; an empty answer, or a pick in the area
 * list, ends the selection with setOnAreaSelected and closes the dialog.
 */
public class RegionSelectDialog {

	protected final Dialog dialog;
	protected final Activity mContext;
	private final TextView tv_title;
	private final TextView[] tabs;
	private final View[] marks;
	private final ListView[] lists;
	@SuppressWarnings("unchecked")
	private final QuickAdapter<RegionBean>[] adapters = new QuickAdapter[4];
	/** The row picked at each level; a pick clears the levels below it. */
	protected final RegionBean[] picked = new RegionBean[4];
	private OnRegionDataSetListener mProvinDataListenr;

	public RegionSelectDialog(Activity context, RegionLevel leve) {
		this.mContext = context;
		dialog = new Dialog(context, R.style.regionsDialog);
		dialog.setContentView(R.layout.dialog_address_b_5);
		dialog.setCanceledOnTouchOutside(true);
		tv_title = dialog.findViewById(com.gartaro.video.R.id.tv_title);
		tabs = new TextView[]{dialog.findViewById(R.id.tv_province), dialog.findViewById(R.id.tv_city),
				dialog.findViewById(R.id.tv_zone), dialog.findViewById(R.id.tv_area)};
		marks = new View[]{dialog.findViewById(R.id.province_view), dialog.findViewById(R.id.city_view),
				dialog.findViewById(R.id.zone_view), dialog.findViewById(R.id.area_view)};
		lists = new ListView[]{dialog.findViewById(R.id.lv_province), dialog.findViewById(R.id.lv_city),
				dialog.findViewById(R.id.lv_zone), dialog.findViewById(R.id.lv_area)};
		dialog.findViewById(R.id.lv_name).setVisibility(View.GONE);
		dialog.findViewById(com.gartaro.video.R.id.iv_back).setOnClickListener(v -> dismiss());
		for (int i = 0; i < 4; i++) {
			final int level = i;
			adapters[i] = new QuickAdapter<RegionBean>(context, R.layout.item_address_dialog) {
				@Override
				protected void convert(BaseAdapterHelper helper, RegionBean item) {
					helper.setText(R.id.tv_item, item.getName());
				}
			};
			lists[i].setDividerHeight(0);
			lists[i].setAdapter(adapters[i]);
			lists[i].setOnItemClickListener((parent, view, position, id) -> {
				picked[level] = adapters[level].getItem(position);
				for (int j = level + 1; j < 4; j++) {
					picked[j] = null;
					tabs[j].setVisibility(View.INVISIBLE);
				}
				tabs[level].setText(picked[level].getName());
				onPicked(level, picked[level]);
			});
			tabs[i].setOnClickListener(v -> showLevel(level));
		}
		// The level only decides which tabs show before the first pick.
		int shown = leve == RegionLevel.LEVEL_TOW ? 2 : leve == RegionLevel.LEVEL_THREE ? 3 : 4;
		for (int i = 1; i < 4; i++) {
			tabs[i].setVisibility(i < shown ? View.INVISIBLE : View.GONE);
		}
		showLevel(0);
	}

	/** Shows one level's list and marks its tab. */
	protected void showLevel(int level) {
		for (int i = 0; i < 4; i++) {
			lists[i].setVisibility(i == level ? View.VISIBLE : View.GONE);
			marks[i].setVisibility(i == level ? View.VISIBLE : View.INVISIBLE);
			tabs[i].setTextColor(mContext.getResources().getColor(i == level ? bokecc.livesdk.R.color.black : R.color.praise_item_default));
		}
	}

	/** Puts a level's rows in place and opens that level. */
	protected void setLevelData(int level, List<RegionBean> data) {
		adapters[level].replaceAll(data);
		tabs[level].setVisibility(View.VISIBLE);
		tabs[level].setText("请选择");
		showLevel(level);
	}

	protected void onPicked(int level, RegionBean bean) {
		if (mProvinDataListenr == null) {
			return;
		}
		List<RegionBean> next = level == 0 ? mProvinDataListenr.setOnProvinceSelected(bean)
				: level == 1 ? mProvinDataListenr.setOnCitySelected(bean)
				: level == 2 ? mProvinDataListenr.setOnZoneSelected(bean) : null;
		if (level == 3 || next == null || next.isEmpty()) {
			mProvinDataListenr.setOnAreaSelected(level == 3 ? bean : null);
			dismiss();
			return;
		}
		setLevelData(level + 1, next);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** Shows the dialog at the bottom, half the screen high. */
	protected Dialog show() {
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
		window.setWindowAnimations(R.style.dialog_pop_anim);
		window.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * Returns null without showing when no listener is set, or when its province list is empty.
	 */
	public Dialog showDialog() {
		if (mProvinDataListenr == null) {
			return null;
		}
		List<RegionBean> province = mProvinDataListenr.setProvinceList();
		if (province == null || province.isEmpty()) {
			Toast.makeText(mContext, "请先初始化数据", Toast.LENGTH_LONG).show();
			return null;
		}
		setLevelData(0, province);
		return show();
	}

	public void setOnRegionDataSetListenr(OnRegionDataSetListener listenr) {
		this.mProvinDataListenr = listenr;
	}
}
