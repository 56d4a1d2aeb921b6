/*
 * Binds tab entries to item_home_mode2_top_tab rows, each with a name and an icon. The icon comes
 * from a local resource when the entry has no ico value; otherwise Glide loads it from a URL built
 * from that value. setSingleLine works out a horizontal margin from the screen width and turns
 * spacing on, and it must run before rows bind for that margin to be used. needSetSpace only
 * switches spacing on or off; if setSingleLine never ran, the stored margin is still 0.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.ScreenUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;

import java.util.List;

public class HomeMode2TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;
    boolean isSingleLine = false;
    /**
     * Margin in pixels put on each side of the image. It stays 0 until setSingleLine computes it.
     */
    int home_banner_item_space = 0;
    boolean isNeedSetSpace = false;
    int modeCode;

    public HomeMode2TableAdapter(Context context, List<HomeTopTabBean> data) {
        super(R.layout.item_home_mode2_top_tab, data);
        this.context = context;
        modeCode = ModeController.queryMainMode();
    }

    public void needSetSpace(boolean flag) {
        this.isNeedSetSpace = flag;
    }

    /**
     * Splits the screen width left after the images evenly around them. With a screen 1080px wide
     * and images 180px wide, single-line mode gives (1080 - 4.5*180)/9 = 30px, and the other mode
     * gives (1080 - 4*180)/8 = 45px. Any call also turns spacing on.
     */
    public void setSingleLine(boolean isSingleLine) {
        isNeedSetSpace = true;
        this.isSingleLine = isSingleLine;
        if (isSingleLine) {
            int i = (int) context.getResources().getDimension(R.dimen.home_banner_item_img_width);
            // The 4.5 factor makes this a double expression, so the cast truncates. The other
            // branch uses integer division, which also truncates.
            home_banner_item_space = (int) ((ScreenUtils.getScreenWidth(context) - 4.5 * i) / 9);
        } else {
            int i =(int) context.getResources().getDimension(R.dimen.home_banner_item_img_width);
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - 4 * i) / 8;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopTabBean item) {
        helper.setIsRecyclable(false);
        ImageView img = helper.getView(com.norbedex.edu.ysk.R.id.item_image);
        if (isNeedSetSpace) {
            // The cast requires the image's parent to be a LinearLayout. Margins are written into
            // the existing params object rather than replacing it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutParams.setMargins(home_banner_item_space, 0, home_banner_item_space, 0);
        }
        ImageView siv_default = helper.getView(R.id.siv_default);
        selectTabImage(siv_default, item);
        helper.setText(R.id.item_name, item.getName());
    }

    /**
     * An empty ico uses the entry's built-in resource id. Otherwise Glide loads the URL, with
     * my_home as the error image, and the target writes the drawable into the captured ImageView
     * when it is ready. onLoadCleared leaves the image unchanged.
     */
    private void selectTabImage(final ImageView imageView, HomeTopTabBean item) {
        if (CheckUtil.isEmpty(item.getIco())){
            imageView.setImageResource(item.getImgResId());
        }else {
            GlideApp.with(context).asDrawable().load(CommonUtil.getImageUrl(item.getIco())).error(R.mipmap.my_home).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }
}
