/*
 * Shows the current notice text in a scrollable view, or a centered placeholder when no notice has
 * arrived. The host pushes new notices through receiveNotice, and the fragment keeps the latest
 * one so a recreated view shows it again. The close icon reports to the host through
 * OnNoticeListener.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentNoticeBinding;
import com.zalrerex.sdk.module.NoticeEntity;

public class NoticeFragment extends Fragment {
    private NewClassicFragmentNoticeBinding mBinding;
    private NoticeEntity mNoticeEntity;
    /**
     * Optional, so a close tap with no listener does nothing.
     */
    private OnNoticeListener onNoticeListener;

    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NewClassicFragmentNoticeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        mBinding.ivClose.setOnClickListener(view -> {
            if (onNoticeListener != null) onNoticeListener.onNoticeClose();
        });
        // Lets long notices scroll inside the text view.
        mBinding.tvNotice.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Without a notice the placeholder is centered. Real content uses the default gravity.
        if (mNoticeEntity == null) {
            mBinding.tvNotice.setGravity(Gravity.CENTER);
            mBinding.tvNotice.setText("暂无公告");
        } else {
            mBinding.tvNotice.setGravity(Gravity.NO_GRAVITY);
            mBinding.tvNotice.setText(mNoticeEntity.getContent());
        }
    }

    /**
     * Writes to the binding directly, so it must be called after onCreateView. A null notice is
     * ignored and the previous one stays shown.
     */
    public void receiveNotice(NoticeEntity noticeEntity) {
        if (noticeEntity == null) return;
        mNoticeEntity = noticeEntity;
        mBinding.tvNotice.setGravity(Gravity.NO_GRAVITY);
        mBinding.tvNotice.setText(mNoticeEntity.getContent());
    }

    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.onNoticeListener = onNoticeListener;
    }

    public interface OnNoticeListener {
        void onNoticeClose();
    }

}
