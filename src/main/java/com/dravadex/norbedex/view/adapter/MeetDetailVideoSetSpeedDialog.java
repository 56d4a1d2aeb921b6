/*
 * A bottom dialog that lets the user choose a playback speed from six options in a three-column
 * grid. In onCreate the steps must run in order: layout, window, views and adapter, rows built
 * from contents, listeners, and last the saved choice. setSelectPosition marks a row, and it needs
 * the rows to exist already. Choosing a row saves its index under "SPEED" and its speed text under
 * "SPEED_STR", posts a GartaRoPlayUiEvent to EventBus, and closes the dialog.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.BasicDialog;
import com.norbedex.edu.view.event.GartaRoPlayUiEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.bean.MeetVideoSettingBean;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放的倍速设置
 */
public class MeetDetailVideoSetSpeedDialog extends BasicDialog {
    static String YDHXSTRING = "Example Co.";
    private RecyclerView ydMdSpeedRecycleView;
    private ImageView ydMdSpeedBlack;
    private TextView dMdSpeedClose;
    //倍速的布局
    private RelativeLayout videoSpeedDialogParent;
    /**
     * One row for each entry in contents, in the same order. Their indexes are the values stored
     * under "SPEED".
     */
    private List<MeetVideoSettingBean> beans;
    /**
     * Created with null data, then filled by initData through setNewData.
     */
    private MeetDetailVideoSpeedDialogAdapter adapter;
    private Context mContext;

    public MeetDetailVideoSetSpeedDialog(Context context) {
        super(context);
        beans = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_detail_set_speed_dialog_view);
        initWindow();
        initView();
        initData();
        initListener();    //手动设置保存的选中索引
        // If nothing is saved yet, index 2 is used, which is "1.0x". An index outside 0 to 5
        // leaves no row marked.
        setSelectPosition(Setting.getInstance().getIntSp("SPEED", 2));
    }

    @Override
    public void show() {
        // Adapts the screen density to a 375-unit-wide design just before the dialog shows.
        AutoSizeCompat.autoConvertDensityBaseOnWidth(getContext().getResources(), 375f);
        super.show();
    }

    /**
     * The stored indexes point into this array, so reordering or inserting entries changes which
     * speed a saved index stands for.
     */
    private String[] contents = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x",};

    private void initView() {
        ydMdSpeedRecycleView = findViewById(R.id.yd_md_speed_recycle_view);
        dMdSpeedClose = findViewById(R.id.d_md_speed_close);
        ydMdSpeedBlack = findViewById(R.id.yd_md_speed_black);
        videoSpeedDialogParent = findViewById(R.id.video_speed_dialog_parent);
        TextView dMdSpeedTitle = findViewById(R.id.yd_md_speed_title);
        TextViewUtils.setTextStyle(dMdSpeedTitle, Typeface.BOLD);
        adapter = new MeetDetailVideoSpeedDialogAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        ydMdSpeedRecycleView.setLayoutManager(gridLayoutManager);

        ydMdSpeedRecycleView.setAdapter(adapter);
    }

    private void initListener() {
        // The close button, the back image and the outer parent layout all just dismiss the
        // dialog.
        dMdSpeedClose.setOnClickListener(v -> {
            MeetDetailVideoSetSpeedDialog.this.dismiss();
        });
        ydMdSpeedBlack.setOnClickListener(v -> {
            MeetDetailVideoSetSpeedDialog.this.dismiss();
        });
        //点击外边dismiss倍速的弹框
        videoSpeedDialogParent.setOnClickListener(v -> {
            MeetDetailVideoSetSpeedDialog.this.dismiss();
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Setting.getInstance().setIntSp("SPEED", position);
                setSelectPosition(position);
                String content = contents[position];
                // Removes the trailing "x". For example, position 3 gives "1.25x" and then "1.25",
                // and that text is both posted in the event and saved.
                String substring = content.substring(0, content.length() - 1);
                EventBus.getDefault().post(new GartaRoPlayUiEvent(position, GartaRoVideoUI.ActionDoubleSpeed, substring));
                Setting.getInstance().setStringSp("SPEED_STR", substring);
                MeetDetailVideoSetSpeedDialog.this.dismiss();
            }
        });
    }

    /**
     * 被选中
     */
    private void setSelectPosition(int position) {
        // Marks only the row at the given position and clears all the others, then sends the same
        // list back to the adapter so it redraws.
        for (int i = 0; i < beans.size(); i++) {
            if (i == position) {
                beans.get(position).setSpeedClick(true);
            } else {
                beans.get(i).setSpeedClick(false);
            }
        }
        adapter.setNewData(beans);
    }

    private void initData() {
        // Builds one unmarked row for each speed string. It must run before setSelectPosition,
        // which loops over beans.
        for (String content : contents) {
            MeetVideoSettingBean bean = new MeetVideoSettingBean();
            bean.setContent(content);
            bean.setSpeedClick(false);
            beans.add(bean);
        }
        adapter.setNewData(beans);
    }

    private void initWindow() {
        // Clears the decor padding and sets the gravity to bottom with full width and height, so
        // the dialog's layout covers the whole screen over a semi-transparent background.
        Window window = getWindow();//获取对话框当前的参数值
        window.setBackgroundDrawableResource(R.color.transparent30);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;    //调整悬浮窗位置
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;    //设置宽度为全屏
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
