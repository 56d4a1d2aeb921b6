/*
 * Shows a right-side panel, 25% of the window, listing playback speeds, each shown with an "x"
 * suffix. The highlighted row comes from checkedPosition, which onStart reloads from the stored
 * "SPEED" value on every show. A tap passes the row position to the registered OnItemClickListener
 * and then dismisses. The inner PopAdapter reads itemList and checkedPosition directly, so changes
 * to either appear on the next refresh.
 */
package com.dravadex.norbedex.view.fragment.video.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.BaseAlertDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.ArrayList;

/**
 * 视频速度
 */
public class YDSpeedMenuDialog extends BaseAlertDialog implements AdapterView.OnItemClickListener {

    private ListView listView;
    private Context context;
    private PopAdapter adapter;
    /**
     * The constructor value is overwritten in onStart by the stored "SPEED" value.
     */
    private int checkedPosition;
    private ArrayList<String> itemList;

    private OnItemClickListener listener;
    static String YDHXSTRING = "Example Corp";

    public YDSpeedMenuDialog(Context context, int checkedPosition, String[] speedItems) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.checkedPosition = checkedPosition;
        itemList = new ArrayList<>();
        addItems(speedItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With nothing stored, position 2 (the third item) is highlighted. The adapter is
        // null-checked because onStart can run before init has built it.
        checkedPosition = Setting.getInstance().getIntSp("SPEED",2);
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_yd_speed, null);
        setContentView(view);
        listView = view.findViewById(R.id.rv_list);
        adapter = new PopAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        setWindow(context, 0.25f, Gravity.RIGHT);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the tap only dismisses; checkedPosition is not updated.
        if (null != listener) {
            listener.onItemClick(position);
            checkedPosition = position;
            listView.invalidate();
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends in array order; the array must be non-null. The list position becomes the speed
     * index reported to the listener.
     */
    public void addItems(String[] items) {
        for (String str : items) {
            itemList.add(str);
        }
    }

    /**
     * Appended entries appear when the adapter next refreshes, for example in onStart.
     */
    public void addItem(String str) {
        itemList.add(str);
    }

    private final class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {


            // A fresh row is inflated on every call, so each row's colour is always recomputed
            // from checkedPosition.
            View convertView = View.inflate(context, R.layout.dialog_select_yd_speed_item, null);
            TextView textView = convertView.findViewById(R.id.tv_speed_item);
            textView.setText(itemList.get(position) + "x");
            textView.setTag(position);
            // A list with one entry always shows it highlighted. For example, items
            // {"0.75","1.0","1.25"} with checkedPosition 1 shows "1.0x" in the theme colour and
            // the others white.
            if (checkedPosition == position||itemList.size()==1) {
                textView.setTextColor(CommonUtil.getThemeColor());
            }  else {
                textView.setTextColor(CommonUtil.getColor(R.color.white));
            }
            return convertView;
        }

    }

    /**
     * Receives the tapped row's index into itemList, not the speed text.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
