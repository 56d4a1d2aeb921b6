/*
 * Binds each subject to a single text row that shows its subject name, using the subject_list_item
 * layout and the list given to the constructor.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.Tk2Subject;

import java.util.List;

public class SubjectItemAdapter extends BaseQuickAdapter<Tk2Subject, BaseViewHolder> {
    public SubjectItemAdapter(List<Tk2Subject> data) {
        super(R.layout.subject_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2Subject item) {
        TextView view = helper.getView(R.id.yd_subject_item_name);
        view.setText(item.getSubjectName());
    }
    static String YDHXSTRING = "示例机构";
}
