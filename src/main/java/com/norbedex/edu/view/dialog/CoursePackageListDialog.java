/*
 * Shows a course package's list of courses as a DialogFragment docked to the bottom of the screen.
 * newInstance packs the courses, the title and the bought flag into the fragment arguments.
 * onCreateView styles the window, then fillData reads those arguments back into the list adapter.
 * Because all data comes from the arguments, create instances through newInstance.
 */
package com.norbedex.edu.view.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.adapter.CoursePackageListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程包 - 课程列表
 */
public class CoursePackageListDialog extends DialogFragment {

	static String YDHXSTRING = "Example Corp";
  private static final String LIST = "listData";
  private static final String TITLE = "mTitle";
  private static final String IS_BOUGHT = "isBought";
  private RecyclerView mRecyclerView;
  private BaseQuickAdapter<CourseBean, BaseViewHolder> mAdapter;
  private TextView mTitle;

  /**
   * A public no-argument constructor lets the fragment be recreated from its saved arguments.
   */
  public CoursePackageListDialog() {
  }

  public static CoursePackageListDialog newInstance(List<CourseBean> coursePackageBeans, String title, boolean isBuy) {
    CoursePackageListDialog coursePackageListDialog = new CoursePackageListDialog();
    // Copied into an ArrayList because putParcelableArrayList accepts only that type.
    ArrayList<CourseBean> list = new ArrayList<>(coursePackageBeans);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(LIST, list);
    bundle.putString(TITLE, title);
    bundle.putBoolean(IS_BOUGHT,isBuy);
    coursePackageListDialog.setArguments(bundle);
    return coursePackageListDialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The title feature has to be removed before the content view is attached to the dialog.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_coursepackag_list, container);
    mTitle = view.findViewById(org.brtc.R.id.title);
    mRecyclerView = view.findViewById(R.id.recycler);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    view.findViewById(com.gartaro.video.R.id.btn_close).setOnClickListener(v -> this.dismiss());
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(com.gartaro.video.R.color.transparent);
    // A dim amount of zero leaves the screen behind the sheet undimmed.
    window.setDimAmount(0.0f);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    Display display = window.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // 屏幕高度- 模块标题高度
    int tabHeight = (int) getResources().getDimension(R.dimen.height_tab_coursepackage);
    // The sheet stops short of the tab area above it. For example, a 1920 px display with a 300 px
    // tab dimension gives a 1620 px tall sheet.
    lp.height = size.y - tabHeight;
    window.setAttributes(lp);
    window.setWindowAnimations(R.style.dialog_pop_anim);
    fillData();
    return view;
  }

  public void showDialog(FragmentManager fm){
    // Skips show while this instance's dialog is already on screen, so the fragment is not added a
    // second time.
    if (getDialog() != null && getDialog().isShowing()) return;
    show(fm,"coursePackageListDialog");
  }

  private void fillData() {
    // Arguments are null for an instance made with the bare constructor, and the reads below then
    // fail.
    Bundle arguments = getArguments();
    String title = arguments.getString(TITLE);
    ArrayList<CourseBean> arrayList = arguments.getParcelableArrayList(LIST);
    boolean isBuy = arguments.getBoolean(IS_BOUGHT);
    // The bought flag goes to the adapter, and the copied course list becomes its data.
    mAdapter = new CoursePackageListDialogAdapter(isBuy);
    mRecyclerView.setAdapter(mAdapter);
    mTitle.setText(title);
    mAdapter.setNewData(arrayList);
  }

}
