/*
 * Feeds a RecyclerView with one plain TextView per chat entry. Each row is bound as the sender's
 * name, a colon and the message, at the current text size in sp. The list and the size are swapped
 * in through setters that ask for a full rebind, so every visible row picks up a change at once.
 */
package com.bokecc.room.drag.view.chat;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.room.drag.model.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat lines shown over the board: "name: message", in the chosen text size.
 */
public class BoardChatAdapter extends RecyclerView.Adapter<BoardChatAdapter.ChatHolder> {

    private final Context context;
    private int textSize;
    private int roomType;
    private List<ChatEntity> chatList = new ArrayList<>();

    public BoardChatAdapter(Context context, int textSize, int roomType) {
        this.context = context;
        this.textSize = textSize;
        this.roomType = roomType;
    }

    /**
     * The given list is kept by reference, and later edits to it show only after another call here
     * or another notify.
     */
    public void setChatList(List<ChatEntity> chatList) {
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        ChatEntity entity = chatList.get(position);
        // Set on every bind because holders are recycled, so a row first made at an old size gets
        // the current one.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.text.setText(entity.getUserName() + ": " + entity.getMsg());
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ChatHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
