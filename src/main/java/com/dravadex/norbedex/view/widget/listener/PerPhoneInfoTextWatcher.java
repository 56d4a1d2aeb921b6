/*
 * Reads the trimmed text after every edit and, while jumping is allowed, opens the SMS screen for
 * a new number, passing it as the "mobile" extra. The owner turns further launches on or off with
 * setCanJump.
 */
package com.dravadex.norbedex.view.widget.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dravadex.norbedex.view.activity.mine.ChangeIphoneInfoActivity;

/**
 * Watches a profile's mobile field: once a full 11-digit number other than the saved one is
 * typed, the SMS check opens (request code 1002, answered 1001 with the "SmsCode" extra).
 */
public class PerPhoneInfoTextWatcher implements TextWatcher {
    private final String perPhone;
    private final EditText editText;
    private final Activity activity;
    /**
     * Starts true, and nothing in this class resets it, so until the owner calls
     * setCanJump(false), every later edit that still holds a full new number opens the screen
     * again.
     */
    private boolean canJump = true;

    public PerPhoneInfoTextWatcher(String perPhone, EditText editText, Activity activity) {
        this.perPhone = perPhone;
        this.editText = editText;
        this.activity = activity;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = s.toString().trim();
        // Only the length is tested, not that the characters are digits. Typing the saved number
        // back in, equal after trimming, starts nothing.
        if (canJump && mobile.length() == 11 && !mobile.equals(perPhone)) {
            Intent intent = new Intent(activity, ChangeIphoneInfoActivity.class);
            intent.putExtra("mobile", mobile);
            activity.startActivityForResult(intent, 1002);
        }
    }
}
