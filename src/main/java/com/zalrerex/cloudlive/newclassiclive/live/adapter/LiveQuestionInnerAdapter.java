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

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemLandQuestionInnerBinding;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.emoticon.EmoticonUtil;
import com.zalrerex.comon_ui.util.MarginImageSpan;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One question thread in portrait: the question, then its answers, each row led by the ask or
 * answer label. Type 0 is a thread inside the chat list, where the nickname takes the chat's grey;
 * type 1 is a thread of the question page, where it takes the question page's blue.
 */
public class LiveQuestionInnerAdapter extends RecyclerView.Adapter<LiveQuestionInnerAdapter.ViewHolder> {
    public static final int TYPE_CHAT = 0;
    public static final int TYPE_QUESTION = 1;

    private final int type;
    private List<QuestionEntity> dataList = new ArrayList<>();

    public LiveQuestionInnerAdapter(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(NewClassicItemLandQuestionInnerBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionEntity questionEntity = dataList.get(position);
        NewClassicItemLandQuestionInnerBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        // The last row hides its divider so no line trails the thread.
        binding.divider.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);
        binding.ivAvatar.setImageResource(questionEntity.isAnswer() ? R.mipmap.new_classic_icon_answer_label : R.mipmap.new_classic_icon_ask_label);
        int iconId = -1;
        if ("spadmin".equals(questionEntity.getRole())) {
            iconId = R.mipmap.new_classic_icon_chat_teacher;
        } else if ("admin".equals(questionEntity.getRole())) {
            iconId = R.mipmap.new_classic_icon_chat_assistant;
        }
        // Nickname, space, content: the space carries the role badge, if any.
        String str = questionEntity.getNickname() + " " + questionEntity.getContent();
        SpannableString ss = EmoticonUtil.getEmotionContent(context, binding.tvContent, str);
        int nicknameColor = Color.parseColor(type == TYPE_CHAT ? "#96A0AA" : "#4196EB");
        ss.setSpan(new ForegroundColorSpan(nicknameColor), 0, questionEntity.getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A question that has been answered is dimmed; answers keep the full colour.
        int contentColor = !questionEntity.isAnswer() && questionEntity.isHasAnswer() ? Color.parseColor("#9996A0AA") : Color.parseColor("#333333");
        ss.setSpan(new ForegroundColorSpan(contentColor), str.length() - questionEntity.getContent().length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (iconId != -1) {
            ss.setSpan(new MarginImageSpan(context, iconId, (int) DensityUtils.dip2px(context, 4), (int) DensityUtils.dip2px(context, 8)),
                    questionEntity.getNickname().length(), questionEntity.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.tvContent.setText(ss);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list, so answers added to the thread later show on the next bind.
     */
    public void setDataList(List<QuestionEntity> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NewClassicItemLandQuestionInnerBinding binding;

        ViewHolder(NewClassicItemLandQuestionInnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
