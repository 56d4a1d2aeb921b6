/*
 * Adapter for a single-choice list of integral rows in PayNewActivity. Each row either shows its
 * maximum usable integral as fixed text or, for input rows, an EditText that accepts whole
 * numbers. A click toggles selectPosition between a row and CANCEL_SELECTPOSITION and rebinds
 * every row, and convert then checks the matching row and enables its field. A typed count is
 * saved into the bean on focus loss so a rebind restores it, while getSelectBalanceValue reads the
 * live text of the last bound input row. It also supplies divider margins, visibility and paint.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.pay.filter.CashierInputFilter;
import com.dravadex.norbedex.view.bean.PayIntegralsBean;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.regex.Pattern;

public class PayIntegralsAdapter extends BaseQuickAdapter<PayIntegralsBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    Resources res;
    PayNewActivity activity;
    static String YDHXSTRING="样例企业";
    //默认选中显示
    int selectPosition = 0;
    /**
     * EditText of the most recently bound input row. getSelectBalanceValue reads its text, and it
     * stays null until an input row has been bound.
     */
    EditText et_balance_numCopy=null;

    //取消选择与默认选择的位置
    public static final int CANCEL_SELECTPOSITION=-1;
    /**
     * -1 marks no selection, which getSelectBalanceValue turns into 0. 0 is the first row and
     * matches the initial selectPosition.
     */
    public static final int DEFAULT_SELECTPOSITION=0;



    public PayIntegralsAdapter(PayNewActivity context) {
        super(R.layout.item_pay_integrals_info);

        this.activity = context;
        this.res = context.getResources();

        // Tapping the row that is already selected clears the choice. notifyDataSetChanged makes
        // convert recompute every checkbox and enabled field.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //再次点击已选中的项则取消选择
                if(selectPosition==position){
                    selectPosition=CANCEL_SELECTPOSITION;
                }else{
                    selectPosition=position;
                }
                notifyDataSetChanged();
            }
        });

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the position without notifying, so the list only shows it after the caller refreshes
     * the adapter.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Returns 0 with no selection, the positive parsed text of an input row, or integralMaxUse for
     * a fixed row. Text such as "300" gives 300.0, while empty text, "0" or a parse failure leave
     * the result at 0.
     */
    public double getSelectBalanceValue(){
        if(selectPosition==-1){
            return 0;
        }
        double balance=0;
        PayIntegralsBean payIntegralsBean=getItem(selectPosition);
        try {
            if(payIntegralsBean.isInput()){
                String balanceNum=StringUtils.getEditTextText(et_balance_numCopy);
                if(CheckUtil.isNotEmpty(balanceNum) && Double.parseDouble(balanceNum)>0){
                    balance=Double.parseDouble(balanceNum);
                }
            }else{
                balance=payIntegralsBean.getIntegralMaxUse();
            }
        }catch (Exception e){

        }
        return balance;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PayIntegralsBean item) {

        TextView tv_pay_name = helper.getView(R.id.tv_pay_name);
        YDCheckBoxView img_pay_select = helper.getView(R.id.img_pay_select);
        TextView tv_price = helper.getView(R.id.tv_price);
        final EditText et_balance_num = helper.getView(R.id.et_balance_num);
        // Copies a positive typed value into the bean when the field loses focus. Clearing the
        // field does not reset the saved value.
        et_balance_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    //监听到失去焦点
                    try {
                        String balanceNum=StringUtils.getEditTextText(et_balance_num);
                        if(CheckUtil.isNotEmpty(balanceNum) && Double.parseDouble(balanceNum)>0){
                            //保存输入值
                            item.setInputValue(Double.parseDouble(balanceNum));
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
        tv_pay_name.setText(item.getItemName());

        // The integral name from CommonUtil is used both in the hint and in the fixed text.
        String intergralName = CommonUtil.getIntegralName();
        if(item.isInput()){
            et_balance_numCopy=et_balance_num;
            // The max is cast to int, so a max of 99.7 appears in the hint as 99.
            et_balance_num.setHint("输入"+intergralName+",最多可用"+(int)item.getIntegralMaxUse()+intergralName);
            //设置输入栏的过滤规则
            et_balance_num.setFilters(new InputFilter[]{new CashierInputFilter(activity, 1002,Pattern.compile("([0-9])*"))});
            //如果已经填写过的栏目
            if(item.getInputValue()>0){
                // The cast drops the fraction, so a saved 300.0 comes back as "300", which fits
                // the digits-only filter set just above.
                et_balance_num.setText(""+(int) item.getInputValue());
            }else{
                et_balance_num.setText("");
            }
            et_balance_num.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.GONE);
        }else{
            et_balance_num.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            // Fixed rows show the truncated max followed by the integral name, for example 99.7
            // becomes 99 plus the name.
            tv_price.setText((int)item.getIntegralMaxUse()+intergralName);
        }

        // The row is checked when its layout position equals selectPosition. Its field is enabled
        // only when it is also an input row, and it is disabled on every unchecked row.
        int position=helper.getLayoutPosition();
        if(selectPosition==position){
            img_pay_select.setChecked(true);
            if(item.isInput()){
                et_balance_num.setEnabled(true);
            }
        }else{
            img_pay_select.setChecked(false);
            et_balance_num.setEnabled(false);
        }

    }

    /**
     * Dividers are indented on the left by setting_item_margin, reach the right edge and are shown
     * after every row.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return (int) res.getDimension(R.dimen.setting_item_margin);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }


    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {

        return false;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Builds a fresh one-pixel paint in gray_six on every call.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mContext.getResources().getColor(R.color.gray_six));
        return paint;
    }

}
