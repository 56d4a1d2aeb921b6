/*
 * Binds MeetDetailFragment's view fields and click handlers to a layout. The constructor looks up
 * each view by id in source, casts it, and assigns it to the matching fragment field. It attaches
 * debounced click listeners to the more-members label and the QR button, and both forward to
 * viewClick. unbind clears every field and listener it set, refuses a second call, and then lets
 * the base binding unbind.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;

public class MeetDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private MeetDetailFragment target;

    /**
     * Click views are kept so unbind can remove their listeners.
     */
    private View tvMoreMemberView;
    private View meetOneSbQrCodeView;

    public MeetDetailFragment_ViewBinding(MeetDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type,
        // naming the field from the description string.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // This id is resolved from com.gensee.demo.R, not the app's own R.
        target.recyclerview = Utils.findRequiredViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.li_member = Utils.findRequiredViewAsType(source, R.id.li_member, "field 'li_member'", LinearLayout.class);
        target.mDescribe = Utils.findRequiredViewAsType(source, R.id.course_detail_describe, "field 'mDescribe'", BridgeWebView.class);
        View view;
        // One lookup serves both the field and the click handler, so the cast happens separately
        // afterwards.
        view = Utils.findRequiredView(source, R.id.tv_more_member, "field 'tv_more_member' and method 'viewClick'");
        target.tv_more_member = Utils.castView(view, R.id.tv_more_member, "field 'tv_more_member'", TextView.class);
        tvMoreMemberView = view;
        // Debouncing drops repeated clicks that arrive in quick succession before passing the
        // click to viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        target.tv_desc_buy_info = Utils.findRequiredViewAsType(source, R.id.tv_desc_buy_info, "field 'tv_desc_buy_info'", TextView.class);
        target.tv_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'tv_desc_price'", TextView.class);
        target.sb_valid_time = Utils.findRequiredViewAsType(source, R.id.sb_valid_time, "field 'sb_valid_time'", TextView.class);
        target.sb_valid_time2 = Utils.findRequiredViewAsType(source, R.id.sb_valid_time2, "field 'sb_valid_time2'", TextView.class);
        target.emptyHintView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyHintView'", EmptyHintView.class);
        target.yd_adview = Utils.findRequiredViewAsType(source, R.id.yd_adview, "field 'yd_adview'", YDADView.class);
        // Kept as a plain View, so no cast is needed.
        target.yd_view_space = Utils.findRequiredView(source, R.id.yd_view_space, "field 'yd_view_space'");
        target.courseExamAndTestView = Utils.findRequiredViewAsType(source, R.id.yd_view_exam_test, "field 'courseExamAndTestView'", CourseExamAndTestView.class);
        target.li_meet_one_sb_qr_code = Utils.findRequiredViewAsType(source, R.id.li_meet_one_sb_qr_code, "field 'li_meet_one_sb_qr_code'", LinearLayout.class);
        // QR button is bound only for its click and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.meet_one_sb_qr_code, "method 'viewClick'");
        meetOneSbQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MeetDetailFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.tvName = null;
        target.recyclerview = null;
        target.li_member = null;
        target.mDescribe = null;
        target.tv_more_member = null;
        target.tv_desc_buy_info = null;
        target.tv_desc_price = null;
        target.sb_valid_time = null;
        target.sb_valid_time2 = null;
        target.emptyHintView = null;
        target.yd_adview = null;
        target.yd_view_space = null;
        target.courseExamAndTestView = null;
        target.li_meet_one_sb_qr_code = null;

        // Listeners are removed so the views stop calling into the fragment after unbinding.
        tvMoreMemberView.setOnClickListener(null);
        tvMoreMemberView = null;
        meetOneSbQrCodeView.setOnClickListener(null);
        meetOneSbQrCodeView = null;

        // Base binding unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
