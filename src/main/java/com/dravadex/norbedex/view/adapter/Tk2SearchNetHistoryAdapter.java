/*
 * Shows a two-level search history list: level 0 rows are knowledge-base beans and level 1 rows
 * are their subjects. Each name is highlighted with the current keyword through the search result
 * adapter's span helper. The list last passed to setNewData is mirrored in a field, so a subject
 * click can look up its parent bean by position. Clicks go to the search interface, and setWord
 * should come before the data so the highlight uses the new keyword.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.presenter.SubjectSearchPresenter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;

import java.util.ArrayList;
import java.util.List;

public class Tk2SearchNetHistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    static String YDHXSTRING = "示例教育服务商";

    /**
     * Mirror of the latest list. getParentPosition values index into it, so its order must match
     * the list given to the base adapter.
     */
    List<MultiItemEntity> data = new ArrayList<>();

    SubjectSearchPresenter.SubjectSearchInterface mInterface;

    private String word;

    public void setWord(String word) {
        this.word = word;
    }
    public Tk2SearchNetHistoryAdapter( SubjectSearchPresenter.SubjectSearchInterface i) {
        super(new ArrayList<MultiItemEntity>());
        addItemType(TYPE_LEVEL_0, R.layout.yd_tk2_nethistory_item0);
        addItemType(TYPE_LEVEL_1, R.layout.yd_tk2_nethistory_item1);
        mInterface = i;
    }

    @Override
    public void setNewData(List<MultiItemEntity> m) {
        // Cleared first so a null or empty list leaves no stale parents behind.
        data.clear();
        if (CheckUtil.isNotEmpty(m)) {
            data.addAll(m);
        }

        super.setNewData(m);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type registered in the constructor decides which bean class the item is cast
        // to.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Tk2Bean tikuBean = (Tk2Bean) item;
                TextView yd_tiku2_id_name0 = helper.getView(R.id.yd_tiku2_id_name0);
                // The keyword is tinted with gray_four here; a null or empty keyword leaves the
                // plain name.
                Tk2SubjectSearchResultAdapter.setSpanColor(yd_tiku2_id_name0, YunApplation.context.getResources().getColor(R.color.gray_four),
                        tikuBean.getKbName(), word);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mInterface!=null) {
                            mInterface.onClickItem(tikuBean.getKbName());
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Tk2Subject subject = (Tk2Subject) item;
                TextView yd_tiku2_id_name1 = helper.getView(R.id.yd_tiku2_id_name1);

                Tk2SubjectSearchResultAdapter.setSpanColor(yd_tiku2_id_name1, YunApplation.context.getResources().getColor(R.color.gray_four),
                        subject.getSubjectName(), word);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mInterface!=null) {
                            // The parent position must point at a Tk2Bean entry in the mirrored
                            // list, or the get or the cast throws.
                            int pos = subject.getParentPosition();

                            Tk2Bean tikuBean = (Tk2Bean) data.get(pos);
                            mInterface.onClickItemSubject(tikuBean,subject);
                        }
                    }
                });
                break;
        }
    }
}
