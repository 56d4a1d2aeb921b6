/*
 * Shows the live chat as a vertical list fed by the activity-scoped LiveWatchViewModel, so it
 * shares chat state with other views in the same activity. onViewCreated builds the adapter before
 * it registers the observers. Each new chat list replaces the adapter data and then scrolls to the
 * last message. Tapping an item opens a vote list dialog, a dialog for the tapped link, or a
 * full-screen image viewer.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentLiveChatBinding;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.LiveChatAdapter2;
import com.zalrerex.cloudlive.newclassiclive.live.viewmodel.LiveWatchViewModel;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.vote.VoteListDialogFragment;
import com.zalrerex.widget.recycleview.SpaceItemDecoration;

public class LiveChatFragment extends Fragment {
    private NewClassicFragmentLiveChatBinding mBinding;
    private LiveChatAdapter2 adapter;

    public static LiveChatFragment newInstance() {
        return new LiveChatFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = NewClassicFragmentLiveChatBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initViewModel();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new LiveChatAdapter2(requireActivity());
        mBinding.rvChat.setLayoutManager(linearLayoutManager);
        mBinding.rvChat.setAdapter(adapter);
        mBinding.rvChat.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dip2px(requireActivity(), 8)));
        //投票item点击
        adapter.setVoteItemClickListener(data -> {
            // Taps that carry null data, or that come after the fragment has left its activity,
            // are ignored.
            if (data != null && getActivity() != null) {
                //查找投票列表弹窗，已存在且正在显示则更新，否则创建
                VoteListDialogFragment listFragment = (VoteListDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("voteListDialog");
                // The tag is looked up in the activity's fragment manager rather than this
                // fragment's, so any code in the activity that uses "voteListDialog" finds the
                // same dialog.
                if (listFragment != null && listFragment.isShow()) {
                    listFragment.updateVoteView(data);
                } else {
                    listFragment = VoteListDialogFragment.newInstance(data);
                    listFragment.show(getActivity().getSupportFragmentManager(), "voteListDialog");
                }
            }
        });

        adapter.setOnUrlClickListener(url -> {
            // Shown through the child fragment manager, so unlike the vote dialog this one belongs
            // to this fragment.
            VisitChatUrlDialogFragment.newInstance(url)
                    .show(getChildFragmentManager(), "VisitChatUrlDialogFragment");
        });

        adapter.setOnImageClickListener((imageView, url) -> {
            // Opens the XPopup image viewer from the tapped ImageView and loads the url through
            // SmartGlideImageLoader.
            XPopup.Builder builder = new XPopup.Builder(requireContext());
            builder.asImageViewer(imageView, url, new SmartGlideImageLoader()).show();
        });
    }

    private void initViewModel() {
        LiveWatchViewModel liveWatchViewModel = ViewModelProviders.of(requireActivity()).get(LiveWatchViewModel.class);
        //监听聊天消息变化
        liveWatchViewModel.chatListLiveData.observe(getViewLifecycleOwner(), chatItemList -> {
            if (adapter != null) {
                adapter.setDataList(chatItemList);
                // Scrolls to the last index after a 500 ms delay, for example to position 19 for
                // 20 messages. Each emission posts its own delayed scroll.
                mBinding.rvChat.postDelayed(() -> {
                    mBinding.rvChat.scrollToPosition(chatItemList.size() - 1);
                }, 500);
            }
        });

        //监听删除聊天记录事件
        liveWatchViewModel.chatDeleteEvent.observe(getViewLifecycleOwner(), itemId -> {
            // Removes a single message by the id carried in the event, without replacing the whole
            // list.
            if (adapter != null) {
                adapter.deleteItem(itemId);
            }
        });
    }
}
