/*
 * Lists institutions found by a domain search and colours every occurrence of the current keyword
 * in each name with the theme colour. Call setKeyWord before the list rebinds. convert checks
 * whether a name contains the keyword, and if it does, getKeyContent builds the highlighted text
 * recursively.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.SearchCompanyByDomainBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.zrq.spanbuilder.Spans;

public class SchoolLoginQueryAdapter extends BaseQuickAdapter<SearchCompanyByDomainBean, BaseViewHolder> {

    /**
     * Starts empty. An empty keyword is contained in every name, and getKeyContent then returns
     * the whole name as plain text.
     */
    String keyWord = "";

    Context context;

    public SchoolLoginQueryAdapter(Context context) {
        super(R.layout.item_school_login_query);
        this.context = context;
    }
    static String YDHXSTRING = "示例机构";

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCompanyByDomainBean bean) {
        TextView fieldTv = helper.getView(R.id.tv_name);

        String str = bean.getName();
        if (str.contains(keyWord)) {
            Spans.Builder spanBuilderCourse = Spans.builder();
            spanBuilderCourse = getKeyContent(spanBuilderCourse, str);
            fieldTv.setText(spanBuilderCourse.build());
        } else {
            fieldTv.setText(str);
        }
    }

    /**
     * Each call appends the text before the first match as plain text and the match itself in the
     * theme colour, then recurses on the rest. Example with keyword ab and name abcab: ab is
     * coloured and the rest is cab; next, c is plain, ab is coloured and the rest is empty; with
     * no match left, the empty rest is appended and the builder is returned.
     */
    private Spans.Builder getKeyContent(Spans.Builder spanBuilderCourse, String content) {
        if (CheckUtil.isEmpty(keyWord)) {
            return spanBuilderCourse.text(content);
        }
        int index = content.indexOf(keyWord);
        if (index != -1) {
            if (index == 0) {
                spanBuilderCourse.text(keyWord).color(CommonUtil.getThemeColor());
                content = content.substring(index + keyWord.length());
                return getKeyContent(spanBuilderCourse, content);
            } else {
                spanBuilderCourse.text(content.substring(0, index));
                spanBuilderCourse.text(keyWord).color(CommonUtil.getThemeColor());
                content = content.substring(index + keyWord.length());
                return getKeyContent(spanBuilderCourse, content);
            }
        } else {
            return spanBuilderCourse.text(content);
        }
    }
}
