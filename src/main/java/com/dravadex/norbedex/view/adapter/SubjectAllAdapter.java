/*
 * Binds question-bank entries; each row shows the entry name and an icon whose address comes from
 * CommonUtil.getImageUrl. A tap, throttled to one per 500 ms, hands the bound entry to
 * checkVerison on the subject-list fragment passed to the constructor. The adapter keeps that
 * fragment for its whole lifetime.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubjectAllAdapter extends BaseQuickAdapter<Tk2Bean, BaseViewHolder> {
    private YdTk2SubjectListFragment mSubjectFragment;

    public SubjectAllAdapter(List<Tk2Bean> data, YdTk2SubjectListFragment subjectFragment) {
        super(R.layout.tiku_list_item, data);
        mSubjectFragment = subjectFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2Bean item) {
        ImageView imageView = helper.getView(R.id.yd_tiku_item_image);
        TextView nameTv = helper.getView(R.id.yd_tiku_item_name);
        nameTv.setText(item.getKbName());
        TextViewUtils.setTextStyle(nameTv,1);
        // The transparent placeholder and error image leave the icon slot blank while the icon
        // loads and when loading fails.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getIconUrl())).placeholder(R.mipmap.transparent)
                .error(R.mipmap.transparent).into(imageView);

        // The item click is subscribed again on each bind and sends the entry bound at that moment
        // to the fragment.
        RxView.clicks(helper.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)//防止快速点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mSubjectFragment.checkVerison(item);

                    }
                });
    }
    static String YDHXSTRING = "示例机构";
}
