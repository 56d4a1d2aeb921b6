/*
 * Shows a two-button confirmation dialog with an optional title and body text. The layout is set
 * in the constructor, so the views exist before the dialog is shown. Setters change the text,
 * sizes and colors of those views, and several of them return the dialog for chaining. Each button
 * first dismisses the dialog and then forwards the click, with the button itself, to the listener
 * set by setOnclick or setOnCancelClick.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class PrivacyAuthorizationDialog extends BasicDialog {
    private Context mContext;

    /**
     * Cached title and body text. setText and setContentText keep these in step with the views,
     * while setSpannableStringBuilderText updates only titleText.
     */
    private String titleText = "", contentText = "";

    private boolean canBackCancel = false;//是否可以点击物理返回取消对话框
    TextView title;
    TextView content;
    Button cancel, confirm;

    static String YDHXSTRING = "Example Company";

    private View.OnClickListener mListener;
    private View.OnClickListener cancelListener;

    public PrivacyAuthorizationDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_privacy_authoorization);
        title = (TextView) findViewById(com.gartaro.video.R.id.confirm_dialog_title);
        content = (TextView) findViewById(com.gartaro.video.R.id.confirm_dialog_content);
        cancel = (Button) findViewById(com.gartaro.video.R.id.confirm_dialog_cancel);
        confirm = (Button) findViewById(com.gartaro.video.R.id.confirm_dialog_configm);
        // Field initializers have already run, so both texts are still empty here. The title keeps
        // the layout's text, and the body stays hidden until one of the setText methods is called.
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
                // Dismisses before calling the listener, so the listener runs after the dialog has
                // closed. With no listener set, the button only closes the dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(cancel);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClick(confirm);
                }
            }
        });
    }

    public TextView getContent() {
        return content;
    }

    public void setLeftBtnText(String text) {
        cancel.setText(text);
    }

    public PrivacyAuthorizationDialog setRightBtnText(String text) {
        confirm.setText(text);
        return this;
    }

    public PrivacyAuthorizationDialog setRightBtnTextCorlor(int color) {
        confirm.setTextColor(color);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads these values as scaled pixels. The title is also made bold
     * whenever it exists.
     */
    public void setTextSize(float title1, float content1, float cancel1, float confirm1) {
        if (title != null) {
            title.setTextSize(title1);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        content.setTextSize(content1);

        cancel.setTextSize(cancel1);
        confirm.setTextSize(confirm1);
    }

    /**
     * Both arguments are color resource IDs resolved through the context's resources, not color
     * values.
     */
    public PrivacyAuthorizationDialog setTextColor(int title1, int content1) {
        if (title != null) {
            title.setTextColor(mContext.getResources().getColor(title1));
        }
        content.setTextColor(mContext.getResources().getColor(content1));

        return this;
    }

    /**
     * Title, body and cancel colors are resource IDs resolved through the context, while the
     * confirm color goes through CommonUtil.getColor.
     */
    public void setTextColor(int title1, int content1, int cancel1, int confirm1) {
        if (title != null) {
            title.setTextColor(mContext.getResources().getColor(title1));
        }
        content.setTextColor(mContext.getResources().getColor(content1));

        cancel.setTextColor(mContext.getResources().getColor(cancel1));
        confirm.setTextColor(CommonUtil.getColor(confirm1));
    }

    /**
     * Leaves the title untouched. The body color is resolved through the context's resources, and
     * both button colors go through CommonUtil.getColor.
     */
    public void setButtonTextColor(int content1, int cancel1, int confirm1) {
        content.setTextColor(mContext.getResources().getColor(content1));

        cancel.setTextColor(CommonUtil.getColor(cancel1));
        confirm.setTextColor(CommonUtil.getColor(confirm1));
    }

    public void setConfirmThemeColor(){
        confirm.setTextColor(CommonUtil.getThemeColor());
    }

    /**
     * Unlike the other color setters, these arguments are final color values applied as given,
     * with no resource lookup.
     */
    public void setTextColorWithResourceColor(int title1, int content1, int cancel1, int confirm1) {
        if (title != null) {
            title.setTextColor(title1);
        }
        content.setTextColor(content1);

        cancel.setTextColor(cancel1);
        confirm.setTextColor(confirm1);
    }

    public void setCanBackCancel(boolean canBackCancel) {
        this.canBackCancel = canBackCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets only the title, and passing null as the body hides the body view.
     */
    public PrivacyAuthorizationDialog setText(String text) {
        setText(text, null);
        return this;
    }

    /**
     * Stores both texts and applies them. An empty or null body hides the body view and a
     * non-empty one shows it again, so one dialog can switch between both forms.
     */
    public PrivacyAuthorizationDialog setText(String title1, String content1) {
        this.titleText = title1;
        this.contentText = content1;
        if (title != null) {
            title.setText(title1);
        }

        if (content != null) {
            if (TextUtils.isEmpty(content1)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(contentText);
                content.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }


    /**
     * 设置标题和富文本内容
     *
     * @param titleText   标题
     * @param contentText 弹出内容
     */
    public void setSpannableStringBuilderText(String titleText, SpannableStringBuilder contentText) {
        this.titleText = titleText;
        if (title != null) {
            title.setText(titleText);
        }

        // An empty spannable leaves the body view with its previous text and visibility.
        if (CheckUtil.isNotEmpty(contentText)) {
            content.setText(contentText);
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置确定按钮的颜色
     */
    public void setMtextColor(int cor) {
        if (confirm != null) {
            confirm.setTextColor(cor);
        }
    }

    /**
     * 隐藏标题并设置内容文案
     *
     * @param ct 内容文案
     */
    public PrivacyAuthorizationDialog setContentText(String ct) {
        // Always hides the title, giving the body-only form. An empty body hides the body view as
        // well, leaving only the buttons.
        contentText = ct;
        if (title != null) {
            title.setVisibility(View.GONE);
        }

        if (content != null) {
            if (TextUtils.isEmpty(contentText)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(contentText);
                content.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so while canBackCancel is false (its default) the
        // back key does nothing.
        if (canBackCancel) {
            dismiss();
        }
    }

    /**
     * Listener for the confirm button, called after dismiss.
     */
    public void setOnclick(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Listener for the cancel button, called after dismiss.
     */
    public void setOnCancelClick(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * 设置文本字体加粗
     */
    public void setBoldContent() {
        if (CheckUtil.isNotEmpty(content)) {
            TextViewUtils.setTextStyle(content, Typeface.BOLD);
        }
    }
}
