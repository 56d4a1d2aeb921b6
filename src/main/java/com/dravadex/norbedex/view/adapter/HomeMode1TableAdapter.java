/*
 * Lays out the home top tabs, each an icon with a name, with side margins derived from the screen
 * width and a fixed icon width. setSingleLine must run before rows bind, because convert applies
 * home_banner_item_space, which stays 0 until then. An icon comes from a local resource when the
 * tab has no icon URL, otherwise from Glide with a local fallback.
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
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.ScreenUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;

import java.util.List;

/**
 * 顶部tab切换
 */

public class HomeMode1TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;
    int home_banner_item_space;
    boolean isSingleLine = false;

    public HomeMode1TableAdapter(Context context, List<HomeTopTabBean> data) {
        super(R.layout.item_home_mode1_top_tab, data);
        this.context = context;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
        // Each icon gets the space on both sides, so four icons need eight gaps and a single line
        // of four and a half icons needs nine. For a 1080px screen and 180px icons, the multi-line
        // space is (1080-720)/8 = 45 and the single-line space is (1080-810)/9 = 30.
        if (isSingleLine) {
            int home_banner_item_one_img_width = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            home_banner_item_space = (int) ((ScreenUtils.getScreenWidth(context) - home_banner_item_one_img_width * 4.5) / 9);
        } else {
            int home_banner_item_one_img_width = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - home_banner_item_one_img_width * 4) / 8;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeTopTabBean item) {
        // The holder is not recycled, so its image view is not reused for another tab while the
        // Glide target below still points at it.
        helper.setIsRecyclable(false);
        ImageView imageView = helper.getView(com.norbedex.edu.ysk.R.id.item_image);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The margins are written into the image's existing params object, using the space
        // computed in setSingleLine.
        params.setMargins(home_banner_item_space, 0, home_banner_item_space, 0);

        selectTabImage(imageView,item);
        helper.setText(R.id.item_name, item.getName());
    }

    private void selectTabImage(final ImageView imageView, final HomeTopTabBean data) {
        if (CheckUtil.isEmpty(data.getIco())) {
            imageView.setImageResource(data.getImgResId());
        } else {
            GlideApp.with(context)
                    .asDrawable()
                    .load(CommonUtil.getImageUrl(data.getIco()))
                    .error(R.mipmap.my_home)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (data.getImgResId() > 0) {
                                imageView.setImageResource(data.getImgResId());
                            } else {
                                imageView.setImageResource(R.mipmap.my_home);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }
}
