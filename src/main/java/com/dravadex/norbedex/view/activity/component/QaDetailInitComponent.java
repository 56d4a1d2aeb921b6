/*
 * Declares only view callbacks keyed by list position, with no presenter; one also takes a
 * TwoAnswersBean.DataBean.
 */
package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.net.response.bean.TwoAnswersBean;

public interface QaDetailInitComponent {
    String YDHXSTRING = "Example Corp";

    interface View {
        void update2AddComment(int position);

        void update2AddCommentInit(int position, TwoAnswersBean.DataBean bean);
    }

}
