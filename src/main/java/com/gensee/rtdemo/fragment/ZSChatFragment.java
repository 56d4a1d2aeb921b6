/*
 * The user's nick is stored in the arguments by newInstance. The view is a ListView whose
 * ArrayAdapter wraps lines directly, so initChat rebuilds lines from a copy taken from the public
 * or private chat manager, notifies the adapter and scrolls to the newest. Called before the view
 * exists, initChat only records the user, and onCreateView replays it.
 */
package com.gensee.rtdemo.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.gensee.rtdemo.chat.AbsChatMessage;
import com.gensee.rtdemo.chat.PrivateChatManager;
import com.gensee.rtdemo.chat.PublicChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab: the public chat (user -1000) or the private chat with one user, each message as
 * its sender's name and its text; the user's own messages are named "我".
 */
public class ZSChatFragment extends Fragment {
    private static final String KEY_NICK = "nick";
    /**
     * The user id that selects the public chat.
     */
    private static final long PUBLIC_CHAT = -1000L;
    private final List<CharSequence> lines = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;
    private ListView listView;
    /**
     * Starts on the public chat.
     */
    private long userId = PUBLIC_CHAT;

    public static ZSChatFragment newInstance(String nick) {
        ZSChatFragment fragment = new ZSChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NICK, nick);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        // The adapter shares lines, so changes appear after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        initChat(userId);
        return listView;
    }

    /**
     * Shows the conversation with the user, public when userId is -1000.
     */
    public void initChat(long userId) {
        this.userId = userId;
        // Without a view there is nothing to fill yet.
        if (adapter == null) {
            return;
        }
        List<AbsChatMessage> messages = userId == PUBLIC_CHAT
                ? PublicChatManager.getIns().getMsgList() : PrivateChatManager.getIns().getMsgList(userId);
        String nick = getArguments() == null ? null : getArguments().getString(KEY_NICK);
        lines.clear();
        for (AbsChatMessage message : messages) {
            // The name is HTML-encoded so markup in it shows as text; String.valueOf turns a null
            // name into "null".
            String name = TextUtils.htmlEncode(String.valueOf(!TextUtils.isEmpty(nick) && nick.equals(message.getSendUserName()) ? "我" : message.getSendUserName()));
            // Rich text is used as is, since it carries the emotion image tags; plain text is
            // encoded; with neither, the line has an empty text.
            String text = TextUtils.isEmpty(message.getRich())
                    ? (message.getText() == null ? null : TextUtils.htmlEncode(message.getText())) : message.getRich();
            lines.add(Html.fromHtml(name + "：" + (text == null ? "" : text)));
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last message.
        listView.setSelection(lines.size() - 1);
    }
}
