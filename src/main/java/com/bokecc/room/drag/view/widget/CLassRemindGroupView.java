/*
 * Shows a scrollable stack of reminder cards that can each be dismissed, one card per reminder.
 * Each card is inflated from cc_view_remind and has a title, a content line with the time value
 * highlighted, and a close button. The inner vertical LinearLayout is created in a posted
 * runnable, so remindContainer stays null until that runnable runs after construction, and
 * addRemind and showCountDown need it to exist. Cards are inserted at index 0, so the newest is on
 * top. At most one countdown card exists at a time: showCountDown creates it, updateCountDown
 * rewrites its text, and hideCountDown or its close button removes it.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;

/**
 * 上下课提醒集合
 */
public class CLassRemindGroupView extends ScrollView {
    /**
     * Every method passes this to PatchProxy.proxy first; when the result reports isSupported, the
     * method returns early (or returns proxy.result) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout remindContainer;

    private View countDownView;
    private TextView countDownContentView;
    private OnCloseListener closeListener;

    public CLassRemindGroupView(Context context) {
        this(context, null);
    }

    public CLassRemindGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLassRemindGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The container is built on the view's message queue rather than inline, so it exists only
        // after this runnable has run; it becomes the ScrollView's single direct child, which is
        // all a ScrollView allows.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3571, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                remindContainer = new LinearLayout(getContext());
                remindContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                remindContainer.setOrientation(LinearLayout.VERTICAL);
                addView(remindContainer);
            }
        });
    }

    /**
     * A null or empty type returns without adding anything. An unknown non-empty type still adds a
     * card, with an empty title and null content. Example: addRemind("delay_end_time", "10") uses
     * the delay title and builds front + " 10 " + after, with " 10 " highlighted.
     */
    public void addRemind(String type, String time) {
        if (PatchProxy.proxy(new Object[]{type, time}, this, changeQuickRedirect, false, 3566, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Passing this as parent with attachToRoot false lets the layout's root params resolve
        // without attaching the card here; it is attached to remindContainer at the end.
        View remindView = LayoutInflater.from(getContext()).inflate(R.layout.cc_view_remind, this, false);
        TextView titleView = remindView.findViewById(R.id.tv_remind_title);
        TextView contentView = remindView.findViewById(R.id.tv_remind_content);
        String title = "";
        SpannableString content = null;
        switch (type) {
            case "force_closing_soon":
                title = Tools.getString(R.string.cc_remind_stop_class_title);
                content = buildHighlightedText(
                        Tools.getString(R.string.cc_remind_stop_class_content_front),
                        " " + time + " ",
                        Tools.getString(R.string.cc_remind_stop_class_content_after)
                );
                break;
            case "delay_closing_soon":
                title = Tools.getString(R.string.cc_remind_delay_title);
                content = buildHighlightedText(
                        Tools.getString(R.string.cc_remind_delay_end_content_front),
                        " " + time + " ",
                        Tools.getString(R.string.cc_remind_delay_end_content_after)
                );
                break;
            case "delay_end_time":
                title = Tools.getString(R.string.cc_remind_delay_title);
                content = buildHighlightedText(
                        Tools.getString(R.string.cc_remind_delay_content_front),
                        " " + time + " ",
                        Tools.getString(R.string.cc_remind_delay_content_after)
                );
                break;
            default:
                break;
        }
        titleView.setText(title);
        contentView.setText(content);
        // The listener captures this card's remindView, so a close click removes only its own card
        // and leaves the others in place.
        remindView.findViewById(R.id.iv_remind_close).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3572, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                remindContainer.removeView(remindView);
            }
        });
        // Index 0 puts the newest reminder above the older ones.
        remindContainer.addView(remindView, 0);
    }

    /**
     * Joins front, value and after and colours only the value range. Example: a front of length 4
     * and a value " 5 " of length 3 give a span over characters 4 to 7. Empty front or after
     * strings still work, because the offsets are computed from their lengths.
     */
    private SpannableString buildHighlightedText(String front, String value, String after) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{front, value, after}, this, changeQuickRedirect, false, 3567, new Class[]{String.class, String.class, String.class}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F55757"));
        String content = front + value + after;
        SpannableString contentLayout = new SpannableString(content);
        contentLayout.setSpan(span, front.length(), front.length() + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return contentLayout;
    }

    /**
     * Returns at once if a countdown card already exists, so repeated calls neither stack cards
     * nor change the shown time; updateCountDown is the way to change the number.
     */
    public void showCountDown(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 3568, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (countDownView != null) {
            return;
        }
        countDownView = LayoutInflater.from(getContext()).inflate(R.layout.cc_view_remind, this, false);
        TextView titleView = countDownView.findViewById(R.id.tv_remind_title);
        countDownContentView = countDownView.findViewById(R.id.tv_remind_content);
        titleView.setText(Tools.getString(R.string.cc_remind_count_down_title));
        // Runs only after both countDownView and countDownContentView are assigned; called
        // earlier, its null checks would skip setting any text.
        updateCountDown(time);
        countDownView.findViewById(R.id.iv_remind_close).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3573, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The card is removed before the listener is told, so the listener sees no
                // countdown card; calling hideCountDown directly does not notify the listener.
                hideCountDown();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        remindContainer.addView(countDownView, 0);
    }

    public void hideCountDown() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3569, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing both references lets a later showCountDown build a fresh card and turns
        // updateCountDown into a no-op until then.
        if (countDownView != null) {
            remindContainer.removeView(countDownView);
            countDownView = null;
            countDownContentView = null;
        }
    }

    /**
     * Does nothing while no countdown card is shown; otherwise it replaces the whole content text,
     * with the number padded by spaces and highlighted.
     */
    public void updateCountDown(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 3570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (countDownView == null) {
            return;
        }
        if (countDownContentView == null) {
            return;
        }
        SpannableString content = buildHighlightedText(
                Tools.getString(R.string.cc_remind_count_down_content_front),
                " " + time + " ",
                Tools.getString(R.string.cc_remind_count_down_content_after)
        );
        countDownContentView.setText(content);
    }

    public void setClickCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseListener {
        void close();
    }
}
