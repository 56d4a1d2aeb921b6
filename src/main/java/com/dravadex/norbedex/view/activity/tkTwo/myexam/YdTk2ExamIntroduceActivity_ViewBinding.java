/*
 * Wires a YdTk2ExamIntroduceActivity's view fields to views looked up by id in a source view, and
 * sends clicks on the left and right action buttons to the activity's onViewClicked. The
 * two-argument constructor does all the lookups, and the one-argument constructor passes the
 * activity window's decor view as that source. unbind undoes the work by nulling each field and
 * detaching both click listeners. It may run only once per binding, because the first call drops
 * the target and a second call throws.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class YdTk2ExamIntroduceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it knows which activity's fields to clear; a null value marks the
     * binding as already cleared.
     */
    private YdTk2ExamIntroduceActivity target;

    /**
     * Keeps the left and right button views so unbind can remove the listeners that were set on
     * them.
     */
    private View view2131298033;
    private View view2131298096;

    public YdTk2ExamIntroduceActivity_ViewBinding(YdTk2ExamIntroduceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2ExamIntroduceActivity_ViewBinding(final YdTk2ExamIntroduceActivity target, View source) {
        this.target = target;

        // Each required lookup fails during binding if the id is absent from source or the view
        // has a different type, and the quoted text names the field in that error.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.ydTk2TextIntroduceTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_introduce_title, "field 'ydTk2TextIntroduceTitle'", TextView.class);
        target.ydTk2TextIntroduceTime = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_introduce_time, "field 'ydTk2TextIntroduceTime'", TextView.class);
        target.ydTk2TextIntroduceScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_introduce_score, "field 'ydTk2TextIntroduceScore'", TextView.class);
        target.yd_tk2_text_introduce_validity_time = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_introduce_validity_time, "field 'yd_tk2_text_introduce_validity_time'", TextView.class);
        target.ydTk2ExamType = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_type, "field 'ydTk2ExamType'", TextView.class);
        target.ydTk2ExamLine = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_exam_line, "field 'ydTk2ExamLine'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        View view;
        // The button is fetched once as a plain View so the same reference can be cast into the
        // field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_btn_left_action, "field 'ydTk2BtnLeftAction' and method 'onViewClicked'");
        target.ydTk2BtnLeftAction = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_btn_left_action, "field 'ydTk2BtnLeftAction'", TextView.class);
        view2131298033 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons call the same onViewClicked, so the activity has to tell them apart by the
        // view it receives.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_btn_right_action, "field 'ydTk2BtnRightAction' and method 'onViewClicked'");
        target.ydTk2BtnRightAction = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_btn_right_action, "field 'ydTk2BtnRightAction'", TextView.class);
        view2131298096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mode5LinearButton = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.mode5_linear_button, "field 'mode5LinearButton'", LinearLayout.class);
        target.tv_buy_price = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    }

    @Override
    public void unbind() {
        YdTk2ExamIntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call fail the null check
        // above.
        this.target = null;

        target.ydcustomnavigationview = null;
        target.ydTk2TextIntroduceTitle = null;
        target.ydTk2TextIntroduceTime = null;
        target.ydTk2TextIntroduceScore = null;
        target.yd_tk2_text_introduce_validity_time = null;
        target.ydTk2ExamType = null;
        target.ydTk2ExamLine = null;
        target.swipeTarget = null;
        target.ydTk2BtnLeftAction = null;
        target.ydTk2BtnRightAction = null;
        target.mode5LinearButton = null;
        target.tv_buy_price = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        view2131298033.setOnClickListener(null);
        view2131298033 = null;
        view2131298096.setOnClickListener(null);
        view2131298096 = null;
    }
}
