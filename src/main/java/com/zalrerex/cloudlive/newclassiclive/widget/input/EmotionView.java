/*
 * Shows a fixed set of sixteen emoji images in a grid and reports the bracketed text code of
 * whichever cell is tapped. Three parallel arrays are matched by index. The image ids and names
 * build the Expression list that EmotionAdapter draws, while a click position indexes straight
 * into the code array. Construction builds the list, computes the shared sizes and installs
 * padding, adapter and click handler, but the column count reaches the grid only through
 * calSizeForContainEmotion.
 */
package com.zalrerex.cloudlive.newclassiclive.widget.input;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.live.bean.Expression;
import com.zalrerex.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class EmotionView extends GridView {
    /**
     * Index i here, in expressionResName and in expressionChars must describe the same emoji;
     * initData loops over this array's length and indexes the names with it, so a shorter names
     * array throws ArrayIndexOutOfBoundsException.
     */
    private final int[] expressionResId = new int[]{
            R.mipmap.slime,
            R.mipmap.laugh,
            R.mipmap.love,
            R.mipmap.tongue,
            R.mipmap.daze,
            R.mipmap.handclap,
            R.mipmap.titter,
            R.mipmap.handssors,
            R.mipmap.six,
            R.mipmap.heart,
            R.mipmap.melon,
            R.mipmap.silly,
            R.mipmap.dog,
            R.mipmap.like,
            R.mipmap.expect,
            R.mipmap.flower
    };
    private final String[] expressionResName = new String[]{
            "slime",
            "laugh",
            "love",
            "tongue",
            "daze",
            "handclap",
            "titter",
            "handssors",
            "six",
            "heart",
            "melon",
            "silly",
            "dog",
            "like",
            "expect",
            "flower"
    };

    /**
     * Text handed to the click listener, looked up by grid position, so its order must match
     * expressionResId, which sets the adapter's item order.
     */
    private final String[] expressionChars = new String[]{
            "[slime]",
            "[laugh]",
            "[love]",
            "[tongue]",
            "[daze]",
            "[handclap]",
            "[titter]",
            "[handssors]",
            "[six]",
            "[heart]",
            "[melon]",
            "[silly]",
            "[dog]",
            "[like]",
            "[expect]",
            "[flower]"
    };

    public interface OnEmotionClickListener {
        void onEmotionClick(String emotionStr);
    }

    private OnEmotionClickListener onEmotionClickListener;

    private final List<Expression> expressionList = new ArrayList<>();

    /**
     * Static, so shared by every EmotionView; each constructor and each width change overwrites
     * them for all instances.
     */
    private static int sPadding;
    private static int sEmotionSize;
    private static int sNumColumns;

    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        expressionList.clear();
        for (int i = 0; i < expressionResId.length; i++) {
            expressionList.add(new Expression(expressionResId[i], expressionResName[i]));
        }

        // Converted from dp to pixels; sPadding must be set here before buildEmotions reads it for
        // the vertical padding.
        sPadding = (int) DensityUtils.dip2px(getContext(), 5);
        sEmotionSize = (int) DensityUtils.dip2px(getContext(), 50);
        // Integer division, e.g. a 1080 px screen with 50 dp at 150 px gives 7 columns; this value
        // is not passed to setNumColumns here.
        sNumColumns = DensityUtils.getScreenWidth(getContext()) / sEmotionSize;

        buildEmotions(expressionList);
    }

    private int currentWidth = 0;

    /**
     * Skips repeats of the last width, and currentWidth starts at 0, so a first call with width 0
     * changes nothing; only the column count is applied, since the recomputed padding is not set
     * on the view again.
     */
    public void calSizeForContainEmotion(Context mContext, int containerWidth) {
        if(currentWidth == containerWidth){
            return;
        }
        currentWidth = containerWidth;
        sPadding = (int) DensityUtils.dip2px(mContext, 5);
        sEmotionSize = (int) DensityUtils.dip2px(mContext, 50);
        sNumColumns = containerWidth / sEmotionSize;
        setNumColumns(sNumColumns);
    }

    private void buildEmotions(List<Expression> expressionList) {
        // 16 dp left and right and the shared 5 dp top and bottom; with clipToPadding off, cells
        // can scroll into the padding area.
        setPadding((int) DensityUtils.dip2px(getContext(), 16), sPadding, (int) DensityUtils.dip2px(getContext(), 16), sPadding);
        setClipToPadding(false);
        setSelector(new ColorDrawable(0));
        setAdapter(new EmotionAdapter(getContext(), expressionList));
        // The position maps directly to expressionChars; taps are dropped when no listener is set.
        setOnItemClickListener((parent, view, position, id) -> {
            String str = expressionChars[position];
            if (onEmotionClickListener != null) {
                onEmotionClickListener.onEmotionClick(str);
            }
        });
    }

    public void setOnEmotionClickListener(OnEmotionClickListener onEmotionClickListener) {
        this.onEmotionClickListener = onEmotionClickListener;
    }


    public static class EmotionAdapter extends BaseAdapter {
        public List<Expression> mEmotions;
        private final Context mContext;

        public EmotionAdapter(Context context, List<Expression> datas) {
            // A null list becomes an empty one, so getCount never dereferences null.
            mEmotions = datas == null ? new ArrayList<Expression>() : datas;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mEmotions.size();
        }

        @Override
        public Object getItem(int pos) {
            return mEmotions.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused, and the image is always reassigned so it never keeps its
            // previous emoji.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.emotion_item_layout, parent, false);
            }
            ImageView iv = view.findViewById(R.id.image);
            Expression expression = (Expression) getItem(position);
            iv.setImageResource(expression.getResId());
            return view;
        }
    }

}
