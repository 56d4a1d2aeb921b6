/*
 * Fills a RecyclerView with a live room's mixed feed: plain and image chat messages, question
 * lists, broadcasts, lottery results, vote results, mute-status notices and lucky-bag winner
 * notices, plus a single placeholder row when the list is empty. getItemViewType maps each
 * element's runtime class to an int type, onCreateViewHolder inflates the view binding for that
 * type, and onBindViewHolder casts both the holder's binding and the element back to the same
 * pair, so all three must stay in step when a type is added. The list is held by reference from
 * setDataList and is changed in place by deleteItem and clearData. Taps on votes, chat images and
 * links in chat text go to listeners the host registers, each checked for null only when the tap
 * happens.
 */
package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.noober.background.drawable.DrawableCreator;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemBroadcastBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemChatBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemChatImgBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemLiveQuestion2Binding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemLuckyBagWinnerNoticeBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemMessageNotificationBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemMessageVoteBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutListEmptyBinding;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.bean.ChatStatus;
import com.zalrerex.comon_ui.bean.LiveVoteData;
import com.zalrerex.comon_ui.emoticon.EmoticonUtil;
import com.zalrerex.comon_ui.util.HyperLinkUtil;
import com.zalrerex.comon_ui.util.MarginImageSpan;
import com.zalrerex.sdk.module.BroadcastEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.LotteryResult;
import com.zalrerex.sdk.module.LuckyBagWinningInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each row keeps its inflated binding in the ViewHolder so binding code can reach views without
 * lookups; the binding class a row gets is decided purely by the int returned from
 * getItemViewType.
 */
public class LiveChatAdapter2 extends RecyclerView.Adapter<LiveChatAdapter2.ViewHolder> {
    /**
     * Heterogeneous rows; the element's class, not its position, chooses the layout. Replaced
     * wholesale by setDataList, which stores the caller's list itself rather than a copy.
     */
    private List<Object> dataList = new ArrayList<>();
    private final Context mContext;

    /**
     * Returned only when the list is null or empty, and paired with the count of 1 that
     * getItemCount reports for an empty list.
     */
    private static final int TYPE_EMPTY = -1;

    private VoteItemClickListener voteItemClickListener;

    public LiveChatAdapter2(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type numbers here must match those produced in getItemViewType; type 5 has no branch of
        // its own and, like any unknown type, reaches the final else.
        if (viewType == 0) {
            NewClassicItemChatBinding binding = NewClassicItemChatBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else if (viewType == 1) {
            NewClassicItemLiveQuestion2Binding binding = NewClassicItemLiveQuestion2Binding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else if (viewType == 2) {
            NewClassicItemBroadcastBinding binding = NewClassicItemBroadcastBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else if (viewType == 3) {
            NewClassicItemMessageNotificationBinding binding = NewClassicItemMessageNotificationBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else if (viewType == 4) {
            NewClassicItemMessageVoteBinding binding = NewClassicItemMessageVoteBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else if (viewType == TYPE_EMPTY) {
            // Unlike the other rows this one inflates against the parent with attachToRoot false,
            // so the parent's layout params apply to the placeholder; its text is fixed here once,
            // since the empty row has nothing to bind.
            NewClassicLayoutListEmptyBinding binding = NewClassicLayoutListEmptyBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.new_classic_layout_list_empty,parent,false));
            binding.tvEmpty.setText("暂无聊天");
            return new ViewHolder(binding);
        } else if (viewType == 6) {
            NewClassicItemChatImgBinding binding = NewClassicItemChatImgBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else if (viewType == 7) {
            NewClassicItemLuckyBagWinnerNoticeBinding binding = NewClassicItemLuckyBagWinnerNoticeBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        } else {
            // Serves type 5 (mute-status notices) and any unmatched type; the type-5 bind branch
            // casts to this same notification binding.
            NewClassicItemMessageNotificationBinding binding = NewClassicItemMessageNotificationBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemViewType is called again for every branch test, so the element's class decides
        // which cast below runs; a holder whose binding class differs from the branch's cast would
        // throw.
        if (getItemViewType(position) == 0) {
            NewClassicItemChatBinding binding = (NewClassicItemChatBinding) holder.getBinding();
            ChatEntity chatEntity = (ChatEntity) dataList.get(position);
            updateChat(binding, chatEntity);
        } else if (getItemViewType(position) == 1) {
            NewClassicItemLiveQuestion2Binding binding = (NewClassicItemLiveQuestion2Binding) holder.getBinding();
            // A question row holds an ArrayList, shown in its own nested RecyclerView; a fresh
            // inner adapter and layout manager are built on every bind, so nothing from a
            // previously bound list carries over to a recycled holder.
            LiveQuestionInnerAdapter liaInner = new LiveQuestionInnerAdapter(0);
            LinearLayoutManager mLmg = new LinearLayoutManager(mContext);
            binding.rv.setLayoutManager(mLmg);
            liaInner.setDataList((List) dataList.get(position));
            binding.rv.setAdapter(liaInner);
        } else if (getItemViewType(position) == 2) {
            NewClassicItemBroadcastBinding binding = (NewClassicItemBroadcastBinding) holder.getBinding();
            BroadcastEntity broadcastEntity = (BroadcastEntity) dataList.get(position);
            if (broadcastEntity == null) {
                return;
            }
            // Rounded, tinted background built in code with a 14dp corner radius; the same style
            // is repeated for vote and lottery rows.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dip2px(mContext, 14))
                    .setSolidColor(Color.parseColor("#E6FEE8E3"))
                    .build();
            binding.broadcastRoot.setBackground(drawable);
            binding.broadcastIcon.setImageResource(R.mipmap.new_classic_icon_broadcast);
            binding.broadcastContent.setTextColor(Color.parseColor("#FF7357"));
            binding.broadcastContent.setText(broadcastEntity.getMessage());
        } else if (getItemViewType(position) == 3) {
            NewClassicItemMessageNotificationBinding binding = (NewClassicItemMessageNotificationBinding) holder.getBinding();
            LotteryResult lotteryResult = (LotteryResult) dataList.get(position);
            updateLottery(binding, lotteryResult);
        } else if (getItemViewType(position) == 4) {
            NewClassicItemMessageVoteBinding binding = (NewClassicItemMessageVoteBinding) holder.getBinding();
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dip2px(mContext, 14))
                    .setSolidColor(Color.parseColor("#E6FEE8E3"))
                    .build();
            binding.voteRoot.setBackground(drawable);
            binding.voteIcon.setImageResource(R.mipmap.common_icon_vote_result);
            binding.tvContent.setTextColor(Color.parseColor("#FF7357"));
            LiveVoteData data = (LiveVoteData) dataList.get(position);
            // The listener field is read when the row is tapped, not when it is bound, so a
            // listener set after binding still receives the vote data.
            binding.getRoot().setOnClickListener(v -> {
                if(voteItemClickListener != null)
                    voteItemClickListener.voteItemClick(data);
            });
        } else if (getItemViewType(position) == 5) {
            NewClassicItemMessageNotificationBinding binding = (NewClassicItemMessageNotificationBinding) holder.getBinding();
            ChatStatus chatStatus = (ChatStatus) dataList.get(position);
            if (chatStatus == null) {
                return;
            }
            // Maps the four known status codes to notice texts; any other code leaves whatever
            // text the recycled view already showed.
            switch (chatStatus.getCurrentStatus()){
                case 3:
                    binding.tvContent.setText("已关闭全体禁言");
                    break;
                case 2:
                    binding.tvContent.setText("已开启全体禁言");
                    break;
                case 0:
                    binding.tvContent.setText("你已被取消禁言");
                    break;
                case 1:
                    binding.tvContent.setText("你已被禁言");
                    break;
            }
        } else if (getItemViewType(position) == 6) {
            NewClassicItemChatImgBinding binding = (NewClassicItemChatImgBinding) holder.getBinding();
            ChatEntity chatEntity = (ChatEntity) dataList.get(position);
            if (chatEntity == null) {
                return;
            }
            // Avatar is center-cropped by Glide, then the bitmap target below wraps it in a
            // circular RoundedBitmapDrawable instead of setting the raw bitmap.
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(mContext)
                    .asBitmap()
                    .load(chatEntity.getAvatar())
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(binding.ivAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            binding.ivAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            Glide.with(mContext).load(chatEntity.getImgUrl())
                    .into(binding.ivImage);
            int iconDrawableId = -1;
            // Index of the space appended after the nickname; for nickname "Tom" startText is 3
            // and the space sits at index 3, which the role icon replaces.
            int startText = chatEntity.getNickname().length();
            SpannableString spannableString;
            if (chatEntity.getRole().equals("spadmin")) {
                iconDrawableId = R.mipmap.new_classic_icon_chat_teacher;
                spannableString = new SpannableString(chatEntity.getNickname() + " ");
            } else if (chatEntity.getRole().equals("admin")) {
                iconDrawableId = R.mipmap.new_classic_icon_chat_assistant;
                spannableString = new SpannableString(chatEntity.getNickname() + " ");
            } else {
                spannableString = new SpannableString(chatEntity.getNickname() + " ");
            }

            // Only the "spadmin" and "admin" roles get an icon; the span covers exactly the one
            // trailing space, so other users keep a plain space after their name.
            if (iconDrawableId != -1) {
                spannableString.setSpan(new MarginImageSpan(mContext, iconDrawableId,
                        (int) DensityUtils.dip2px(mContext, 4), (int) DensityUtils.dip2px(mContext, 8)), startText,
                        startText + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            binding.tvName.setText(spannableString);
            // Passes the tapped ImageView and the image URL so the host can, for example, open a
            // viewer from that view.
            binding.ivImage.setOnClickListener(v -> {
                if(onImageClickListener != null) {
                    onImageClickListener.onImageClick(binding.ivImage, chatEntity.getImgUrl());
                }
            });
        } else if (getItemViewType(position) == 7) {
            LuckyBagWinningInfo winningInfo = (LuckyBagWinningInfo) dataList.get(position);
            if (winningInfo == null) {
                return;
            }
            NewClassicItemLuckyBagWinnerNoticeBinding binding = (NewClassicItemLuckyBagWinnerNoticeBinding) holder.getBinding();
            // Builds the text "恭喜" plus the winners' names joined by "、", then a space and the
            // winner count with a fixed suffix.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("恭喜");
            // Marks where the names begin (2, after the two-character prefix) so only the names
            // get the highlight color; with winners "Ann" and "Bo" the span covers indices 2 to 8.
            int startLength = ssb.length();
            for (int i = 0; i < winningInfo.getWinners().size(); i++) {
                if (i > 0) {
                    ssb.append("、");
                }
                ssb.append(winningInfo.getWinners().get(i).getNickname());
            }
            // Applied before the trailing space and count are appended, so that tail stays in the
            // view's default color.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FDE6A0")), startLength, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
            ssb.append(winningInfo.getWinnerNum() + "人抽中福袋");
            binding.tvContent.setText(ssb);
        }
    }

    /**
     * Renders a text chat row as one string "nickname message": the role chooses only the icon,
     * while all three branches build the same text. Emoticons are converted first, then the
     * nickname is grayed, the role icon replaces the separator space, and URLs are turned into
     * clickable spans.
     */
    private void updateChat(NewClassicItemChatBinding binding, ChatEntity chatEntity) {
        if (chatEntity == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(mContext)
                .asBitmap()
                .load(chatEntity.getAvatar())
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(binding.ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        binding.ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        int iconDrawableId = -1;
        String formatMessage = null;
        if (chatEntity.getRole().equals("spadmin")) {
            iconDrawableId = R.mipmap.new_classic_icon_chat_teacher;
            formatMessage = chatEntity.getNickname() + " " + chatEntity.getMsg();
        } else if (chatEntity.getRole().equals("admin")) {
            iconDrawableId = R.mipmap.new_classic_icon_chat_assistant;
            formatMessage = chatEntity.getNickname() + " " + chatEntity.getMsg();
        } else {
            formatMessage = chatEntity.getNickname() + " " + chatEntity.getMsg();
        }

        // Emoticon codes in the combined string are converted to image spans on the view's text
        // size; the later span offsets count from the start of this result, with the nickname
        // taking indices 0 to its length.
        SpannableString spannableString = EmoticonUtil.getEmotionContent(mContext, binding.tvContent, formatMessage);
        // Grays only the nickname; for "Tom hi" the span covers indices 0 to 3 and the message
        // stays in the default color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#96A0AA")), 0, chatEntity.getNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (iconDrawableId != -1) {
            // Covers the single space between name and message, so the icon sits where the space
            // was, with 4dp and 8dp margins passed to MarginImageSpan.
            spannableString.setSpan(new MarginImageSpan(mContext, iconDrawableId,
                    (int) DensityUtils.dip2px(mContext, 4), (int) DensityUtils.dip2px(mContext, 8)), chatEntity.getNickname().length(),
                    chatEntity.getNickname().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setUrlLinkText(spannableString);
        // LinkMovementMethod is needed for the clickable URL spans to receive taps; without it the
        // links would show but not respond.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spannableString);
    }

    /**
     * Empty text is skipped; otherwise the content goes to HyperLinkUtil to colour URLs and attach
     * a click handler that forwards each tapped URL to onUrlClickListener when one is set.
     */
    private void setUrlLinkText(CharSequence content) {
        if (TextUtils.isEmpty(content.toString())) {
            return;
        }
        HyperLinkUtil.setUrlClickListener(HyperLinkUtil.transUrlSpan(content, Color.parseColor("#0F2CBB")), (v, url) -> {
            if (onUrlClickListener != null) {
                onUrlClickListener.onUrlClick(url);
            }
        });
    }

    /**
     * Builds a one-line lottery summary listing at most five winner names separated by "、".
     */
    private void updateLottery(NewClassicItemMessageNotificationBinding binding, LotteryResult lotteryResult) {
        if (lotteryResult == null) {
            return;
        }
        StringBuilder builder = new StringBuilder("抽奖已结束，恭喜");
        List<LotteryResult.ResultItem> items = lotteryResult.getResult();
        // At most five winner names are listed
        for (int i = 0; i < items.size(); i++) {
            // Names beyond the fifth are skipped; the separator is omitted after the last shown
            // name, which is the list's last item when there are five or fewer winners and the
            // fifth name otherwise.
            if (i < 5) {
                builder.append(items.get(i).nickname);
                if (items.size() <= 5) {
                    if (i != items.size() - 1) {
                        builder.append("、");
                    }
                } else {
                    if (i != 4) {
                        builder.append("、");
                    }
                }
            }
        }
        // With three winners A, B, C the result is "抽奖已结束，恭喜A、B、C中奖!"; with seven it lists five
        // names and ends "...等7人中奖!", so the total count is still shown.
        if (items.size() <= 5) {
            builder.append("中奖!");
        } else {
            builder.append("...等" + items.size() + "人中奖!");
        }
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(mContext, 14))
                .setSolidColor(Color.parseColor("#E6FEE8E3"))
                .build();
        binding.getRoot().setBackground(drawable);


        binding.tvContent.setTextColor(Color.parseColor("#FF7357"));
        binding.tvContent.setText(builder);
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it are what the
     * adapter reads; notifyDataSetChanged runs even when the same list is passed again, forcing a
     * full rebind.
     */
    public void setDataList(List<Object> dataList) {
        if (this.dataList != dataList) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }


    /**
     * Removes every ChatEntity whose uuid matches, not just the first; TextUtils.equals treats two
     * nulls as equal. Other element types are never removed here.
     */
    public void deleteItem(String uuid) {
        Iterator<Object> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ChatEntity) {
                ChatEntity entity = (ChatEntity) item;
                if (TextUtils.equals(entity.getUuid(), uuid)) {
                    // Removal goes through the iterator so the list can change during traversal
                    // without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too; no change
     * notification is sent here, so the view refreshes only on a later notify call.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * An empty list still yields one row so the placeholder can show; a null list yields no rows
     * at all.
     */
    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        } else if (dataList.isEmpty()) {
            return 1;
        } else {
            return dataList.size();
        }
    }

    /**
     * Class order matters only for ChatEntity, which is split by message content; the other
     * classes are disjoint.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList == null || dataList.isEmpty()) {
            return TYPE_EMPTY;
        } else {
            Object obj = dataList.get(position);
            if (obj instanceof ChatEntity) {
                ChatEntity entity = (ChatEntity) obj;
                // A ChatEntity whose message contains the "[IMG]" marker becomes an image row,
                // bound from its image URL rather than its text.
                if (entity.getMsg().contains("[IMG]")) {
                    return 6;
                }
                return 0;
            } else if (obj instanceof ArrayList) {
                return 1;
            } else if (obj instanceof BroadcastEntity) {
                return 2;
            } else if (obj instanceof LotteryResult) {
                return 3;
            } else if (obj instanceof LiveVoteData) {
                return 4;
            } else if (obj instanceof ChatStatus) {
                return 5;
            } else if (obj instanceof LuckyBagWinningInfo) {
                return 7;
            }
        }
        // Elements of any other class fall back to the base adapter's view type.
        return super.getItemViewType(position);
    }

    public void setVoteItemClickListener(VoteItemClickListener listener) {
        voteItemClickListener = listener;
    }

    public interface VoteItemClickListener {
        void voteItemClick(LiveVoteData liveVoteData);
    }

    /**
     * Holds the binding as the ViewBinding base type; callers cast it to the concrete binding
     * inflated for that row's view type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding mBinding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public ViewBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * Optional; when unset, taps on links in chat text do nothing.
     */
    private OnUrlClickListener onUrlClickListener;

    public void setOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.onUrlClickListener = onUrlClickListener;
    }

    /**
     * Optional; when unset, tapping a chat image does nothing.
     */
    private OnImageClickListener onImageClickListener;

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * Called with the tapped image view and the URL of the image shown in it.
     */
    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageView view, String url);
    }
}
