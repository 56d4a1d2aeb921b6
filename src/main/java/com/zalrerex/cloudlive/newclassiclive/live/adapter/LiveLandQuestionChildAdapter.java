/*
 * Shows the entries of one question group as rows inside a chat row. Each row gets a label icon,
 * picked by whether the entry is an answer or a question, and loaded through Glide. The text is
 * "nickname content": the nickname is blue, an optional role badge sits on the separating space,
 * and the content color depends on answer state. setDataList swaps in a list and always refreshes
 * every row. The context used while binding is captured in onCreateViewHolder.
 */
package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemLandQuestionInnerBinding;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.emoticon.EmoticonUtil;
import com.zalrerex.comon_ui.util.MarginImageSpan;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveLandQuestionChildAdapter extends RecyclerView.Adapter<LiveLandQuestionChildAdapter.ViewHolder> {
    /**
     * Set only in onCreateViewHolder; binding uses it, which works because RecyclerView creates a
     * holder before binding it.
     */
    private Context mContext;

    private List<QuestionEntity> dataList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ViewHolder(NewClassicItemLandQuestionInnerBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionEntity questionEntity = dataList.get(position);
        if (questionEntity == null) {
            return;
        }
        NewClassicItemLandQuestionInnerBinding binding = holder.getBinding();
        // The divider is hidden only on the last row, so no line is drawn below the group.
        if (position == dataList.size() - 1) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }
        int resId;
        if (questionEntity.isAnswer()) {
            resId = R.mipmap.new_classic_icon_answer_label;
        } else {
            resId = R.mipmap.new_classic_icon_ask_label;
        }
        Glide.with(mContext).load(resId).into(binding.ivAvatar);
        int iconId = -1;
        // Every role produces "nickname content", and the content starts at nickname length + 1.
        String str = "";
        if (questionEntity.getRole().equals("spadmin")) {
            iconId = R.mipmap.new_classic_icon_chat_teacher;
            str = questionEntity.getNickname() + " " + questionEntity.getContent();
        } else if (questionEntity.getRole().equals("admin")) {
            iconId = R.mipmap.new_classic_icon_chat_assistant;
            str = questionEntity.getNickname() + " " + questionEntity.getContent();
        } else {
            str = questionEntity.getNickname() + " " + questionEntity.getContent();
        }
        SpannableString ss = EmoticonUtil.getEmotionContent(mContext, binding.tvContent, str);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4196EB")), 0, questionEntity.getNickname().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A question that already has an answer is drawn in semi-transparent white; an unanswered
        // one is drawn in plain white.
        ForegroundColorSpan color = null;
        if (questionEntity.isHasAnswer()) {
            color = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
        } else {
            color = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        }

        ForegroundColorSpan forContentColor = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));

        // For nickname "Bo" and content "ok?", str is "Bo ok?" (length 6), so the content starts
        // at 6 - 3 = 3.
        int index = str.length() - questionEntity.getContent().length();
        if (questionEntity.isAnswer()) {
            // Answers are always plain white; only questions use the dimmed-or-not color chosen
            // above.
            ss.setSpan(forContentColor, index, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(color, index, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (iconId != -1) {
            MarginImageSpan imageSpan = new MarginImageSpan(mContext, iconId,
                    (int) DensityUtils.dip2px(mContext, 4),
                    (int) DensityUtils.dip2px(mContext, 8));
            // The badge covers the single space after the nickname, which is index 2 to 3 for
            // "Bo".
            ss.setSpan(imageSpan, questionEntity.getNickname().length(), questionEntity.getNickname().length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.tvContent.setText(ss);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, because setDataList can store whatever reference it is
        // given.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(List<QuestionEntity> data) {
        // The same reference is kept as it is, but notifyDataSetChanged still runs, so changes
        // made inside a shared list are redrawn too.
        if (this.dataList != data) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final NewClassicItemLandQuestionInnerBinding mBinding;

        public ViewHolder(NewClassicItemLandQuestionInnerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public NewClassicItemLandQuestionInnerBinding getBinding() {
            return mBinding;
        }
    }
}
