/*
 * Shows a two-button confirmation dialog with an optional title and body text. The constructor
 * inflates the layout, looks up every view and wires both buttons. The fluent setters then change
 * texts, colors, sizes and which parts are visible, and they can be called before or after show.
 * Each button click first dismisses the dialog unless cancelClickAutoDismiss is true, and then
 * calls the listener stored for that button. Back presses close the dialog only after
 * setCanBackCancel(true).
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class ConfirmDialog extends BasicDialog {

	static String YDHXSTRING = "Example Corp";
	private Context mContext;

	/**
	 * Click callbacks for the left (cancel) and right (confirm) buttons. Either may stay null, and
	 * then a click only dismisses the dialog.
	 */
	private View.OnClickListener cancelListener, mListener;
	private String titleText = "";
	private String contentText = "";
	TextView title, content;
	Button cancel, confirm;
	private boolean canBackCancel = false;
	private boolean cancelClickAutoDismiss = false;//为true时按钮点击后不自动dismiss
	LinearLayout ydDialogll;
	View view_space,ydDialogView0;

	public boolean isCancelClickAutoDismiss() {
		return cancelClickAutoDismiss;
	}

	public void setCancelClickAutoDismiss(boolean cancelClickAutoDismiss) {
		this.cancelClickAutoDismiss = cancelClickAutoDismiss;
	}

	public TextView getContent() {
		return content;
	}

	public ConfirmDialog(Context context) {
		super(context);
		this.mContext = context;
		setContentView(R.layout.dialog_confirm);
		title = (TextView) findViewById(com.gartaro.video.R.id.confirm_dialog_title);
		content = (TextView) findViewById(com.gartaro.video.R.id.confirm_dialog_content);
		view_space = findViewById(com.gartaro.video.R.id.view_space);
		cancel = (Button) findViewById(com.gartaro.video.R.id.confirm_dialog_cancel);
		ydDialogll = findViewById(com.gartaro.video.R.id.yd_dialog_ll);
		ydDialogView0 = findViewById(com.gartaro.video.R.id.yd_dialog_view0);
		confirm = (Button) findViewById(com.gartaro.video.R.id.confirm_dialog_configm);
		// titleText and contentText are still "" when the constructor runs. So the title keeps its
		// layout text and the content view starts hidden until setText or setContentText supplies
		// a body.
		if (!TextUtils.isEmpty(titleText)) {
			title.setText(titleText);
		}
		if (TextUtils.isEmpty(contentText)) {
			content.setVisibility(View.GONE);
		} else {
			content.setText(contentText);
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same flag governs both buttons. While it is false, the dialog is dismissed
				// before the listener runs, so any listener code acts on an already closed dialog.
				if (!cancelClickAutoDismiss) {
					dismiss();
				}
				if (cancelListener != null) {
					cancelListener.onClick(cancel);
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!cancelClickAutoDismiss) {
					dismiss();
				}
				if (mListener != null) {
					mListener.onClick(confirm);
				}
			}
		});
	}

	public ConfirmDialog setLeftBtnText(String text) {
		cancel.setText(text);
		return this;
	}

	public ConfirmDialog setRightBtnText(String text) {
		confirm.setText(text);
		return this;
	}

	public ConfirmDialog setRightBtnTextCorlor(int color) {
		confirm.setTextColor(color);
		return this;
	}

	/**
	 * Sizes go to TextView.setTextSize, so they are in scaled pixels, and the title is also
	 * switched to bold.
	 */
	public void setTextSize(float titleSize, float contentSize, float cancelSize, float configSize) {
		if (title != null) {
			title.setTextSize(titleSize);
			title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		content.setTextSize(contentSize);
		cancel.setTextSize(cancelSize);
		confirm.setTextSize(configSize);
	}

	/**
	 * Takes color resource ids and resolves them through the context's resources. The
	 * four-argument overload instead applies its values directly as color ints.
	 */
	public ConfirmDialog setTextColor(int titleColor, int contentColor) {
		if (title != null) {
			title.setTextColor(mContext.getResources().getColor(titleColor));
		}
		content.setTextColor(mContext.getResources().getColor(contentColor));
		return this;
	}

	public void setTextColor(int titleColor, int contentColor, int cancelColor, int configColor) {
		if (title != null) {
			title.setTextColor(titleColor);
		}
		content.setTextColor(contentColor);
		cancel.setTextColor(cancelColor);
		confirm.setTextColor(configColor);
	}

	public void setButtonTextColor(int contentColor, int cancelColor, int configColor) {
		content.setTextColor(contentColor);
		cancel.setTextColor(cancelColor);
		confirm.setTextColor(configColor);
	}

	public void setConfirmThemeColor(){
		confirm.setTextColor(CommonUtil.getThemeColor());
	}

	/**
	 * Applies its arguments directly as color ints, the same as the four-argument setTextColor.
	 */
	public void setTextColorWithResourceColor(int titleColor, int contentColor, int cancelColor, int configColor) {
		if (title != null) {
			title.setTextColor(titleColor);
		}
		content.setTextColor(contentColor);
		cancel.setTextColor(cancelColor);
		confirm.setTextColor(configColor);
	}

	public void setCanBackCancel(boolean isBackCancel) {
		canBackCancel = isBackCancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public ConfirmDialog setText(String title) {
		// Passing null content hides the content view, which gives a dialog with only a title.
		setText(title, null);
		return this;
	}

	public ConfirmDialog setText(String title, String content) {
		titleText = title;
		contentText = content;
		if (this.title != null) {
			this.title.setText(titleText);
		}
		if (this.content != null) {
			// Empty or null content hides the body. Non-empty content sets the text and makes the
			// body visible again, in case an earlier call hid it.
			if (TextUtils.isEmpty(contentText)) {
				this.content.setVisibility(View.GONE);
			} else {
				this.content.setText(contentText);
				this.content.setVisibility(View.VISIBLE);
			}
		}
		return this;
	}

	/**
	 * Unlike setText, an empty or null builder leaves the content view's previous text and
	 * visibility as they were. Only non-empty content replaces the text and shows the view.
	 */
	public void setSpannableStringBuilderText(String title, SpannableStringBuilder content) {
		titleText = title;
		if (this.title != null) {
			this.title.setText(titleText);
		}
		if (CheckUtil.isNotEmpty(content)) {
			this.content.setText(content);
			this.content.setVisibility(View.VISIBLE);
		}
	}

	public void setMtextColor(int colorId) {
		if (confirm != null) {
			confirm.setTextColor(colorId);
		}
	}

	/**
	 * Body-only mode: the title view is hidden, and no setter in this class makes it visible
	 * again.
	 */
	public ConfirmDialog setContentText(String content) {
		contentText = content;
		if (this.title != null) {
			this.title.setVisibility(View.GONE);
		}
		if (this.content != null) {
			if (TextUtils.isEmpty(contentText)) {
				this.content.setVisibility(View.GONE);
			} else {
				this.content.setText(contentText);
				this.content.setVisibility(View.VISIBLE);
			}
		}
		return this;
	}

	@Override
	public void onBackPressed() {
		// The back key is ignored by default. super.onBackPressed is never called, so Dialog's own
		// cancel-on-back does not run from this path.
		if (canBackCancel) {
			dismiss();
		}
	}

	public ConfirmDialog setOnclick(View.OnClickListener l) {
		mListener = l;
		return this;
	}
	public ConfirmDialog setOnCancelClick(View.OnClickListener l) {
		cancelListener = l;
		return this;
	}
	/**
	 * Single-button mode: hides the cancel button and the spacer next to it, so the confirm button
	 * stands alone.
	 */
	public ConfirmDialog setOnlyOnclick(View.OnClickListener l) {
		mListener = l;
		view_space.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		return this;
	}
	/**
	 * With the button row hidden, the dialog can only be closed by a back press (when
	 * canBackCancel is set) or by an outside dismiss call. The content text is forced to the black
	 * color resource.
	 */
	public void setNoButton(){
		ydDialogll.setVisibility(View.GONE);
		ydDialogView0.setVisibility(View.GONE);
		content.setTextColor(mContext.getResources().getColor(bokecc.livesdk.R.color.black));
	}
	public void setBoldContent(){
		if(CheckUtil.isNotEmpty(content)){
			TextViewUtils.setTextStyle(content,Typeface.BOLD);
		}
	}
}
