/*
 * Binds the student's homework list: each row shows the homework, course and lesson names, an
 * action label chosen by status, and the submission time when one applies. A throttled click on
 * the row root opens the homework page through ModeController with the item's type, homework id
 * and class type id.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.MyWorkBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的作业Adapter
 */
public class MyWorkFragmentAdapter extends BaseQuickAdapter<MyWorkBean.StudentHomeworkListBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Corp";

    private Context context;

    public MyWorkFragmentAdapter(List<MyWorkBean.StudentHomeworkListBean> data, Context context) {
        super(R.layout.my_work_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyWorkBean.StudentHomeworkListBean item) {
        ConstraintLayout rootView = helper.getView(R.id.my_work_root_view);
        TextView myWorkItemTitle = helper.getView(R.id.my_work_item_title);
        TextViewUtils.setTextStyle(myWorkItemTitle, Typeface.BOLD);
        // The action label comes from setStateStr, so a status-3 item shows its score in place of
        // an action.
        helper.setText(R.id.my_work_item_title, item.getHomewordName())
                .setText(R.id.my_work_item_content, item.getCourseName())
                .setText(R.id.my_work_item_section, item.getLessonName())
                .setText(R.id.my_work_item_click, setStateStr(item));
        setTime(helper, item);
        // throttleFirst lets one click through per 500 ms, so rapid taps open the page once; both
        // ids are passed on as strings.
        RxView.clicks(rootView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    toHomeWorkPage(item.getType(), String.valueOf(item.getHomeworkId()), String.valueOf(item.getClassTypeId()));
                }
            });
    }

    /**
     * 显示提交时间
     */
    private void setTime(BaseViewHolder helper, MyWorkBean.StudentHomeworkListBean item) {
        // Status 0 hides the time line. Every other status, including values outside 0 to 3, shows
        // "提交时间:" followed by completeTime.
        if (item.getStatus() == 0) {
            helper.setGone(R.id.my_work_time, false);
        } else {
            helper.setText(R.id.my_work_time, "提交时间:" + item.getCompleteTime())
                    .setGone(R.id.my_work_time, true);
        }
    }

    /**
     * 根据作业状态显示
     * 0:去完成 1: 去修改 2：重新提交 3：作业评分
     */
    private String setStateStr(MyWorkBean.StudentHomeworkListBean student) {
        // Statuses outside 0 to 3 match no case and return this empty initial string, leaving the
        // label blank.
        String stateStr = "";
        switch (student.getStatus()) {
            case 0:
                stateStr = "去完成";
                break;
            case 1:
                stateStr = "去修改";
                break;
            case 2:
                stateStr = "重新提交";
                break;
            case 3:
                stateStr = student.getScore();
                break;
        }
        return stateStr;
    }

    /**
     * 跳转作业详情
     */
    private void toHomeWorkPage(int type, String homeworkId, String classTypeId) {
        ModeController.startMyHomeWorkPage(type, homeworkId, classTypeId);
    }
}
