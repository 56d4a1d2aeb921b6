/*
 * Asks the user for a captcha code and passes the entered text to a listener. ButterKnife binds
 * the annotated fields and click methods right after setContentView, so the views exist when
 * changeImage first runs. Tapping the image fetches a fresh captcha. The confirm and cancel
 * buttons both close the dialog before reporting to their listeners.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.gartaro.video.R;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ImageValidationUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

public class ConfirmIntoDialog extends BasicDialog {

    static String YDHXSTRING = "Example Corp";
    private Context mContext;
    @BindView(R.id.confirm_dialog_title)
    TextView confirmDialogTitle;
    @BindView(bokecc.livesdk.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.dravadex.norbedex.R.id.ed_input)
    EditText edInput;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.confirm_dialog_configm)
    Button confirm;
    private OnConfirmIntoDialogClickListener mListener;
    private View.OnClickListener mListenerCancel;

    public ConfirmIntoDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(com.dravadex.norbedex.R.layout.dialog_into_confirm);
        ButterKnife.bind(this);
        // Loads the first captcha as soon as the dialog is built, before it is shown.
        changeImage();
        DrawableUtils.setGradientDrawableWithThemeColor(confirm);
    }


    @OnClick(R.id.confirm_dialog_configm)
    void confirm() {
        // The dialog closes before the input is checked. Empty input therefore still closes it and
        // only shows the toast, and the listener is not called.
        dismiss();
        String str = StringUtils.getEditTextText(edInput);
        if (CheckUtil.isNotEmpty(str)) {
            if (mListener != null) {
                mListener.onClick(str);
            }
        } else {

            YDToastUtil.showStringToast(mContext, "请输入正确的验证码");
        }
    }

    @OnClick(bokecc.livesdk.R.id.tv_cancel)
    void clickCancel() {
        dismiss();
        if (mListenerCancel != null) {
            mListenerCancel.onClick(tvCancel);
        }
    }

    @OnClick(R.id.iv_image)
    void changeImage() {
        // 图片校验码
        ImageValidationUtil.build()
                .backColor(0xFFFFFF)
                .codeLength(4) //校验码长度
                .fontSize(60) //文字大小
                .lineNumber(2) //干扰线条数
                .size(200, 70) //图形大小(宽,高)
                .type(ImageValidationUtil.TYPE.CHARS) //校验码内容
                .into(ivImage);

        // The current time makes each request URL distinct, so repeated taps ask for a new image.
        // The device UUID is sent with every request.
        NetManager.downLoadBitmap(UrlList.getApiUrl("user/captcha")
                + "?time=" + System.currentTimeMillis()
                + "&&uuid=" + DeviceInfoManager.getInstance(mContext).getUUID(), new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {

                Bitmap bitmap = response.body();
                // A failed or empty download leaves the locally drawn image in place, because only
                // onSuccess is handled.
                if (CheckUtil.isNotEmpty(bitmap)) {
                    ivImage.setImageBitmap(bitmap);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onBackPressed() {
        // Back always closes the dialog, and it does not call the cancel listener.
        dismiss();
    }


    public void setmListener(OnConfirmIntoDialogClickListener mListener) {
        this.mListener = mListener;
    }

    public void setmListenerCancel(View.OnClickListener mListenerCancel) {
        this.mListenerCancel = mListenerCancel;
    }

    /**
     * Receives the non-empty text from the input field when confirm is tapped.
     */
    public interface OnConfirmIntoDialogClickListener {
        void onClick(String str);
    }

}
