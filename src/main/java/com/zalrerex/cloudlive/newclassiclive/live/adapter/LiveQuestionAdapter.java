/*
 * Shows a list of question threads, each of them a list whose entries appear in a nested
 * RecyclerView inside the row. Each bind builds a new inner adapter and layout manager for that
 * row's thread, so a recycled row never keeps another thread's data. setDataList swaps the
 * reference and redraws every row.
 */
package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemLiveQuestion2Binding;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The question page in portrait: one row per question thread (the question and its answers),
 * drawn by a LiveQuestionInnerAdapter.
 */
public class LiveQuestionAdapter extends RecyclerView.Adapter<LiveQuestionAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Starts empty so getItemCount works before the first setDataList. A null list passed in later
     * reads as zero rows.
     */
    private List<List<QuestionEntity>> dataList = new ArrayList<>();

    public LiveQuestionAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(NewClassicItemLiveQuestion2Binding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // TYPE_QUESTION gives the nicknames the question page's colour rather than the chat's.
        LiveQuestionInnerAdapter innerAdapter = new LiveQuestionInnerAdapter(LiveQuestionInnerAdapter.TYPE_QUESTION);
        holder.binding.rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner adapter gets the thread list itself, not a copy.
        innerAdapter.setDataList(dataList.get(position));
        holder.binding.rv.setAdapter(innerAdapter);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list, as the view model posts the same list again after each change.
     */
    public void setDataList(List<List<QuestionEntity>> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NewClassicItemLiveQuestion2Binding binding;

        ViewHolder(NewClassicItemLiveQuestion2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
