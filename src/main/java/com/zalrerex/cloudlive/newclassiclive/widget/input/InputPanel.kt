/*
 * Builds a bottom input bar for a live room that moves between four states: nothing open, soft
 * keyboard, expression panel and more panel. handleAnimator records the active PanelType in
 * lastPanelType, and each toggle compares against that value to decide whether to open the
 * keyboard or a panel; keyboard open and close callbacks from KeyboardStatePopupWindow feed back
 * into the same state. selectType decides whether submitted text goes to OnSendMessageListener as
 * a chat message (0) or a question (1). The mute flags and the chat and question config flags only
 * affect the views when updateInputLayout or setChatStatus runs, so callers set them first.
 * release resets the panel and dismisses the keyboard watcher window.
 */
package com.zalrerex.cloudlive.newclassiclive.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.zalrerex.cloudlive.newclassiclive.R
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutInputPanelBinding
import com.zalrerex.cloudlive.newclassiclive.widget.input.ExpressionPanel.OnSelectExpressionListener
import com.zalrerex.cloudlive.newclassiclive.widget.input.KeyboardStatePopupWindow.OnKeyboardStateListener
import com.zalrerex.comon_ui.emoticon.EmoticonUtil
import com.zalrerex.comon_ui.util.ScreenSwitchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 输入面板
 */
class InputPanel : LinearLayout {
    /**
     * Reports soft keyboard open and close; it is created in init, and release dismisses it and
     * sets it to null.
     */
    private var keyboardStatePopupWindow: KeyboardStatePopupWindow? = null
    /**
     * Set only by onSoftKeyboardOpened and onSoftKeyboardClosed; showInput skips all work while it
     * is true, and toggleChatQuestion reads it to decide whether btnMore is shown.
     */
    private var isKeyboardOpened = false
    /**
     * Both fields are assigned together in handleAnimator; the toggles read lastPanelType to learn
     * which panel is currently open.
     */
    private var panelType = PanelType.NONE
    private var lastPanelType = panelType

    private var sendMessageListener: OnSendMessageListener? = null
    private var chatQuestionStateChangeListener: OnChatQuestionStateChangeListener? = null
    private var onAfterTextChangedListener: OnAfterTextChangedListener? = null

    /**
     * 当前状态：是否需要激活animatorView（如，软键盘、表情面板、更多面板都是激活态）
     */
    private var isActive: Boolean = false

    /**
     * 聊天/问答按钮状态(默认聊天) 0 - 聊天， 1 - 问答
     */
    private var chatQuestionBtnState: Int = 0
    /**
     * Read by setChatStatus and updateInputLayout; assigning it changes no view until
     * updateInputLayout runs again.
     */
    var isAllChatMute:Boolean=false //全体禁言
    var isChatMute:Boolean=false //个人禁言

    /**
     * 0 聊天， 1 问答
     */
    private var selectType = 0
    /**
     * Becomes false in setChatStatus while either mute applies; closing the more panel then goes
     * to NONE instead of reopening the keyboard.
     */
    private var isChat = true
    /**
     * Assigned in the constructor before init and setListeners, which both read it, so that order
     * must stay.
     */
    private lateinit var viewBinding: NewClassicLayoutInputPanelBinding

    //聊天区域配置
    var chatConfigState:Boolean = true
    //问答区域配置
    var questionConfigState:Boolean = true


    /**
     * Lays the bar out horizontally with its children aligned to the bottom, then hooks the text
     * field and the keyboard watcher.
     */
    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM

        //如果有软件盘显示，就隐藏
        viewBinding.etContent.inputType = InputType.TYPE_NULL
        // With the input type at TYPE_NULL the field does not raise the keyboard by itself; a
        // touch down schedules showInput instead. Returning false lets the EditText still handle
        // the touch normally.
        viewBinding.etContent.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Posted on the field with a 100 ms delay, and only for ACTION_DOWN, so a
                    // single tap schedules one call.
                    viewBinding.etContent.postDelayed(Runnable { showInput() }, 100)
                }
                return false
            }
        })

        //监听软键盘变化
        keyboardStatePopupWindow = KeyboardStatePopupWindow(context, this)
        // keyboardHeight is ignored; only the open or closed state is passed on.
        keyboardStatePopupWindow!!.setOnKeyboardStateListener(object : OnKeyboardStateListener {
            override fun onOpened(keyboardHeight: Int) {
                onSoftKeyboardOpened()
            }

            override fun onClosed() {
                onSoftKeyboardClosed()
            }
        })
    }



    /**
     * Runs only while the keyboard is closed: focuses the field, raises the keyboard, records
     * INPUT_MOTHOD, hides both panels and puts the emoji icon back on the expression button.
     */
    fun showInput() {
        if (!isKeyboardOpened) {
            InputUtil.requestFocus(viewBinding.etContent)
            InputUtil.showSoftInput(context, viewBinding.etContent)
            handleAnimator(PanelType.INPUT_MOTHOD)
            onShowInputMethodPanel()
            viewBinding.etContent.resetInputType()
            viewBinding.btnExpression.setImageResource(R.mipmap.new_classic_icon_emoji)
        }
    }

    private fun setListeners() {
        viewBinding.btnExpression.setOnClickListener { toggleEmoji() }
        // If the more panel was the last one opened, this tap closes it: in chat mode the keyboard
        // comes back, while muted the state returns to NONE. Otherwise the keyboard is dropped,
        // the expression panel hidden, MORE recorded and the more panel shown after 100 ms.
        viewBinding.btnMore.setOnClickListener {
            viewBinding.etContent.visibility = VISIBLE;
            if (lastPanelType == PanelType.MORE) {
                if (isChat) {
                    InputUtil.requestFocus(viewBinding.etContent)
                    InputUtil.showSoftInput(context, viewBinding.etContent)
                    handleAnimator(PanelType.INPUT_MOTHOD)
                    viewBinding.etContent.resetInputType()
                } else {
                    handleAnimator(PanelType.NONE)
                }
                showOrHideMorePanel()
            } else {
                InputUtil.loseFocus(viewBinding.etContent)
                InputUtil.hideSoftInput(context, viewBinding.etContent)
                handleAnimator(PanelType.MORE)
                viewBinding.expressionPanel.visibility = GONE
                viewBinding.btnExpression.setImageResource(R.mipmap.new_classic_icon_emoji)
                showOrHideMorePanel()
            }
        }
        viewBinding.btnChat.setOnClickListener { toggleChatQuestion() }
        // Handles only IME_ACTION_SEND; the text is trimmed and routed by selectType. Any other
        // action returns false, so the default editor behaviour still applies.
        viewBinding.etContent.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (selectType == 0) {
                    sendMessage(viewBinding.etContent.text.toString().trim())
                } else {
                    sendQuestion(viewBinding.etContent.text.toString().trim())
                }
                // Called directly, so focus and state fall back to NONE without waiting for the
                // keyboard watcher; in landscape the whole bar is hidden as well.
                onSoftKeyboardClosed()
                if (!ScreenSwitchUtils.getInstance(context).isPortrait()) {
                    visibility = GONE
                }
                handled = true
            }
            handled
        }
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit, including the setText("") after sending, is converted to an emoticon
            // spannable and reported together with the current selectType.
            override fun afterTextChanged(s: Editable) {
                val spannableString =
                    EmoticonUtil.getEmotionContent(context, viewBinding.etContent, s.toString())
                onAfterTextChangedListener?.onAfterTextChanged(spannableString, selectType)
            }
        })

        viewBinding.expressionPanel.setOnSelectExpressionListener(object :
            OnSelectExpressionListener {

            // Inserts at the cursor and rebuilds the whole text as spans, which loses the cursor,
            // so it is restored after the insert. Example: text "ab", cursor 1, content "[x]"
            // gives "a[x]b" with the cursor at 1 + 3 = 4.
            override fun onSelectExpression(content: String?) {
                if (content == null) return
                val index = viewBinding.etContent.selectionStart
                val oldContent = viewBinding.etContent.text.toString()
                val newContent = StringBuilder(oldContent)
                newContent.insert(index, content)
                viewBinding.etContent.setText(
                    EmoticonUtil.getEmotionContent(
                        context,
                        viewBinding.etContent,
                        newContent.toString()
                    )
                )
                viewBinding.etContent.setSelection(index + content.length)
            }

            override fun onDeleteExpression() {
                // Dispatches a single delete key down, so the EditText removes text before the
                // cursor through its normal key handling.
                viewBinding.etContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }

            // The send button inside the expression panel always sends as a chat message, whatever
            // selectType is, then resets the bar and hides it in landscape.
            override fun onSendMessage() {
                sendMessage(viewBinding.etContent.text.toString().trim())
                reset()
                if (!ScreenSwitchUtils.getInstance(context).isPortrait()) {
                    visibility = GONE
                }
            }
        })
    }

    /**
     * 切换表情面板
     */
    fun toggleEmoji() {
        // Mirrors the btnMore toggle: when the expression panel was last open it goes back to the
        // keyboard and closes the more panel; otherwise it drops the keyboard, hides the more
        // panel, shows expressions and switches the icon to the keyboard image.
        viewBinding.etContent.visibility = VISIBLE;
        if (lastPanelType == PanelType.EXPRESSION) {
            InputUtil.requestFocus(viewBinding.etContent)
            InputUtil.showSoftInput(context, viewBinding.etContent)
            handleAnimator(PanelType.INPUT_MOTHOD)
            viewBinding.etContent.resetInputType()
            showOrHideExpressionPanel()
            if (viewBinding.morePanel.visibility == VISIBLE) {
                viewBinding.morePanel.visibility = GONE
            }
            viewBinding.btnExpression.setImageResource(R.mipmap.new_classic_icon_emoji)
        } else {
            InputUtil.loseFocus(viewBinding.etContent)
            InputUtil.hideSoftInput(context, viewBinding.etContent)
            handleAnimator(PanelType.EXPRESSION)
            viewBinding.morePanel.visibility = GONE
            showOrHideExpressionPanel()
            viewBinding.btnExpression.setImageResource(R.mipmap.new_classic_icon_key_board)
        }
    }

    /**
     * The listener receives selectType before it flips; for example, switching from chat passes 0
     * and selectType then becomes 1.
     */
    fun toggleChatQuestion() {
        if (chatQuestionStateChangeListener != null) {
            chatQuestionStateChangeListener!!.onCharQuestionStateChange(selectType)
        }
        if (selectType == 0) {
            selectType = 1
            //非聊天状态(问答状态)隐藏表情按钮
            if (viewBinding.expressionPanel.visibility != GONE) {
                // The emoji button is about to be hidden, so an open expression panel is reset and
                // the keyboard takes its place.
                viewBinding.expressionPanel?.reset();
                InputUtil.requestFocus(viewBinding.etContent)
                InputUtil.showSoftInput(context, viewBinding.etContent)
                handleAnimator(PanelType.INPUT_MOTHOD)
                viewBinding.etContent.resetInputType()
            }
            viewBinding.btnExpression.visibility = GONE;
            // btnMore is shown only while the keyboard is closed, matching onSoftKeyboardOpened,
            // which hides it.
            if (!isKeyboardOpened) {
                viewBinding.btnMore.setVisibility(View.VISIBLE)
            }
            viewBinding.btnChat.setImageResource(R.mipmap.new_classic_icon_chat)
            viewBinding.ivChatLabel.setImageResource(R.mipmap.new_classic_icon_question_label)
            viewBinding.etContent.setHint("说说你的问题....")
            // Remembers the chosen mode so updateInputLayout can restore it when page 0 is shown
            // again.
            chatQuestionBtnState = 1
        } else {
            selectType = 0
            viewBinding.btnExpression.visibility = VISIBLE;
            if (!isKeyboardOpened) {
                viewBinding.btnMore.setVisibility(View.VISIBLE)
            }
            viewBinding.btnChat.setImageResource(R.mipmap.new_classic_icon_question)
            viewBinding.ivChatLabel.setImageResource(R.mipmap.new_classic_icon_chat_label)
            viewBinding.etContent.setHint("说点什么吧....")
            chatQuestionBtnState = 0
        }
    }

    /**
     * A request for the type already recorded returns early, so repeated calls do nothing. When
     * the new type is MORE or NONE, btnMore is hidden in chat mode if the field has text and shown
     * if it is empty, and always shown while muted; every other type hides it.
     */
    private fun handleAnimator(type: PanelType) {
        if (lastPanelType == type) {
            return
        }
        isActive = true
        panelType = type
        lastPanelType = panelType
        //表情控制加号的显示和隐藏
        if (panelType == PanelType.MORE || lastPanelType == PanelType.NONE) {
            if (isChat) {
                if (viewBinding.etContent.text.isNotEmpty()) {
                    viewBinding.btnMore.visibility = GONE
                } else {
                    viewBinding.btnMore.visibility = VISIBLE
                }
            } else {
                viewBinding.btnMore.visibility = VISIBLE
            }

        } else {
            viewBinding.btnMore.setVisibility(View.GONE)
        }
    }

    /**
     * The keyboard owns the bottom area now, so btnMore is hidden.
     */
    fun onSoftKeyboardOpened() {
        isKeyboardOpened = true
        viewBinding.etContent.resetInputType()
        viewBinding.btnMore.visibility = GONE
    }

    /**
     * The field goes back to TYPE_NULL so the next tap again goes through the touch listener. The
     * state drops to NONE only when the keyboard itself was the open panel; when it closed because
     * a panel opened, that panel's state is kept.
     */
    fun onSoftKeyboardClosed() {
        isKeyboardOpened = false
        viewBinding.etContent.inputType = InputType.TYPE_NULL

        if (lastPanelType == PanelType.INPUT_MOTHOD) {
            InputUtil.loseFocus(viewBinding.etContent)
            InputUtil.hideSoftInput(context, viewBinding.etContent)
            handleAnimator(PanelType.NONE)
        }
    }

    fun setOnSendMessageListener(listener: OnSendMessageListener) {
        sendMessageListener = listener
    }


    /***
     * 默认进聊天消息
     */
    fun sendMessage(content: String) {
        // Text that is empty after trimming is not sent, and the field is cleared in every case,
        // even when no listener is set.
        if (!TextUtils.isEmpty(content) && sendMessageListener != null) {
            sendMessageListener!!.onSendMessage(content)
        }
        viewBinding.etContent.setText("")
    }


    /**
     * 发送提问
     */
    private fun sendQuestion(content: String) {
        // Same rules as sendMessage, but delivered through onSendQuestion.
        if (!TextUtils.isEmpty(content) && sendMessageListener != null) {
            sendMessageListener!!.onSendQuestion(content)
        }
        viewBinding.etContent.setText("")
    }



    /**
     * A global mute is checked first and overrides everything else; a personal mute is applied
     * only when there is no global mute. While muted, btnMore is shown if the field has text; when
     * unmuted it is hidden if the field has text; with an empty field it is left as it was.
     */
    private fun setChatStatus() {
        if (isAllChatMute) {//全体禁言
            viewBinding.llChatContent.visibility = GONE
            viewBinding.tvChatStatus.visibility = VISIBLE
            viewBinding.btnExpression.visibility = GONE
            viewBinding.btnChat.visibility = GONE
            viewBinding.tvChatStatus.text = "全体禁言中"
            isChat = false
            if (viewBinding.etContent.text.isNotEmpty()) {
                viewBinding.btnMore.visibility = VISIBLE
            }
        } else { //全员禁言没有打开
            viewBinding.llChatContent.visibility = VISIBLE
            viewBinding.tvChatStatus.visibility = GONE
            //问答不显示表情按钮
            if (selectType==0){
                viewBinding.btnExpression.visibility = VISIBLE
            }
            viewBinding.btnChat.visibility = VISIBLE
            isChat = true
            if (viewBinding.etContent.text.isNotEmpty()) {
                viewBinding.btnMore.visibility = GONE
            }
            //个人被禁言
            if (isChatMute) {
                viewBinding.llChatContent.visibility = GONE
                viewBinding.tvChatStatus.visibility = VISIBLE
                viewBinding.btnExpression.visibility = GONE
                viewBinding.btnChat.visibility = GONE
                viewBinding.tvChatStatus.text = "禁言中"
                isChat = false
                if (viewBinding.etContent.text.isNotEmpty()) {
                    viewBinding.btnMore.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Only stores the value; no view is updated until the next layout call.
     */
    fun setSelectType(id: Int) {
        selectType = id
    }

    /**
     * Hides both panels, used when the keyboard takes over.
     */
    private fun onShowInputMethodPanel() {
        if (viewBinding.expressionPanel !is ViewGroup) {
            return
        }
        if (viewBinding.morePanel !is ViewGroup) {
            return
        }
        viewBinding.expressionPanel?.visibility = GONE;
        viewBinding.morePanel?.visibility = GONE;
    }

    /**
     * A panel that is not visible is shown 100 ms later; one that is already visible has reset
     * called on it and its visibility is not changed here.
     */
    private fun showOrHideExpressionPanel() {
        if (viewBinding.expressionPanel.visibility != VISIBLE) {
            viewBinding.expressionPanel.postDelayed(
                { viewBinding.expressionPanel.visibility = VISIBLE }, 100)
        } else if (viewBinding.expressionPanel.visibility != GONE) {
            viewBinding.expressionPanel?.reset()
        }
    }

    fun getExpressionPanel(): ExpressionPanel {
        return viewBinding.expressionPanel
    }

    fun getMorePanel(): MorePanel {
        return viewBinding.morePanel
    }

    /**
     * Page 0: with chat enabled, the mode stored in chatQuestionBtnState is restored, then
     * setChatStatus applies mute, and btnChat is recomputed so it appears only when questions are
     * enabled and nobody is muted. With chat disabled, only btnMore stays visible.
     */
    fun updateInputLayout(currentPage:Int){
        if(currentPage==0){
            if (chatConfigState) {
                viewBinding.flChat.visibility= VISIBLE
                this.viewBinding.btnMore.visibility = VISIBLE
                if (chatQuestionBtnState == 0) {
                    selectType = 0
                    viewBinding.btnExpression.visibility = VISIBLE
                    viewBinding.ivChatLabel.setImageResource(R.mipmap.new_classic_icon_chat_label)
                    viewBinding.etContent.setHint("说点什么吧....")
                    viewBinding.btnChat.setImageResource(R.mipmap.new_classic_icon_question)
                } else {
                    selectType = 1
                    viewBinding.btnExpression.visibility = GONE
                    viewBinding.ivChatLabel.setImageResource(R.mipmap.new_classic_icon_question_label)
                    viewBinding.etContent.setHint("说说你的问题....")
                    viewBinding.btnChat.setImageResource(R.mipmap.new_classic_icon_chat)
                }
                setChatStatus()
                if (questionConfigState&&!isAllChatMute&&!isChatMute){
                    viewBinding.btnChat.visibility= VISIBLE
                }else{
                    viewBinding.btnChat.visibility= GONE
                }
            } else {
                viewBinding.flChat.visibility=GONE
                viewBinding.btnExpression.visibility= GONE
                viewBinding.btnChat.visibility= GONE
                viewBinding.btnMore.visibility= VISIBLE
            }
        }else{
            // Any other page forces question mode without touching chatQuestionBtnState, so
            // returning to page 0 brings back the earlier mode. With questions disabled nothing
            // changes.
            if (questionConfigState) {
                viewBinding.flChat.visibility= VISIBLE
                viewBinding.btnExpression.visibility= GONE
                viewBinding.btnChat.visibility= GONE
                viewBinding.btnMore.visibility= GONE
                viewBinding.btnChat.setImageResource(R.mipmap.new_classic_icon_chat)
                viewBinding.ivChatLabel.setImageResource(R.mipmap.new_classic_icon_question_label)
                viewBinding.etContent.setHint("说说你的问题....")
                viewBinding.llChatContent.visibility=VISIBLE
                viewBinding.tvChatStatus.visibility=GONE
                selectType = 1
            }
        }
    }

    /**
     * Same visible or reset logic as showOrHideExpressionPanel, applied to the more panel.
     */
    private fun showOrHideMorePanel() {
        if (viewBinding.morePanel.visibility != VISIBLE) {
            viewBinding.morePanel.postDelayed({ viewBinding.morePanel.visibility = VISIBLE }, 100)
        } else if (viewBinding.morePanel.visibility != GONE) {
            viewBinding.morePanel?.reset()
        }
    }

    /**
     * 重置输入区域
     */
    fun reset() {
        // Does nothing unless a panel or the keyboard was activated. The NONE transition runs 100
        // ms later on the main dispatcher, while isActive, the icon and both panels are reset
        // immediately.
        if (!isActive) {
            return
        }
        InputUtil.loseFocus(viewBinding.etContent)
        InputUtil.hideSoftInput(context, viewBinding.etContent)
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            handleAnimator(PanelType.NONE)
        }
        isActive = false
        viewBinding.btnExpression.setImageResource(R.mipmap.new_classic_icon_emoji)
        viewBinding.expressionPanel?.reset()
        viewBinding.morePanel?.reset()
    }

    /**
     * Resets first so the keyboard is dropped, then dismisses the watcher window; a second call
     * finds it null and skips the dismiss.
     */
    fun release() {
        reset()
        if (keyboardStatePopupWindow != null) {
            keyboardStatePopupWindow!!.dismiss()
        }
        keyboardStatePopupWindow = null
    }
    /**
     * 提问发生改变
     */
    fun setOnChatQuestionStateChangeListener(listener: OnChatQuestionStateChangeListener) {
        chatQuestionStateChangeListener = listener
    }
    /**
     * 输入内容发生改变
     */
    fun setOnAfterTextChangedListener(listener: OnAfterTextChangedListener) {
        onAfterTextChangedListener = listener
    }


    /**
     * Receives trimmed, non-empty text; which method is called depends on selectType or the entry
     * point.
     */
    interface OnSendMessageListener {
        fun onSendMessage(content: String?)
        fun onSendQuestion(content: String?)
    }
    /**
     * type is the mode in effect before the switch.
     */
    interface OnChatQuestionStateChangeListener {
        fun onCharQuestionStateChange(type: Int)
    }
    /**
     * Receives the emoticon-rendered text together with the current selectType.
     */
    interface OnAfterTextChangedListener {
        fun onAfterTextChanged(spannableString: SpannableString, type: Int)
    }

    /**
     * Every constructor chains to the three-argument one, which does all setup.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added explicitly, before init and setListeners
        // read the binding.
        viewBinding = NewClassicLayoutInputPanelBinding.inflate(LayoutInflater.from(context), this, false)
        addView(viewBinding.root)
        init();
        setListeners()
    }
}
