/*
 * Builds its whole layout in code, top to bottom: a title and single-choice TagFlowLayout for
 * categories, the same for tags, then a row of reset and confirm buttons. It starts hidden and is
 * shown or hidden by showPop and dissmissPop. setOneFlowData and setTwoFlowData store the caller's
 * list, rebuild that flow's adapter with an optional preselected position, and hide the section
 * when the list is empty. Confirm maps each flow's selected position back into the stored list
 * before calling FilterClick; reset rebuilds both flows unselected before calling ResetListenr.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbedex.edu.net.response.bean.QaClassifiesBean;
import com.norbedex.edu.net.response.bean.QaTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Q&A board's filter panel, laid over the list: one category and one tag may be checked;
 * "确定" reports both (null when none) with their positions, "重置" clears them.
 */
public class BbsQaFilterPopWin extends LinearLayout {
    private final TextView qcView, tagView;
    private final TagFlowLayout qcFlow, tagFlow;
    /**
     * Start empty so reset and confirm work before any data arrives; the setters replace these
     * with the caller's own list objects, which confirm then indexes.
     */
    private List<QaClassifiesBean.DataBean.QcListBean> oneData = new ArrayList<>();
    private List<QaTagBean.DataBean> twoData = new ArrayList<>();
    private ResetListenr mResetData;
    private FilterClick filterClick;
    private String currentMode;

    public BbsQaFilterPopWin(Context context) {
        this(context, null);
    }

    public BbsQaFilterPopWin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        qcView = title("分类");
        qcFlow = flow();
        tagView = title("标签");
        tagFlow = flow();
        LinearLayout buttons = new LinearLayout(context);
        TextView reset = button("重置", Color.parseColor("#F2F2F2"), Color.BLACK);
        TextView confirm = button("确定", Color.parseColor("#4EC4FF"), Color.WHITE);
        // Width 0 with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(reset, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
        reset.setOnClickListener(v -> {
            // Reset passes the stored lists back with -1, so both adapters are rebuilt with
            // nothing selected while the lists and section visibility stay as they were.
            setOneFlowData(oneData, -1);
            setTwoFlowData(twoData, -1);
            dissmissPop();
            if (mResetData != null) {
                mResetData.rest();
            }
        });
        confirm.setOnClickListener(v -> {
            int one = selected(qcFlow);
            int two = selected(tagFlow);
            dissmissPop();
            if (filterClick != null) {
                // A position of -1 becomes null; any other indexes the list last given to the
                // setter, e.g. picking the third tag gives twoData.get(2) and itemSecondPosition
                // 2.
                filterClick.queryItems(one < 0 ? null : oneData.get(one), two < 0 ? null : twoData.get(two), one, two);
            }
        });
    }

    private TextView title(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(30, 20, 30, 10);
        addView(view);
        return view;
    }

    private TagFlowLayout flow() {
        TagFlowLayout flow = new TagFlowLayout(getContext());
        // A limit of 1 makes each flow single-choice, which is why selected() can take just the
        // first element of the set.
        flow.setMaxSelectCount(1);
        flow.setPadding(30, 0, 30, 0);
        addView(flow);
        return flow;
    }

    private TextView button(String text, int background, int textColor) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        return view;
    }

    private static int selected(TagFlowLayout flow) {
        Set<Integer> selected = flow.getSelectedList();
        // No selection maps to -1, the same value the setters accept for "nothing preselected".
        return selected.isEmpty() ? -1 : selected.iterator().next();
    }

    /**
     * names must follow data's order, because getView looks a label up by the item's position.
     */
    private <T> void fill(TagFlowLayout flow, List<T> data, int index, final List<String> names) {
        TagAdapter<T> adapter = new TagAdapter<T>(data) {
            @Override
            public View getView(FlowLayout parent, int position, T item) {
                TextView tag = new TextView(getContext());
                tag.setText(names.get(position));
                tag.setPadding(24, 10, 24, 10);
                return tag;
            }
        };
        // An index out of range, including -1, leaves nothing preselected instead of throwing.
        if (index >= 0 && index < data.size()) {
            adapter.setSelectedList(index);
        }
        flow.setAdapter(adapter);
    }

    public void setOneFlowData(List<QaClassifiesBean.DataBean.QcListBean> data, int index) {
        oneData = data;
        List<String> names = new ArrayList<>();
        for (QaClassifiesBean.DataBean.QcListBean bean : data) {
            names.add(bean.getClassifyName());
        }
        fill(qcFlow, data, index, names);
        // An empty list hides both the title and the flow of this section.
        setQcViewVisibility(!data.isEmpty());
        setQcFlowViewVisibility(!data.isEmpty());
    }

    public void setTwoFlowData(List<QaTagBean.DataBean> data, int index) {
        twoData = data;
        List<String> names = new ArrayList<>();
        for (QaTagBean.DataBean bean : data) {
            // Tags are labelled by getClassifyName, the same getter the categories use.
            names.add(bean.getClassifyName());
        }
        fill(tagFlow, data, index, names);
        setTagViewVisibility(!data.isEmpty());
        setTagFlowViewVisibility(!data.isEmpty());
    }

    public void setQcViewVisibility(boolean visible) {
        qcView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setQcFlowViewVisibility(boolean visible) {
        qcFlow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagViewVisibility(boolean visible) {
        tagView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagFlowViewVisibility(boolean visible) {
        tagFlow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagViewText(String text) {
        tagView.setText(text);
    }

    /** The board's ShowCourseType: "1" when course questions are listed as a category. */
    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }

    public void setmResetData(ResetListenr mResetData) {
        this.mResetData = mResetData;
    }

    public void setFilterClick(FilterClick filterClick) {
        this.filterClick = filterClick;
    }

    public void showPop() {
        setVisibility(VISIBLE);
    }

    public void dissmissPop() {
        setVisibility(GONE);
    }

    public interface ResetListenr {
        void rest();
    }

    public interface FilterClick {
        void queryItems(QaClassifiesBean.DataBean.QcListBean itemOneBean, QaTagBean.DataBean itemSecondBean, int itemOnePosition, int itemSecondPosition);
    }
}
