/*
 * Adapter for a single-choice list of balance rows in PayNewActivity. Each row either shows a
 * fixed amount or, for input rows, an EditText where the user types how much balance to use. A
 * click toggles selectPosition and rebinds every row, and convert then checks the matching row and
 * enables its EditText. A typed value is copied into the bean when the EditText loses focus so a
 * rebind can restore it, while getSelectBalanceValue reads the live text of the last bound input
 * row. The class also supplies margins, visibility and paint to a horizontal divider decoration.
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
import com.dravadex.norbedex.view.bean.PayBalanceInfoBean;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.regex.Pattern;

public class PayBalanceInfoAdapter extends BaseQuickAdapter<PayBalanceInfoBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    Resources res;
    PayNewActivity activity;
    static String YDHXSTRING="样例企业";
    //默认选中显示
    int selectPosition = 0;
    /**
     * EditText of the most recently bound input row. getSelectBalanceValue reads its current text,
     * so it stays null until an input row has been bound.
     */
    EditText et_balance_numCopy=null;

    public PayBalanceInfoAdapter(PayNewActivity context) {
        super(R.layout.item_pay_balance_info);

        this.activity = context;
        this.res = context.getResources();

        // Clicking the checked row again clears the choice to -1, and clicking another row moves
        // the choice there. notifyDataSetChanged is needed so convert recomputes every row's
        // checkbox and EditText enabled state.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(selectPosition==position){
                    selectPosition=-1;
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
     * Only stores the position; the rows do not redraw until the caller notifies the adapter.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Returns 0 when nothing is selected, the typed text for an input row, or the row's integral
     * max use otherwise. For an input row, text "12.5" gives 12.5, while empty text, "0" or text
     * that fails to parse leave the result at 0.
     */
    public double getSelectBalanceValue(){
        if(selectPosition==-1){
            return 0;
        }
        double balance=0;
        PayBalanceInfoBean balanceInfoBean=getItem(selectPosition);
        try {
            if(balanceInfoBean.isInput()){
                String balanceNum=StringUtils.getEditTextText(et_balance_numCopy);
                if(CheckUtil.isNotEmpty(balanceNum) && Double.parseDouble(balanceNum)>0){
                    balance=Double.parseDouble(balanceNum);
                }
            }else{
                balance=balanceInfoBean.getIntegralMaxUse();
            }
        }catch (Exception e){

        }
        return balance;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PayBalanceInfoBean item) {

        TextView tv_pay_name = helper.getView(R.id.tv_pay_name);
        YDCheckBoxView img_pay_select = helper.getView(R.id.img_pay_select);
        TextView tv_price = helper.getView(R.id.tv_price);
        final EditText et_balance_num = helper.getView(R.id.et_balance_num);
        // Saves the typed amount into the bean only when focus leaves the field and the text
        // parses to a positive number. Empty, zero or unparsable text leaves the stored value as
        // it was, so clearing the field does not reset it.
        et_balance_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    //监听到失去焦点
                    try {
                        String balanceNum=StringUtils.getEditTextText(et_balance_num);
                        if(CheckUtil.isNotEmpty(balanceNum) && Double.parseDouble(balanceNum)>0){
                            item.setInputValue(Double.parseDouble(balanceNum));
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
        tv_pay_name.setText(item.getItemName());

        // Input rows show the EditText with a hint built from the max usable amount and restore
        // any positive saved value. Other rows hide it and show the max amount as fixed text
        // followed by 元.
        if(item.isInput()){
            et_balance_numCopy=et_balance_num;
            //设置可用的钱数
            et_balance_num.setHint(StringUtils.getStringByKey(activity,R.string.please_enter_your_balance,CommonUtil.covertYuanToString(item.getIntegralMaxUse())));
            //如果已经填写过的栏目
            if(item.getInputValue()>0){
                // Concatenating a double gives its default text form, so a saved 12.5 shows as
                // "12.5" and a saved 20 shows as "20.0".
                et_balance_num.setText(""+item.getInputValue());
            }else{
                et_balance_num.setText("");
            }
            //设置输入栏的过滤规则
            et_balance_num.setFilters(new InputFilter[]{new CashierInputFilter(activity, 1001,Pattern.compile("([0-9]|\\.)*"))});
            et_balance_num.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.GONE);
        }else{
            et_balance_num.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(CommonUtil.covertYuanToString(item.getIntegralMaxUse())+"元");
        }

        // The checkbox follows selectPosition compared with this row's layout position. The
        // EditText is enabled only on a checked input row and is disabled on every unchecked row.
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
     * Dividers are indented on the left by setting_item_margin, reach the right edge and are never
     * hidden.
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
        // A new one-pixel paint in gray_six is built on each call.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mContext.getResources().getColor(R.color.gray_six));
        return paint;
    }

}
