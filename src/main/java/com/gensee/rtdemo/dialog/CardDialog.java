/*
 * Shows an answer-card dialog in which the user picks options from a tag flow layout and submits
 * them through RtSdk. The host activity is cast to MutiVideoActivity. onResume clears that
 * activity's stored selection and fills in the options, and each selection change enables submit
 * according to the card type. Submit sends 1-based choices to the SDK and hands the raw selection
 * back to the activity. Dismissing or cancelling calls the activity's showCard. itemTexts and type
 * must be set before onResume for options to appear.
 */
package com.gensee.rtdemo.dialog;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gensee.demo.R;
import com.gensee.room.RtSdk;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.taskret.OnTaskRet;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

public class CardDialog extends DialogFragment {

    private TagFlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    private Button btn_submit;
    /**
     * These are the option labels. When there are exactly two, onResume overwrites them in this
     * same array with a tick and a cross.
     */
    public String[] itemTexts;
    /**
     * Type 1 enables submit for exactly one pick and type 2 for more than one. Any other value
     * keeps submit disabled.
     */
    public int type;
    private MutiVideoActivity activity;
    private RtSdk mSdk;

    public String[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(String[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * newInstance is the only path that stores the SDK used by submit. The public no-arg
     * constructor leaves mSdk null.
     */
    public static CardDialog newInstance(RtSdk srd) {
        return new CardDialog(srd);
    }

    public CardDialog() {
    }

    private CardDialog(RtSdk sdk) {
        this.mSdk = sdk;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Touches outside the dialog do not close it, so it closes only through its own buttons or
        // a cancel.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fs_dialog_zs_card, container, false);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        // Submit stays disabled until the select listener finds a selection count that fits the
        // type.
        btn_submit.setEnabled(false);

        setListener(view);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(point);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog is 90% of the screen width, e.g. a 1080-px-wide display gives 972 px.
        lp.width = (int) (point.x * 0.9);
        dialogWindow.setAttributes(lp);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The activity is cached here because the submit handler reads it later.
        activity = (MutiVideoActivity) getActivity();
        if (activity != null) {
            activity.setMySelected(null);
        }
        if (itemTexts != null) {
            // A two-option card is shown as true/false.
            if (itemTexts.length == 2) {
                itemTexts[0] = "√";
                itemTexts[1] = "✕";
            }
            setDatas(itemTexts, type);
        }

    }

    private void setListener(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Set<Integer> mySets = mFlowLayout.getSelectedList();
                int[] allMyChoice = new int[mySets.size()];
                int i = 0;
                for (Integer mySelected : mySets) {
                    // Flow layout positions are 0-based and the SDK receives 1-based choices, e.g.
                    // selected {0, 2} is sent as [1, 3]. The order follows the set's iteration.
                    allMyChoice[i] = mySelected + 1;
                    i++;
                }
                // The task result is not checked. The activity is updated and the dialog dismissed
                // as soon as the call returns.
                mSdk.cardSubmit(allMyChoice, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean isOk, int retCode, String reason) {
                    }
                });
                if (activity != null) {
                    activity.setCardPublish(false);
                    activity.setMySelected(mySets);
                }
                dismiss();
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                boolean isClickable = false;
                if (type == 1) {
                    if (mFlowLayout.getSelectedList().size() == 1) {
                        isClickable = true;
                    } else {
                        isClickable = false;
                    }
                } else if (type == 2) {
                    // A single pick on a multi-choice card cannot be submitted, because submit
                    // needs at least two selections.
                    if (mFlowLayout.getSelectedList().size() > 1) {
                        isClickable = true;
                    } else {
                        isClickable = false;
                    }

                }
                btn_submit.setSelected(isClickable);
                btn_submit.setEnabled(isClickable);

            }
        });
    }

    public void setDatas(String[] datas, final int type) {
        // Type 2 passes -1 to the flow layout and every other type caps selection at one.
        mFlowLayout.setMaxSelectCount(type == 2 ? -1 : 1);
        mFlowLayout.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // This relies on mInflater and mFlowLayout from onCreateView, so setDatas must run
                // after the view is created.
                TextView tv = (TextView) mInflater.inflate(R.layout.fs_item_zs_anwser, mFlowLayout, false);
                tv.setText(t);
                return tv;
            }
        });

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MutiVideoActivity activity = (MutiVideoActivity) getActivity();
        if (activity != null) {
            activity.showCard();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        MutiVideoActivity activity = (MutiVideoActivity) getActivity();
        if (activity != null) {
            activity.showCard();
        }
    }

    /**
     * Maps selected positions back to their labels. Each position must be a valid index into
     * itemTexts.
     */
    private ArrayList<String> genMySeleted(Set<Integer> selectedIdSet) {
        ArrayList<String> selectedStrList = new ArrayList<>();
        String tag;
        for (int id : selectedIdSet) {
            tag = itemTexts[id];
            selectedStrList.add(tag);
        }
        return selectedStrList;
    }

}
