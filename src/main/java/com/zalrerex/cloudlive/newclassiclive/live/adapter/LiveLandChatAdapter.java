/*
 * Renders a landscape live-chat feed whose items are plain objects, choosing each row's layout
 * from the item's runtime class. Rows can be text chat, image chat, question groups, broadcasts,
 * lottery results, votes, mute notices or lucky-bag winners. The constructor installs a type
 * delegate and maps each type id to a layout. convert then dispatches on the row's view type,
 * either to inline code or to updateChat and updateLottery, casting the item to the class the
 * delegate matched. Clicks on links, chat images and vote rows go to optional listeners held in
 * fields. Those fields are read only when the click happens, so a listener set after binding still
 * takes effect.
 */
package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.YDBaseDelegateMultiAdapter;
import com.chad.library.adapter.base.YDBaseViewHolder;
import com.chad.library.adapter.base.delegate.YDBaseMultiTypeDelegate;
import com.noober.background.drawable.DrawableCreator;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.bean.ChatStatus;
import com.zalrerex.comon_ui.bean.LiveVoteData;
import com.zalrerex.comon_ui.emoticon.EmoticonUtil;
import com.zalrerex.comon_ui.util.HyperLinkUtil;
import com.zalrerex.comon_ui.util.MarginImageSpan;
import com.zalrerex.comon_ui.util.URLImageSpan;
import com.zalrerex.sdk.module.BroadcastEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.LotteryResult;
import com.zalrerex.sdk.module.LuckyBagWinningInfo;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are held as Object because the feed mixes unrelated SDK and UI bean classes; the delegate
 * below is what makes each cast in convert line up with the item.
 */
public class LiveLandChatAdapter extends YDBaseDelegateMultiAdapter<Object,
        YDBaseViewHolder> {

    /**
     * Each id needs both a layout registration in the constructor and a case in convert; an id
     * without a layout has nothing to inflate.
     */
    private static final int TYPE_CHAT = 0;
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_BROADCAST = 2;
    private static final int TYPE_LOTTERY = 3;
    private static final int TYPE_VOTE = 4;
    private static final int TYPE_CHAT_STATUS = 5;// 禁言
    private static final int TYPE_CHAT_IMAGE = 6;// 图片聊天
    private static final int TYPE_LUCKY_BAG = 7;// 福袋

    /**
     * All three listeners may stay null; every click handler checks for null before calling out.
     */
    private OnUrlClickListener onUrlClickListener;
    private VoteItemClickListener voteItemClickListener;
    private OnImageClickListener onImageClickListener;

    public LiveLandChatAdapter() {
        super();
        // Classification is by instanceof in a fixed order, so the first matching class wins. A
        // ChatEntity whose message contains the "[IMG]" marker anywhere becomes an image row;
        // otherwise it is a text row.
        setMultiTypeDelegate(new YDBaseMultiTypeDelegate<Object>() {
            @Override
            public int getItemType(List<?> data, int position) {
                if (data.get(position) instanceof ChatEntity) {
                    // 图片消息
                    if (((ChatEntity) data.get(position)).getMsg().contains("[IMG]")) {
                        return TYPE_CHAT_IMAGE;
                    }
                    return TYPE_CHAT;
                } else if (data.get(position) instanceof ArrayList) {
                    return TYPE_QUESTION;
                } else if (data.get(position) instanceof BroadcastEntity) {
                    return TYPE_BROADCAST;
                } else if (data.get(position) instanceof LotteryResult) {
                    return TYPE_LOTTERY;
                } else if (data.get(position) instanceof LiveVoteData) {
                    return TYPE_VOTE;
                } else if (data.get(position) instanceof ChatStatus) {
                    return TYPE_CHAT_STATUS;
                } else if (data.get(position) instanceof LuckyBagWinningInfo) {
                    return TYPE_LUCKY_BAG;
                }
                // 未知消息
                return TYPE_CHAT;
            }
        });
        // Layouts can only be registered once the delegate set above is actually stored.
        if (null == getMultiTypeDelegate()) {
            return;
        }
        // Each layout must contain the view ids that the matching case in convert looks up, for
        // example tv_content for text chat.
        getMultiTypeDelegate().addItemType(TYPE_CHAT, R.layout.new_classic_item_land_chat);
        getMultiTypeDelegate().addItemType(TYPE_QUESTION, R.layout.new_classic_item_land_question);
        getMultiTypeDelegate().addItemType(TYPE_BROADCAST, R.layout.new_classic_item_broadcast);
        getMultiTypeDelegate().addItemType(TYPE_LOTTERY, R.layout.new_classic_item_message_notification);
        getMultiTypeDelegate().addItemType(TYPE_VOTE, R.layout.new_classic_item_message_vote);
        getMultiTypeDelegate().addItemType(TYPE_CHAT_STATUS, R.layout.new_classic_item_land_mute);
        getMultiTypeDelegate().addItemType(TYPE_CHAT_IMAGE, R.layout.new_classic_item_land_chat_img);
        getMultiTypeDelegate().addItemType(TYPE_LUCKY_BAG, R.layout.new_classic_item_lucky_bag_winner_notice);
    }

    @Override
    protected void convert(@NonNull YDBaseViewHolder helper, Object bean) {
        // The view type comes from the delegate, so each case's cast relies on the instanceof
        // check that produced that type.
        switch (helper.getItemViewType()) {
            case TYPE_CHAT:
                ChatEntity entity = (ChatEntity) bean;
                updateChat(helper, entity);
                break;
            case TYPE_CHAT_IMAGE:
                // 聊天图片消息
                ChatEntity imgEntity = (ChatEntity) bean;
                if (imgEntity == null) {
                    return;
                }
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvNameImgMsg = helper.getView(R.id.tv_name);
                ImageView imageView = helper.getView(R.id.iv_image);
                // 加载头像
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                // The avatar is loaded as a bitmap so setResource can wrap it in a circular
                // RoundedBitmapDrawable, which shows it as a round image.
                Glide.with(mContext).asBitmap()
                        .load(imgEntity.getAvatar())
                        .apply(requestOptions)
                        .into(new BitmapImageViewTarget(ivAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.
                                        create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivAvatar.setImageDrawable(circularBitmapDrawable);
                            }
                        });

                Glide.with(mContext).load(imgEntity.getImgUrl()).into(imageView);
                // -1 means no role badge. Role "spadmin" gets the teacher icon, "admin" gets the
                // assistant icon, and any other role gets none.
                int iconId = -1;
                if (imgEntity.getRole().equals("spadmin")) {
                    iconId = R.mipmap.new_classic_icon_chat_teacher;
                } else if (imgEntity.getRole().equals("admin")) {
                    iconId = R.mipmap.new_classic_icon_chat_assistant;
                }
                // The trailing space is a placeholder for the badge. With nickname "Amy" (length
                // 3), the span covers index 3 to 4, which is exactly that space.
                SpannableString ss = new SpannableString(imgEntity.getNickname() + " ");
                if (iconId != -1) {
                    MarginImageSpan imageSpan1 = new MarginImageSpan(mContext, iconId,
                            (int) DensityUtils.dip2px(mContext, 4),
                            (int) DensityUtils.dip2px(mContext, 8));
                    ss.setSpan(imageSpan1, imgEntity.getNickname().length(), imgEntity.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvNameImgMsg.setText(ss);
                // The listener field is read inside the click, not captured at bind time.
                imageView.setOnClickListener(v -> {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(imageView, imgEntity.getImgUrl());
                    }
                });
                break;
            case TYPE_QUESTION:
                // 加载问答数据
                LiveLandQuestionChildAdapter adapter = new LiveLandQuestionChildAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                RecyclerView questionRecyclerView = helper.getView(R.id.question_recyclerview);
                questionRecyclerView.setLayoutManager(layoutManager);
                adapter.setDataList((List<QuestionEntity>) bean);
                questionRecyclerView.setAdapter(adapter);
                break;
            case TYPE_BROADCAST:
                BroadcastEntity broadcastData = (BroadcastEntity) bean;
                if (null == broadcastData) {
                    return;
                }
                LinearLayout layoutCard = helper.getView(R.id.broadcast_root);
                ImageView iconMsg = helper.getView(R.id.broadcast_icon);
                TextView tvMsg = helper.getView(R.id.broadcast_content);
                // The background is rebuilt on each bind: a 14dp-radius shape with a
                // semi-transparent fill.
                layoutCard.setBackground(
                        new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(mContext, 14))
                                .setSolidColor(Color.parseColor("#E6FF7357"))
                                .build()
                );
                iconMsg.setImageResource(R.mipmap.new_classic_land_broadcast);
                tvMsg.setTextColor(Color.WHITE);
                tvMsg.setText(broadcastData.getMessage());
                break;
            case TYPE_LOTTERY:
                LotteryResult lotteryData = (LotteryResult) bean;
                updateLottery(helper, lotteryData);
                break;
            case TYPE_LUCKY_BAG:
                LuckyBagWinningInfo luckyBagWinningInfo = (LuckyBagWinningInfo) bean;
                TextView luckyBagWinTextView = helper.getView(R.id.tv_content);
                // Builds "恭喜", then the winner nicknames joined by "、" in a highlight color, then
                // the count. With winners A and B, names span index 2 to 5 and the result is
                // "恭喜A、B 2人抽中福袋". The count comes from getWinnerNum, not from the list size.
                SpannableStringBuilder winnerMsg = new SpannableStringBuilder();
                winnerMsg.append("恭喜");
                int startIndex = winnerMsg.length();
                for (int i = 0; i < luckyBagWinningInfo.getWinners().size(); i++) {
                    if (i > 0) {
                        winnerMsg.append("、");
                    }
                    winnerMsg.append(luckyBagWinningInfo.getWinners().get(i).getNickname());
                }
                int endIndex = winnerMsg.length();
                winnerMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#FDE6A0")),
                        startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                winnerMsg.append(" ");
                winnerMsg.append(luckyBagWinningInfo.getWinnerNum() + "人抽中福袋");
                luckyBagWinTextView.setText(winnerMsg);
                break;
            case TYPE_VOTE:
                LinearLayout layoutRoot = helper.getView(R.id.vote_root);
                ImageView iconMsg1 = helper.getView(R.id.vote_icon);
                TextView tvMsg1 = helper.getView(R.id.tv_content);
                layoutRoot.setBackground(
                        new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(mContext, 14))
                                .setSolidColor(Color.parseColor("#E6FF7357"))
                                .build()
                );
                iconMsg1.setImageResource(R.mipmap.new_classic_icon_land_vote_result);
                tvMsg1.setTextColor(Color.WHITE);
                LiveVoteData liveVoteData = (LiveVoteData) bean;

                // The click passes the vote data bound to this row, captured here, to the vote
                // listener.
                layoutRoot.setOnClickListener(v -> {
                    if (voteItemClickListener != null) {
                        voteItemClickListener.voteItemClick(liveVoteData);
                    }
                });
                break;
            case TYPE_CHAT_STATUS:
                ChatStatus chatStatus = (ChatStatus) bean;
                if (null == chatStatus) {
                    return;
                }
                TextView textView = helper.getView(R.id.tv_mute);
                // Status 0 and 1 are the user's own mute being lifted or applied; 2 and 3 turn
                // muting for everyone on or off. Any other value leaves the previous text in
                // place.
                switch (chatStatus.getCurrentStatus()) {
                    case 0:
                        // 取消禁言
                        textView.setText("你已被取消禁言");
                        break;
                    case 1:
                        // 禁言
                        textView.setText("你已被禁言");
                        break;
                    case 2:
                        // 全体禁言
                        textView.setText("已开启全体禁言");
                        break;
                    case 3:
                        // 全体取消禁言
                        textView.setText("已关闭全体禁言");
                        break;
                }
                break;
        }
    }

    /**
     * 显示聊天文本消息
     *
     * @param helper
     * @param entity
     */
    private void updateChat(@NonNull YDBaseViewHolder helper, ChatEntity entity) {
        // A null entity leaves the recycled row's views as they were.
        if (entity == null) {
            return;
        }

        TextView tvMsg = helper.getView(R.id.tv_content);
        // 16dp is the avatar's width and height when it is drawn inline as the first character.
        int size = (int) DensityUtils.dip2px(mContext, 16);
        int iconId = -1;
        // Every branch uses the same layout: index 0 is the avatar placeholder, index 1 is a gap,
        // the nickname starts at index 2, then a space, then the message. The role branches differ
        // only in iconId.
        String contentName;
        Drawable errorDrawable = ContextCompat.getDrawable(mContext, R.mipmap.common_default_vote_avatar);
        if (entity.getRole().equals("spadmin")) {
            iconId = R.mipmap.new_classic_icon_chat_teacher;
            contentName = "  " + entity.getNickname() + " " + entity.getMsg();
        } else if (entity.getRole().equals("admin")) {
            iconId = R.mipmap.new_classic_icon_chat_assistant;
            contentName = "  " + entity.getNickname() + " " + entity.getMsg();
        } else {
            contentName = "  " + entity.getNickname() + " " + entity.getMsg();
        }
        // Later offsets are counted as ss.length() minus the raw message length, so they assume
        // that emoticon conversion keeps ss the same length as contentName.
        SpannableString ss = EmoticonUtil.getEmotionContent(mContext, tvMsg, contentName);
        URLImageSpan imageSpan = new URLImageSpan(tvMsg,
                entity.getAvatar(), size, size, errorDrawable, errorDrawable);
        // The avatar image replaces the first leading space.
        ss.setSpan(imageSpan, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Colors the nickname and the space after it. For nickname "Amy" and message "hi",
        // contentName is "  Amy hi" (length 8), so the span runs from 2 to 6.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4196EB")), 2, ss.length() - entity.getMsg().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (iconId != -1) {
            MarginImageSpan imageSpan1 = new MarginImageSpan(mContext, iconId,
                    (int) DensityUtils.dip2px(mContext, 4),
                    (int) DensityUtils.dip2px(mContext, 8));
            // The badge replaces the space after the nickname. In the "Amy"/"hi" example it covers
            // 5 to 6.
            ss.setSpan(imageSpan1, entity.getNickname().length() + 2, ss.length() - entity.getMsg().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setUrlLinkText(ss);
        // LinkMovementMethod is needed for the clickable URL spans to receive touches.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setText(ss);
    }

    /**
     * 显示抽奖消息
     *
     * @param helper
     * @param lotteryData
     */
    private void updateLottery(@NonNull YDBaseViewHolder helper, LotteryResult lotteryData) {
        // Lists at most five nicknames joined by "、", with no separator after the last one shown.
        // Five or fewer winners end with "中奖!"; more end with "...等N人中奖!". For example, seven
        // winners give five names then "...等7人中奖!". An empty result list gives "抽奖已结束，恭喜中奖!".
        if (null == lotteryData) {
            return;
        }
        StringBuilder lotteryMsg = new StringBuilder("抽奖已结束，恭喜");
        List<LotteryResult.ResultItem> list = lotteryData.getResult();
        for (int i = 0; i < list.size(); i++) {
            if (i < 5) {
                lotteryMsg.append(list.get(i).nickname);
                if (list.size() <= 5) {
                    if (i != list.size() - 1) {
                        lotteryMsg.append("、");
                    }
                } else {
                    if (i != 4) {
                        lotteryMsg.append("、");
                    }
                }
            }
        }

        if (list.size() <= 5) {
            lotteryMsg.append("中奖!");
        } else {
            lotteryMsg.append("...等" + list.size() + "人中奖!");
        }

        View itemView = helper.itemView;
        TextView tv = helper.getView(R.id.tv_content);
        // The rounded background goes on the whole item view, because this layout is used without
        // a separate card container.
        itemView.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(mContext, 14))
                .setSolidColor(Color.parseColor("#E6FF7357"))
                .build());
        tv.setTextColor(Color.WHITE);
        tv.setText(lotteryMsg);
    }

    /**
     * Empty text is skipped. Otherwise URLs are turned into colored link spans, and link clicks go
     * to onUrlClickListener, which is looked up at click time.
     */
    private void setUrlLinkText(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())) {
            text = HyperLinkUtil.transUrlSpan(text, Color.parseColor("#0F2CBB"));
            HyperLinkUtil.setUrlClickListener(text, (view, url) -> {
                if (onUrlClickListener != null) {
                    onUrlClickListener.onUrlClick(url);
                }
            });
        }
    }

    public void setOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.onUrlClickListener = onUrlClickListener;
    }

    /**
     * Receives the URL of a link tapped inside a text chat message.
     */
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    public void setVoteItemClickListener(VoteItemClickListener voteItemClickListener) {
        this.voteItemClickListener = voteItemClickListener;
    }

    /**
     * Receives the vote data of the vote row that was tapped.
     */
    public interface VoteItemClickListener {
        void voteItemClick(LiveVoteData voteData);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Receives the tapped chat image view and the URL it was loaded from.
     */
    public interface OnImageClickListener {
        void onImageClick(ImageView imageView, String url);
    }
}
