/*
 * Shows a fixed invoice template screen. onCreate binds the title, type and lookup text views and
 * sets each to bold, and tapping the close button finishes the activity.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

public class OrderInvoiceTemplateActivity extends BaseActivity {
    @BindView(R.id.invoice_tv_title)
    TextView invoiceTvTitle;
    @BindView(R.id.invoice_tv_type)
    TextView invoiceTvType;
    @BindView(R.id.invoice_tv_lookup)
    TextView invoiceTvLookup;


    static String YDHXSTRING = "Acme Corp";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_invoice);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initView needs the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TextViewUtils.setTextStyle(invoiceTvTitle,Typeface.BOLD);
        TextViewUtils.setTextStyle(invoiceTvType,Typeface.BOLD);
        TextViewUtils.setTextStyle(invoiceTvLookup,Typeface.BOLD);
    }

    @OnClick(R.id.invoice_close_bt)
    void setInvoiceCloseImage(){
        finish();
    }
}
