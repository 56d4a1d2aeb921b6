/*
 * Shows the playback's albums in a vertical list and keeps the highlighted row in step with the
 * album being played. Once the view exists, init builds the adapter with the shared view model's
 * playback id, fills it from the playback data manager and selects the index held by PlaybackInfo.
 * A click on a different row records the new index, resets the seek bar, posts the index on the
 * view model's albumIndexEvent and asks the SDK to play that album. The observer on that event
 * moves the highlight through updateCurrentItem for any value posted. The binding and adapter
 * exist only after onViewCreated, so updateCurrentItem and updateAdapter do nothing before then.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentPlaybackAlbumBinding;
import com.zalrerex.cloudlive.newclassiclive.playback.adapter.PlaybackAlbumAdapter;
import com.zalrerex.cloudlive.newclassiclive.playback.viewmodel.PlaybackViewModel;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 专辑列表
 */
public class PlaybackAlbumFragment extends BasePlaybackFragment {
    /**
     * Fragment-owned list handed to the adapter; setAlbumList refills it in place instead of
     * replacing it.
     */
    private final List<AlbumItemEntity> albumList = new ArrayList<>();
    private NewClassicFragmentPlaybackAlbumBinding mViewBinding;
    private PlaybackAlbumAdapter albumAdapter;

    public static PlaybackAlbumFragment newInstance() {
        return new PlaybackAlbumFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = NewClassicFragmentPlaybackAlbumBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Scoped to the activity, so this fragment shares the playback id and events with any
        // other code that gets the view model from the same activity.
        PlaybackViewModel viewModel = ViewModelProviders.of(requireActivity()).get(PlaybackViewModel.class);
        albumAdapter = new PlaybackAlbumAdapter(viewModel.playbackId);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        mViewBinding.recyclerview.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#DCE4EB")));
        mViewBinding.recyclerview.setAdapter(albumAdapter);

        // The adapter must exist first, because setAlbumList skips handing data to a null adapter;
        // the selection is applied after the data is loaded.
        setAlbumList(PlaybackDataManage.getInstance().getAlbumList());
        albumAdapter.setSelectSingleItem(PlaybackInfo.getInstance().getCurrentAlbumIndex());

        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the album already playing does nothing, so playback is not restarted.
                if (albumAdapter.getSelectItem() == position) return;
                PlaybackInfo.getInstance().setCurrentAlbumIndex(position);
                viewModel.resetSeekBarProgress();
                // postValue hands the value to the main thread later, so the highlight changes
                // through the observer below rather than here.
                viewModel.albumIndexEvent.postValue(position);
                // 切换课程
                HtSdk.getInstance().playAlbum(albumAdapter.getItem(position));
            }
        });

        // Tied to the view lifecycle, so the observer stops when the view is destroyed and a
        // recreated view registers a new one.
        viewModel.albumIndexEvent.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                updateCurrentItem(position);
            }
        });
    }

    public void updateCurrentItem(int position) {
        if (albumAdapter == null) {
            return;
        }
        // Negative positions are ignored, so a -1 "not found" index never clears the highlight.
        if (position < 0) {
            return;
        }
        albumAdapter.setSelectSingleItem(position);
        // Position 0 is not scrolled to; for 5 the layout manager brings row 5 into view.
        if (position > 0) {
            mViewBinding.recyclerview.getLayoutManager().scrollToPosition(position);
        }
    }


    @Override
    void getMoreData() {
    }

    @Override
    void startAutoScroll() {
    }

    @Override
    void updateAdapter() {
        // A full refresh rebinds every row, so each thumbnail is looked up again in the
        // downloader's local store.
        if (albumAdapter != null) albumAdapter.notifyDataSetChanged();
    }

    @Override
    void resetAdapterData() {
    }

    private void setAlbumList(List<AlbumItemEntity> list) {
        albumList.clear();
        // A null source leaves the list empty instead of failing; the adapter still gets the
        // emptied list.
        if (list != null) albumList.addAll(list);
        if (albumAdapter != null) albumAdapter.setNewData(albumList);
    }
}
