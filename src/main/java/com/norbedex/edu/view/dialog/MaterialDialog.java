/*
 * Shows a bottom-anchored dialog that lists lesson materials fetched from the server. A factory
 * method stores the lesson, class type and lecture ids in the fragment arguments. onCreateView
 * inflates the layout, sets the window to the small height and starts the request. The success
 * callback parses the list and hands it to fillData, which binds an adapter and, after the first
 * layout pass, picks the small or large window height. The host activity, captured in onAttach,
 * supplies the network manager for both the request and the adapter, so the dialog only works when
 * attached to that activity type.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MaterialAdapter;
import com.dravadex.norbedex.view.bean.MaterialBean;

import java.util.List;

public class MaterialDialog extends DialogFragment {
    private RecyclerView mRecyclerView;
    public static final String LESSON_ID = "lessonId";
    public static final String CLASS_TYPE_ID = "classTypeId";
    private static final String LECTURE_ID = "lectureId";
    static String YDHXSTRING = "示例公司";

    /**
     * Passes a lecture id of 0, so the request is keyed by the lesson id whenever that id is
     * nonzero.
     */
    public static MaterialDialog newInstance(String lessonId, long classTypeId) {
        return MaterialDialog.newInstance(lessonId, classTypeId, 0);
    }

    public static MaterialDialog newInstance(String lessonId, long classTypeId, long lectureId) {
        MaterialDialog dialog = new MaterialDialog();
        Bundle bundle = new Bundle();
        // The lesson id string is parsed here, so a null or non-numeric value throws
        // NumberFormatException before the dialog is created. A value of "0" makes getOnlineData
        // send the lecture id instead.
        bundle.putInt(LESSON_ID, Integer.valueOf(lessonId));
        bundle.putLong(CLASS_TYPE_ID, classTypeId);
        bundle.putLong(LECTURE_ID, lectureId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the content view is inflated, because a
        // window feature cannot be requested after content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = inflater.inflate(R.layout.dialog_material, container);
        mRecyclerView = dialogView.findViewById(R.id.recycler);
        dialogView.findViewById(com.gartaro.video.R.id.btn_close).setOnClickListener(v -> {
            dismiss();
        });
        // Starts at the small height; fillData may raise it once the loaded rows have been
        // measured.
        setWindowHeight((int) getResources().getDimension(R.dimen.height_dialog_material_small));
        // The request runs each time the view is created, so a recreated view fetches the list
        // again.
        getOnlineData();
        return dialogView;
    }

    MeetCourseDetailBaseActivity meetCourseDetailBaseActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host; getOnlineData and fillData both
        // read the network manager from this field.
        this.meetCourseDetailBaseActivity = (MeetCourseDetailBaseActivity) context;
    }

    /**
     * Turns the dialog window into a full-width, transparent-backed sheet at the bottom of the
     * screen with the given pixel height. It is called once with the small height and again after
     * layout with the measured choice.
     */
    private void setWindowHeight(int dimension) {
        Window window = getDialog().getWindow();

        //dialog背景透明
        window.setBackgroundDrawableResource(com.gartaro.video.R.color.transparent);
        //设置padding:0，则dialog会充满整个宽度的屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        //在底部弹出
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        wlp.height = dimension;
        window.setAttributes(wlp);

        // Dims the screen content behind the dialog to 30 percent.
        window.setDimAmount(0.3f);
    }

    public void showDialog(FragmentManager fm) {
        // Skips the call while this instance's dialog is already showing, so the same fragment is
        // not added twice under its tag.
        if (getDialog() != null && getDialog().isShowing()) return;
        show(fm, "MaterialDialog");
    }

    /**
     * Returns without a request unless the host is a BaseActivity and arguments are present.
     */
    public void getOnlineData() {
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) return;
        int lessonId = arguments.getInt(LESSON_ID);
        long lectureId = arguments.getLong(LECTURE_ID);
        long classTypeId = arguments.getLong(CLASS_TYPE_ID);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        // The lesson id takes priority and the lecture id is sent only when the lesson id is 0.
        // For example, newInstance("0", 5, 12) sends lectureId 12 and classTypeId 5.
        if (lessonId != 0) {
            jsonObject.addProperty("lessonId", lessonId);
        } else {
            jsonObject.addProperty(LECTURE_ID, lectureId);
        }
        jsonObject.addProperty(CLASS_TYPE_ID, classTypeId);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        meetCourseDetailBaseActivity.getMNetManager().getApiDataFirstNet("course/getLessonDataById", jsonObject).subscribe
                (new GartaroProgressSubscriber<Response<String>>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> yunResultResponse) {
                        GartaroApiListResult<MaterialBean> listGartaroBean = JsonUtil.json2Bean(yunResultResponse
                                        .body(),
                                new TypeToken<GartaroApiListResult<MaterialBean>>() {
                                });
                        // A null parse result returns silently, while a flag other than 0 counts
                        // as a failure and shows the server's message.
                        if (listGartaroBean == null || listGartaroBean.getFlag() != 0) {
                            if (listGartaroBean != null) {
                                baseActivity.noticeError(listGartaroBean.getMsg());
                            }
                            return;
                        }
                        List<MaterialBean> sets = listGartaroBean.getData();
                        // A null or empty list leaves the recycler empty at the small height.
                        if (!CheckUtil.isNotEmpty(sets)) return;
                        fillData(sets, baseActivity);
                    }
                });
    }


    private void fillData(List<MaterialBean> list, BaseActivity _this) {
        MaterialAdapter materialAdapter = new MaterialAdapter(meetCourseDetailBaseActivity.getMNetManager(), _this);
        materialAdapter.setNewData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(materialAdapter);
        // The height is chosen only after the recycler has laid out its rows, so the adapter's
        // total height reflects real items. The listener then removes itself, so the window is
        // resized once per fill.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measureHeight = getMeasureHeight(materialAdapter);
                setWindowHeight(measureHeight);
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns the large height when the adapter's content plus the extra padding exceeds the small
     * height, otherwise the small height. For example, with small 300 px, extra 40 px and content
     * 280 px, 280 + 40 = 320 > 300 gives the large height.
     */
    private int getMeasureHeight(MaterialAdapter materialAdapter) {
        int height_max = (int) getResources().getDimension(R.dimen.height_dialog_material_large);
        int height = (int) getResources().getDimension(R.dimen.height_dialog_material_small);
        int paddingTop = (int) getResources().getDimension(R.dimen.height_dialog_material_extra);
        if (materialAdapter.getTotalHeight() + paddingTop > height) {
            return height_max;
        }
        return height;
    }
}
