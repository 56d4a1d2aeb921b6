/*
 * A horizontal strip of equal-width text tabs with a rounded indicator drawn under the selected
 * tab. Clicking a tab notifies the listener, stores its index in position and invalidates the
 * view. Each onDraw then paints the indicator from position and restyles every tab's text to
 * match. Three default titles are installed at construction, and setTitles can replace them.
 */
package com.dravadex.norbedex.view.activity.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;

public class SelectedTabView extends LinearLayout {
                                                   static String YDHXSTRING="Example Corp";
                                                                                              public interface OnTabSelectListener{

		public void onTabSelect(int postion);
	}

	private OnTabSelectListener listener;

	private Paint mPaint;

	private RectF rectF;
	String[]titles={"综合","人气","好评"};
	private int position;

	/**
	 * Width and height are in dp and are converted to px once in initView. radius stays in dp and
	 * is converted on every draw.
	 */
	private float indicatorWidth=12;
	private float indicatorHeight=4;
	private float radius=2;
	private Context mContext;

	public SelectedTabView(Context context) {
		this(context,null);
	}

	public SelectedTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectedTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}


	private void initView(Context context) {
		mContext=context;
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default, so without this the indicator and the text
		// restyling would never run.
		setWillNotDraw(false);

		mPaint=new Paint();
		rectF=new RectF();
		setGravity(Gravity.CENTER_VERTICAL);
		indicatorWidth=dp2px(indicatorWidth);
		indicatorHeight=dp2px(indicatorHeight);

        setTitles(titles);
	}



	/**
	 * A null or empty array is ignored and the current tabs stay. Otherwise every child is
	 * replaced. position is not reset, so if the new list is shorter than the old index, onDraw
	 * returns before drawing anything.
	 */
	public void setTitles(String[] titles) {
		if (titles!=null&&titles.length>0) {

			removeAllViews();
			for (int i=0;i<titles.length;i++){
				final int pos=i;
				TextView textView=new TextView(mContext);
				textView.setPadding((int)dp2px(20),(int)dp2px(14),(int)dp2px(20),(int)dp2px(9));

				textView.setText(titles[i]);
				textView.setGravity(Gravity.CENTER_HORIZONTAL);

				// Width 0 with weight 1 splits the strip evenly between tabs, which the per-tab
				// width arithmetic in onDraw relies on.
				LayoutParams layoutParams=new LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
				textView.setLayoutParams(layoutParams);
				addView(textView);

				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener runs before position changes, so inside the callback the
						// old selection is still stored.
						if (listener!=null)
							listener.onTabSelect(pos);
						SelectedTabView.this.position=pos;
						invalidate();
					}
				});
			}

		}
	}


	@Override
	protected void onDraw(Canvas canvas) {
		// draws the indicator under the selected tab
		float height = getMeasuredHeight()-getPaddingBottom()-getPaddingTop();
		float width = getMeasuredWidth();
		mPaint.setColor(CommonUtil.getThemeColor());
		int childCount=getChildCount();
		// An index past the last child skips both the indicator and resetTextColor.
		if (childCount<=position) {
			return;
		}
		// Example: 300px wide, 3 tabs, indicatorWidth 24.5px (12dp at density 2). itemwidth is 100
		// and padding is 37.75. For position 1, left is 137.75 and right is 162.25.
		float itemwidth = width/(1*childCount);
		float padding=  (itemwidth -indicatorWidth)/ 2;
		rectF.left = itemwidth*position*1f+padding;
		rectF.right = rectF.left+indicatorWidth;
		rectF.top = height;
		rectF.bottom = height-indicatorHeight;
		canvas.drawRoundRect( rectF, dp2px(radius),dp2px(radius), mPaint);

		// Text colour and weight are refreshed on every draw, so the selected tab's dark bold text
		// follows position.
		resetTextColor();
	}

	private void resetTextColor() {
		int childcount=getChildCount();
		for (int i=0;i<childcount;i++){
			View view=getChildAt(i);
			if(view instanceof TextView){
				TextView textView=(TextView)view;
				textView.setTextColor(i==position?whitegrey:greybblv);
				textView.setTypeface(i==position? Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
			}
		}
	}
	 private static final int whitegrey=0Xff2a2a2a;//深灰 选中字体色
	private static final int greybblv=0Xff666666;//灰色

	/**
	 * The added 0.5 rounds to nearest when callers cast to int. For example, 20dp at density 3
	 * gives 60.5, which casts to 60. The float result is used as is for the indicator.
	 */
	public float dp2px(float dpval) {
		float scale=mContext.getResources().getDisplayMetrics().density;
		return dpval*scale+0.5f;
	}

	public void setTabSelectListener(OnTabSelectListener listener){
		this.listener=listener;
	}
}
