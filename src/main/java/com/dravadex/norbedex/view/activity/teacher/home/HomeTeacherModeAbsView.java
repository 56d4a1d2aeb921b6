/*
 * Base for the teacher-section views. Its constructor stores the context and calls the subclass's
 * initView, which must inflate the layout, assign mTitle and create the adapter. setTitle and
 * setOnMoreListener then act on what initView set up.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class HomeTeacherModeAbsView extends FrameLayout {
    static String YDHXSTRING="Example Corp";
    protected Context context;
    protected OnMoreClickListener listener;
    protected TextView mTitle;

    public HomeTeacherModeAbsView(Context context){
        this(context,null);
    }

    public HomeTeacherModeAbsView(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs,0);
    }

    public HomeTeacherModeAbsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs before subclass field initializers. A subclass field given an initializer would
        // overwrite what initView assigned, which is why the subclasses leave theirs
        // uninitialized.
        initView();
    }

    protected abstract void initView();

    public abstract void setNewData(List<HomeTeacherBean> list);

    public void setOnMoreListener(OnMoreClickListener listener){
        this.listener = listener;
    }

    public void setTitle(String title){
        // Null if a subclass's initView found no title view; the title is then ignored.
        if(mTitle!=null){
            mTitle.setText(title);
        }
    }

    public interface OnMoreClickListener{
        void onMoreClick();
    }
}
