/*
 * Wraps the dialog_confirm layout: the constructor finds the four views, hides the title, gives
 * the buttons the texts 取消 and 确定, and wires both clicks so that they read the callback fields
 * only when tapped. Because of that, setters and callbacks may be set in any order, before or
 * after show(). The singleButton flag picks which callback the right button uses, and a callback
 * has to dismiss the dialog itself, since the dialog closes on its own only when no matching
 * callback is set.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.norbedex.R;

/**
 * A title, a message and either two buttons (left and right, each with its own click) or one
 * button (setSingleButton, with ButtonClick; setLeft brings the left one back). The setters chain
 * before show(); a button without a click closes the dialog.
 */
public class ExamDialog extends BasicDialog {

    public interface LeftClick {
        void clickLeft(ExamDialog dialog);
    }

    public interface RightClick {
        void clickRight(ExamDialog dialog);
    }

    public interface ButtonClick {
        void confirm(ExamDialog dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button left;
    private final Button right;
    /**
     * Switches the right button between buttonClick and rightClick; the left button never reads
     * it.
     */
    private boolean singleButton;
    private LeftClick leftClick;
    private RightClick rightClick;
    private ButtonClick buttonClick;

    public ExamDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        title = findViewById(com.gartaro.video.R.id.confirm_dialog_title);
        content = findViewById(com.gartaro.video.R.id.confirm_dialog_content);
        left = findViewById(com.gartaro.video.R.id.confirm_dialog_cancel);
        right = findViewById(com.gartaro.video.R.id.confirm_dialog_configm);
        title.setVisibility(View.GONE);
        left.setText("取消");
        right.setText("确定");
        // leftClick is read at tap time, not at wiring time, so a later setLeftClick still takes
        // effect.
        left.setOnClickListener(v -> {
            if (leftClick != null) {
                leftClick.clickLeft(this);
            } else {
                dismiss();
            }
        });
        // In single-button mode only buttonClick counts: setRightClick(r).setSingleButton()
        // without setButtonClick makes the right button just dismiss, and r is not called.
        right.setOnClickListener(v -> {
            if (singleButton && buttonClick != null) {
                buttonClick.confirm(this);
            } else if (!singleButton && rightClick != null) {
                rightClick.clickRight(this);
            } else {
                dismiss();
            }
        });
    }

    public ExamDialog setGreenTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ExamDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    /**
     * Two buttons again, after setSingleButton.
     */
    public ExamDialog setLeft(String text) {
        // Clearing the flag gives the right button back to rightClick.
        singleButton = false;
        left.setVisibility(View.VISIBLE);
        left.setText(text);
        return this;
    }

    public ExamDialog setLeftWithColor(String text, int color) {
        left.setTextColor(color);
        return setLeft(text);
    }

    public ExamDialog setRight(String text) {
        right.setText(text);
        return this;
    }

    public ExamDialog setRightWithColor(String text, int color) {
        right.setTextColor(color);
        return setRight(text);
    }

    public ExamDialog setLeftClick(LeftClick click) {
        leftClick = click;
        return this;
    }

    public ExamDialog setRightClick(RightClick click) {
        rightClick = click;
        return this;
    }

    /**
     * One button only: the right one, told through setButtonClick.
     */
    public ExamDialog setSingleButton() {
        // Only hides the left button; leftClick stays set, so setLeft brings back a working
        // button.
        singleButton = true;
        left.setVisibility(View.GONE);
        return this;
    }

    public ExamDialog setSingleButtonTilte(String text) {
        return setSingleButton().setRight(text);
    }

    public ExamDialog setSingleButtonWithColor(String text, int color) {
        return setSingleButton().setRightWithColor(text, color);
    }

    public ExamDialog setButtonClick(ButtonClick click) {
        buttonClick = click;
        return this;
    }

    /**
     * A touch outside the dialog no longer closes it.
     */
    public void clearBgClick() {
        setCanceledOnTouchOutside(false);
    }
}
