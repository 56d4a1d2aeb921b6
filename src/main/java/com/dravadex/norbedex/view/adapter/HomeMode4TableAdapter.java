/*
 * Binds navigation tabs, each an icon and a name, and spaces the icons evenly across the screen
 * width. setSingleLine works out the side margin for five icons per line or four, and convert
 * applies that margin to every item. setSingleLine must be called before items are bound, or the
 * margin stays 0. A tab with no icon URL uses its local image resource; otherwise Glide loads the
 * icon into a custom target.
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
import com.dravadex.norbedex.basemodule.ui.ShadowImageView;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;

import java.util.List;

public class HomeMode4TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    boolean isSingleLine = false;
    int home_banner_item_space;
    Context context;

    public HomeMode4TableAdapter(Context context, List<HomeTopTabBean> mAllDatas) {
        super(R.layout.item_home_mode1_top_tab, mAllDatas);
        this.context = context;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
        if (isSingleLine) {
            int width = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // The space left after five icon widths is split into two margins per icon. A 1080 px
            // screen with 150 px icons gives (1080 - 750) / 10 = 33 px per side.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - width * 5) / (5 * 2);

        } else {
            int width = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // This is the same split for four icons: with the sizes above, (1080 - 600) / 8 = 60
            // px per side.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - width * 4) / (4 * 2);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopTabBean item) {
        // This holder is kept out of the recycled pool, so its views are not handed to another tab
        // later.
        helper.setIsRecyclable(false);
        // The margins are written into the image's existing params object, looked up through the
        // com.norbedex.edu.ysk resource class, instead of new params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ImageView) helper.getView(com.norbedex.edu.ysk.R.id.item_image))
                .getLayoutParams();
        layoutParams.setMargins(home_banner_item_space, 0, home_banner_item_space, 0);
        selectTabImage((ShadowImageView) helper.getView(R.id.siv_default), item);
        helper.setText(R.id.item_name, item.getName());
    }


    private void selectTabImage(final ShadowImageView imageView, HomeTopTabBean item) {
        if (CheckUtil.isEmpty(item.getIco())) {
            imageView.setImageResource(item.getImgResId());
        } else {
            // The custom target sets the drawable on the shadow image view only once
            // onResourceReady delivers it. my_home is the error drawable given to the request.
            GlideApp.with(context)
                    .asDrawable()
                    .load(CommonUtil.getImageUrl(item.getIco()))
                    .error(R.mipmap.my_home)
                    .into(new CustomTarget<Drawable>() {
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
