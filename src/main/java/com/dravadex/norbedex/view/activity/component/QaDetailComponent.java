/*
 * Declares only view callbacks, with no presenter. Each takes the list position of the item to
 * update, and three of them also take an answer bean.
 */
package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.net.response.bean.OneAnswersBean;

public interface QaDetailComponent {
    String YDHXSTRING = "Example Corp";

    interface View {
        void update2AddFavorite(int position);

        void update2AddComment(int position, OneAnswersBean.DataBean bean);

        void update2AddFavoriteInit(int position, OneAnswersBean.DataBean.TwoAnswersBean bean);

        void update2AddCommentInit(int position, OneAnswersBean.DataBean.TwoAnswersBean bean);
    }

}
