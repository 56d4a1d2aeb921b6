/*
 * RecyclerView adapter that shows one image per Expression, using its resource id, and reports
 * taps by list index to a single optional listener. The constructor keeps the caller's list object
 * itself, not a copy. Later changes to that list appear once the adapter is notified.
 */
package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemExpresstionBinding;
import com.zalrerex.cloudlive.newclassiclive.live.bean.Expression;

import java.util.List;

public class ExpressionAdapter extends RecyclerView.Adapter<ExpressionAdapter.ViewHolder> {

    /**
     * This may be null, and getItemCount then reports zero items.
     */
    private final List<Expression> expressionList;
    ExpressionAdapter.OnItemClickListener onItemClickListener;

    public ExpressionAdapter(List<Expression> list) {
        this.expressionList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated without a parent. Its root's layout attributes are therefore not
        // turned into parent layout params, and RecyclerView supplies defaults.
        NewClassicItemExpresstionBinding binding = NewClassicItemExpresstionBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressionAdapter.ViewHolder holder, int position) {
        //设置图片数据
        holder.binding.ivExpression.setImageResource(expressionList.get(position).getResId());
        //点击回调
        holder.binding.getRoot().setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after binding still receives
            // clicks. Until then, taps are ignored. The index sent is the position captured at
            // bind time, e.g. the third item passes 2.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return expressionList == null ? 0 : expressionList.size();
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and passing null silences taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the image view directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        NewClassicItemExpresstionBinding binding;

        public ViewHolder(NewClassicItemExpresstionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
