/*
 * Binds the current user's question list: each row shows the launch time, the title, and top and
 * essence badges, and a throttled click opens the question detail page through ModeController.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyQuestionAdapter extends BaseQuickAdapter<QaListBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Corp";
    Activity context;

    public MyQuestionAdapter(Activity context, List<QaListBean.DataBean> list) {
        super(R.layout.adapter_myqa_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QaListBean.DataBean bean) {
        // setGone(id, false) hides the view, so the center block and the comment counter stay
        // hidden, while the top and essence badges appear only when their flag equals 1.
        helper.setGone(R.id.ll_center, false);
        helper.setText(R.id.tv_admire, bean.getLaunchTime());
        helper.setText(R.id.tv_headline, bean.getQuestionTitle());
        helper.setGone(R.id.tv_top, bean.getTopFlag() == 1);
        helper.setGone(R.id.tv_essence, bean.getEssenceFlag() == 1);
        // throttleFirst passes only the first click in each 500 ms window, so a double tap opens
        // one detail page.
        RxView.clicks(helper.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Course questions (courseFlag 1) open with type 2 and all others with type 3;
                // isSelf is true when the question's user id matches the id stored in Setting.
                if (bean.getCourseFlag() == 1) {
                    jumpToQaDetail(2, bean.getUserId() == Setting.getInstance().getUserId(), bean.getId());
                } else {
                    jumpToQaDetail(3, bean.getUserId() == Setting.getInstance().getUserId(), bean.getId());
                }
            }
        });
        helper.setGone(R.id.tv_comment, false);
        helper.setText(R.id.tv_comment, String.valueOf(bean.getAnswerCount()));
    }

    /**
     * 跳转
     */
    public void jumpToQaDetail(int type, boolean isSelf, int questionId) {
        // Forwards to ModeController with empty strings as its last two arguments.
        ModeController.qa2QaDetailActivity(type, isSelf, questionId, "", "");
    }
}
