/*
 * Binds the single-line edit text and the navigation view of ModifySingleActivity into its fields
 * and clears them again in unbind. No listeners are attached, so unbind only nulls the two fields.
 */
package com.dravadex.norbedex.view.activity.modify;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ModifySingleActivity_ViewBinding implements Unbinder {
    private ModifySingleActivity target;

    public ModifySingleActivity_ViewBinding(ModifySingleActivity target) {
        // Searches from the window's decor view, so both views must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ModifySingleActivity_ViewBinding(ModifySingleActivity target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.modify_singleLine_text, "field 'mEditText'", EditText.class);
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    }

    @Override
    public void unbind() {
        ModifySingleActivity target = this.target;
        // A second call to unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.ydcustomnavigationview = null;
    }
}
