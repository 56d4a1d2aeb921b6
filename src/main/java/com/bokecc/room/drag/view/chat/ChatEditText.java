/*
 * An EditText whose paste action passes the clipboard text through EmojiParser and inserts the
 * parsed span when parsing succeeds. Every other context-menu action keeps the default handling.
 */
package com.bokecc.room.drag.view.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.common.utils.EmojiParser;

public class ChatEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // If PatchProxy reports isSupported, its result is returned and the logic below does not
        // run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1491, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        switch (id) {
            case android.R.id.paste:
                ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The paste replaces the current selection, or is inserted at the cursor if
                // nothing is selected.
                int startSelection = Math.min(this.getSelectionStart(), this.getSelectionEnd());
                int endSelection = Math.max(this.getSelectionStart(), this.getSelectionEnd());
                String clipboardContent = clip.getText().toString();
                // Edits go through the Editable so that the spans carried by spannableString end
                // up in the field's text.
                Editable edit = this.getEditableText();
                SpannableString spannableString = null;
                try {
                       // EmojiParser receives the raw clipboard text wrapped in a SpannableString;
                       // any exception leaves spannableString null.
                       spannableString = EmojiParser.parse(getContext(), new SpannableString(clipboardContent), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing throws, the clipboard text is inserted unparsed.
                if (spannableString == null) {
                    edit.replace(startSelection, endSelection, clipboardContent);
                } else {
                    edit.replace(startSelection, endSelection, spannableString);
                }
                // super is not called for paste, so the default paste never runs; returning true
                // reports the item as handled.
                return true;
            default:
                // Cut, copy, select-all and any other ids keep the stock EditText behaviour.
                return super.onTextContextMenuItem(id);
        }
    }
}
