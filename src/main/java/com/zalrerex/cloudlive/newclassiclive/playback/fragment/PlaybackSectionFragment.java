/*
 * Keeps its own chapter list. The base class refills it on each message load: clear, copy from
 * PlaybackDataManage, hand to the adapter. startAutoScroll scans the list on every play-time tick
 * to move the selection. A tap selects its row at once and, when the hosting activity implements
 * PlaybackSectionInterface, asks it to seek to that chapter's time.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentPlaybackAlbumBinding;
import com.zalrerex.cloudlive.newclassiclive.playback.adapter.PlaybackSectionAdapter;
import com.zalrerex.cloudlive.newclassiclive.playback.viewmodel.PlaybackViewModel;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.module.ChapterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 章节列表: the chapters of the replay. A tap seeks the replay to the chapter, and the
 * chapter being played is the selected row. It is a plain list, laid out like the album list.
 */
public class PlaybackSectionFragment extends BasePlaybackFragment {
    /**
     * Indexes here match the adapter's rows, because the rows are built from this list; the click
     * handler and startAutoScroll both index it directly.
     */
    private final List<ChapterEntity> chapterList = new ArrayList<>();
    private NewClassicFragmentPlaybackAlbumBinding mViewBinding;
    private PlaybackSectionAdapter sectionAdapter;
    private PlaybackViewModel viewModel;

    public static PlaybackSectionFragment newInstance() {
        return new PlaybackSectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = NewClassicFragmentPlaybackAlbumBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity, so the play time and playbackId are those of the replay
        // screen's shared model.
        viewModel = ViewModelProviders.of(requireActivity()).get(PlaybackViewModel.class);
        sectionAdapter = new PlaybackSectionAdapter(viewModel.playbackId);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        mViewBinding.recyclerview.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#DCE4EB")));
        mViewBinding.recyclerview.setAdapter(sectionAdapter);
        sectionAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The row is selected at the moment of the tap, without waiting for the next play-time
            // tick.
            sectionAdapter.setSelectSingleItem(position);
            // A host that does not implement the interface still updates the selection, but the
            // replay does not seek.
            if (requireActivity() instanceof PlaybackSectionInterface) {
                ((PlaybackSectionInterface) requireActivity()).seekTo(chapterList.get(position).getTime());
            }
        });
    }

    @Override
    void getMoreData() {
        // This appends to the list. resetAdapterData must run first or the chapters would be
        // doubled, and the base class calls them in that order.
        chapterList.addAll(PlaybackDataManage.getInstance().getChapterList());
    }

    /**
     * Selects the last chapter that starts at or before the play position.
     */
    @Override
    void startAutoScroll() {
        // Null until the first tick, and the scan needs chapters, so either case leaves the
        // selection alone.
        Integer playTime = viewModel.updatePlayTimeLiveData.getValue();
        if (playTime == null || chapterList.isEmpty()) {
            return;
        }
        // Starting at 0 means a play time before the first chapter still selects row 0. The loop
        // runs to the end and keeps the last match, so it relies on chapters being sorted by time.
        // With chapters at 0, 60 and 180 and a play time of 100, rows 0 and 1 match, and row 1 is
        // selected.
        int position = 0;
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getTime() <= playTime) {
                position = i;
            }
        }
        // This runs on every tick, so the same row is reselected while the play time stays inside
        // one chapter.
        sectionAdapter.setSelectSingleItem(position);
    }

    @Override
    void updateAdapter() {
        // The adapter gets this fragment's list after the base class has refilled it.
        sectionAdapter.setNewData(chapterList);
    }

    @Override
    void resetAdapterData() {
        chapterList.clear();
    }

    /**
     * The replay screen, which seeks the replay to a chapter's time in seconds.
     */
    public interface PlaybackSectionInterface {
        void seekTo(int time);
    }
}
