/*
 * Shows the question list as a vertical RecyclerView bound to questionLiveData of the
 * activity-scoped LiveWatchViewModel, so it sees the same questions as the other views in that
 * activity. onViewCreated builds the adapter before it registers the observer, so every emission
 * finds an adapter in place. Both the interaction tabs and the landscape question dialog use this
 * fragment.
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

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentLiveQuestionsBinding;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.LiveQuestionAdapter;
import com.zalrerex.cloudlive.newclassiclive.live.viewmodel.LiveWatchViewModel;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.widget.recycleview.SpaceItemDecoration;

public class LiveQuestionsFragment extends Fragment {
    private NewClassicFragmentLiveQuestionsBinding mBinding;
    private LiveQuestionAdapter adapter;

    public static LiveQuestionsFragment newInstance() {
        return new LiveQuestionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = NewClassicFragmentLiveQuestionsBinding.inflate(inflater, container, false);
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
        adapter = new LiveQuestionAdapter(requireActivity());
        mBinding.rvQuestion.setLayoutManager(linearLayoutManager);
        mBinding.rvQuestion.setAdapter(adapter);
        // Items are spaced by a SpaceItemDecoration built from 0 and 8 dp in pixels, the same as
        // the chat list.
        mBinding.rvQuestion.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dip2px(requireActivity(), 8)));
    }

    private void initViewModel() {
        LiveWatchViewModel liveWatchViewModel  = ViewModelProviders.of(requireActivity()).get(LiveWatchViewModel.class);
        //监听提问变化
        liveWatchViewModel.questionLiveData.observe(getViewLifecycleOwner(), chatItemList -> {
            if (adapter != null) {
                // The observer follows the view lifecycle, so updates stop when the view is
                // destroyed and start again on a new adapter when the view is created again.
                adapter.setDataList(chatItemList);
                // Unlike the chat list, the scroll happens at once and uses the adapter count
                // after setDataList, for example position 4 when five questions are shown.
                mBinding.rvQuestion.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
}
