/*
 * Shows a bottom sheet of replay segments, one row for each element of the list passed to
 * showDialog. The list is stored first and then read by onCreateView to fill the adapter. Tapping
 * a row records it in positions, reports it to the ClickListener and closes the dialog. When rows
 * are bound again, the recorded row is drawn in the theme color.
 */
package com.norbedex.edu.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReplayDialog<T> extends DialogFragment {
    static String YDHXSTRING = "Example Company";

    public interface ClickListener<T> {
        /**
         * 点击回放片段的回调
         *
         * @param i 选中片段的位置
         * @param t 选中片段的数据
         */
        void onClick(int i, T t);
    }

    public List<T> data;
    private ClickListener<T> clickListener;

    /**
     * Holds at most one entry, the last tapped item and its position. Lookups rely on T's equals
     * and hashCode.
     */
    private Map<T, Integer> positions = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);//无标题
        View view = inflater.inflate(R.layout.dialog_replay, container, false);
        RecyclerView recylerview = (RecyclerView) view.findViewById(com.gartaro.video.R.id.recylerview);

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(com.gartaro.video.R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        Point point = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(point);
        // The height is half the display height: a 1920 px display gives a 960 px sheet.
        lp.height = (int) (point.y * 0.5);
        //设置window属性
        dialogWindow.setAttributes(lp);

        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ReplayAdapter adapter = new ReplayAdapter();
        recylerview.setAdapter(adapter);

        // showDialog must have set data before the view is created.
        adapter.addData(data);
        return view;
    }

    public void showDialog(FragmentManager fm, List<T> data) {
        this.data = data;
        // If the dialog is already showing, the new list is stored but the visible rows are not
        // rebuilt.
        if (getDialog() != null && getDialog().isShowing()) return;
        show(fm, "ReplayDialog");
    }

    public void setListener(ClickListener<T> listener) {
        this.clickListener = listener;
    }

    private class ReplayAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        ReplayAdapter() {
            super(R.layout.item_replay);
        }


        @Override
        protected void convert(BaseViewHolder helper, T item) {
            int adapterPosition = helper.getAdapterPosition();
            TextView textView = helper.getView(R.id.tv_replay);
            // The first bind of a row view saves its original text colors and compound drawables
            // in a tag. A recycled row that was highlighted can then be put back to its defaults.
            if (textView.getTag(R.id.tv_replay) == null) {
                textView.setTag(R.id.tv_replay, new Object[]{textView.getTextColors(), textView.getCompoundDrawables()});
            }
            Object[] defaults = (Object[]) textView.getTag(R.id.tv_replay);
            Integer integer = positions.get(item);
            // Both the item and the position must match, so an equal item at another position
            // stays unhighlighted.
            if (integer != null && integer == adapterPosition) {
                helper.setTextColor(R.id.tv_replay, CommonUtil.getThemeColor());
                // 用主题色对选中图标进行着色
                Drawable drawable = DrawableUtils.getDrawable(R.mipmap.ic_replay_choice);
                drawable = DrawableUtils.tintDrawableWithDefault(drawable, ColorStateList.valueOf(CommonUtil.getThemeColor()));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                textView.setTextColor((ColorStateList) defaults[0]);
                Drawable[] d = (Drawable[]) defaults[1];
                textView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            }
            // Numbering starts at 1, so layout position 0 reads 视频回放片段1.
            textView.setText(String.format(Locale.CHINA, "视频回放片段%s", helper.getLayoutPosition() + 1));
            // The lambda keeps the position from bind time. clickListener is called without a null
            // check, so setListener must run before any row is tapped.
            helper.itemView.setOnClickListener(v -> {
                positions.clear();
                positions.put(item, adapterPosition);
                clickListener.onClick(adapterPosition, item);
                dismiss();
            });
        }
    }
}
