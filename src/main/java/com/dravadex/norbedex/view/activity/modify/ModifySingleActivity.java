/*
 * Lets the user edit one text value passed in by the caller and returns it as the activity result.
 * The intent extra "title" names the value and builds the screen title, and "data" prefills the
 * field. Comparing the title with localized strings picks the length limit and, for the mobile
 * case, the input type. Done returns the text under "data" with result code 1 when it is not
 * empty; the left button and back return RESULT_CANCELED.
 */
package com.dravadex.norbedex.view.activity.modify;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ModifySingleActivity extends BaseActivity {


    static String YDHXSTRING = "示例企业";
    @BindView(R.id.modify_singleLine_text)
    EditText mEditText;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    private String mCommonTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    protected void initViewsAndData() {

        // With no "title" extra this is null, and string concatenation then puts the text "null"
        // after the modify prefix.
        mCommonTitle = getIntent().getStringExtra("title");
        String title = getString(R.string.modify) + mCommonTitle;
        ydcustomnavigationview.initTitle(title).initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, null);
                finish();
            }
        }).showRightView().initRightText(StringUtils.getStringByKey(R.string.done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = StringUtils.getEditTextText(mEditText);
                //判断名称的合法性
                if (isLegalType(name)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", name);
                    // The success code is 1, not RESULT_OK, so callers must check for 1 to read
                    // the "data" extra.
                    setResult(1, intent);
                    finish();
                }
            }
        });

        // A missing "data" extra gives null, which an EditText shows as empty text.
        mEditText.setText(getIntent().getStringExtra("data"));
        // Example: a title equal to the localized "name" or "nick" string caps input at 20
        // characters, "email" at 40, and "mobile" switches to a phone keyboard capped at 20; any
        // other title keeps the layout's defaults.
        if (TextUtils.equals(mCommonTitle, getString(R.string.name)) || TextUtils.equals(mCommonTitle, getString(R.string.nick))) {
            setEtCoustomLength(20);
        } else if (TextUtils.equals(mCommonTitle, getString(R.string.email))) {
            setEtCoustomLength(40);
        } else if (TextUtils.equals(mCommonTitle, getString(R.string.mobile))) {
            setEtInputType(InputType.TYPE_CLASS_PHONE, 20);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_single;
    }

    private void setEtInputType(int inputtype, int length) {
        // The input type is set before the filter, and setEtCoustomLength then replaces any
        // filters already on the field.
        mEditText.setInputType(inputtype);
        setEtCoustomLength(length);
    }

    public void setEtCoustomLength(int length) {
        // A length of zero or less leaves the field's existing filters unchanged.
        if (length > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    //基本合法规则判断
    private boolean isLegalType(String name) {
        //不可空
        if (TextUtils.isEmpty(name)) {
            // Only null or zero-length text is rejected here, so text made only of spaces passes
            // this check.
            noticeError("输入为空");
            return false;
        }

        return true;
    }
}
