/*
 * Shows a continue-answering dialog with a circular progress bar, a current/total counter and one
 * button. The constructor inflates and binds the layout. Tapping the button or the backdrop
 * dismisses the dialog, and only the button also calls the ButtonClick callback with this dialog.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.CircleBar;
import com.zrq.spanbuilder.Spans;

/**
 * 继续答题弹窗
 */
public class SubjectContinueDialog extends BasicDialog {
    @BindView(R.id.exam_dialog_button)
    Button mButton;
    @BindView(com.gartaro.video.R.id.progress)
    CircleBar progress;
    @BindView(R.id.fl_all)
    View fl_all;
    @BindView(R.id.tv_percentum)
    TextView tv_percentum;
    private ButtonClick mButtonClick;

    static String YDHXSTRING = "Example Company";

    public SubjectContinueDialog(Context context) {
        super(context);
        initView(context);
    }
    @OnClick(R.id.exam_dialog_button)
    void buttonClick() {
        // Dismisses before the callback, so the callback runs after the dialog has closed.
        dismiss();
        if (mButtonClick != null) {
            mButtonClick.confirm(this);
        }
    }

    public SubjectContinueDialog setButtonClick(ButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
        return this;
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_subject_continue, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        fl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * After this call, background taps no longer close the dialog, though the button still does.
     */
    public void clearBgClick() {
        fl_all.setOnClickListener(null);
    }

    public void updateCurrentNumber(long cnumber, long allnumber) {
        // 显示格式：当前数/总数
        Spans.Builder builder = Spans.builder();
        // For 3 of 10 the counter reads "3/10", and only the "3" is set at size 23. The bar
        // receives the total before the current count.
        builder.text(cnumber + "").size(23);
        builder.text("/" + allnumber);
        tv_percentum.setText(builder.build());
        progress.setMaxstepnumber(allnumber);
        progress.update(cnumber, 500);
    }

    public interface ButtonClick {
        void confirm(SubjectContinueDialog dialog);
    }
}
