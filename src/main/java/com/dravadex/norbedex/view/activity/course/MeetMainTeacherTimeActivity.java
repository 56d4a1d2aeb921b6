/*
 * Shows a teacher's profile and a booking calendar of that teacher's hours, plus a sliding
 * shopping-cart drawer in one mode. onCreate binds the views, and initView reads the launch
 * extras, wires the calendar and registers for EventBus events. fillTeacherInfo fills in the
 * profile and then requests the teacher's hours; the reply is filtered into canMeetMap and handed
 * to the calendar. mType decides whether the drawer exists, whether the cart is reloaded on resume
 * and whether a login event closes the screen. Events from elsewhere refresh the calendar, reload
 * and pulse the cart, or finish the activity.
 */
package com.dravadex.norbedex.view.activity.course;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.event.MeetChangeEvent;
import com.norbedex.edu.view.event.MeetCommitEvent;
import com.norbedex.edu.view.event.MeetDeleteEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetMainTeacherTimePresenter;
import com.dravadex.norbedex.view.widget.MeetShopCartContentView;
import com.dravadex.norbedex.view.widget.MeetShopCartHeadView;
import com.dravadex.norbedex.view.widget.MyCalendarMeetView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerCloseListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerOpenListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerScrollListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.SlidingDrawer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetMainTeacherTimeActivity extends BaseActivity implements
    OnDrawerScrollListener, OnDrawerOpenListener, OnDrawerCloseListener {
  public static final String KEY_MEETTEACHER = "KEY_MEETTEACHER";

  /**
   * Screen mode from the "key_type" extra, 1000 when absent: 1000 hides the cart drawer and 1001
   * shows it.
   */
  int mType;
  long classTypeId;

  @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
  YDCustomNavigationView ydcustomnavigationview;
  @BindView(R.id.mycalendarmeetview)
  MyCalendarMeetView mycalendarmeetview;

  @BindView(R.id.img_teacher_icon)
  ImageView img_teacher_icon;
  @BindView(R.id.tv_teacher_name)
  TextView tv_teacher_name;
  @BindView(R.id.tv_teacher_score)
  TextView tv_teacher_score;
  @BindView(R.id.tv_teacher_finishedmeetlesson)
  TextView tv_teacher_finishedmeetlesson;
  @BindView(R.id.tv_teacher_canmeetcount)
  TextView tv_teacher_canmeetcount;

  @BindView(R.id.tv_teacher_desc)
  TextView tv_teacher_desc;

  @BindView(R.id.img_desc_icon)
  ImageView img_desc_icon;

  @BindView(R.id.drawer)
  SlidingDrawer drawer;
  @BindView(R.id.view_bg)
  View view_bg;
  @BindView(R.id.scrollview)
  ScrollView scrollview;

  @BindView(R.id.handle)
  MeetShopCartHeadView handle;
  @BindView(R.id.content)
  MeetShopCartContentView content;

  MeetTeacherBean mTeacherBean;
  @Inject
  DaoSession mDaoSession;
  @Inject
  NetManager mNetManager;
  MeetMainTeacherTimePresenter presenter;

  // Keys are "yyyy-MM-dd" dates, kept in chronological order
  Map<String, List<TeacherHourBean>> canMeetMap = new TreeMap<>(new Comparator<String>() {
    @Override
    public int compare(String o1, String o2) {
      // Both keys are parsed on every comparison. If either fails to parse they compare as equal,
      // so the TreeMap treats them as one key and a later put replaces the earlier list. Example:
      // a later day arriving before an earlier day in the reply still iterates earlier day first.
      try {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = df.parse(o1);
        Date dt2 = df.parse(o2);
        return Long.compare(dt1.getTime(), dt2.getTime());
      } catch (Exception e) {
        return 0;
      }
    }
  });

  static String YDHXSTRING = "示例机构";

  /**
   * @return the mDaoSession
   */
  public DaoSession getDaoSession() {
    return mDaoSession;
  }

  public NetManager getmNetManager() {
    return mNetManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_meet_main_teacher_time);
    // Binding has to come before initView, which uses the bound widgets straight away.
    butterKnifeUnBinder = ButterKnife.bind(this);
    initView();
  }

  @Override
  protected void createComponent() {
    super.createComponent();
    YunApplation appliaction = (YunApplation) getApplication();
    // Fills mDaoSession and mNetManager; this has to happen before initView, which passes both to
    // the presenter and the calendar view.
    appliaction.getAppComponent().inject(this);
  }

  private void initView() {
    // Paired with the isRegistered check in onDestroy, so the subscription ends with the activity.
    EventBus.getDefault().register(this);
    presenter = new MeetMainTeacherTimePresenter(mNetManager, mDaoSession, this);
    Bundle b = getIntent().getExtras();
    mType = BundleUtil.getIntFormBundle(b, "key_type", 1000);
    classTypeId = BundleUtil.getLongFormBundle(b, "KEY_CLASSTYPEID");
    String teacherHeadImg = BundleUtil.getStringFormBundle(b, "KEY_HEADPICURL");
    String teacherName = BundleUtil.getStringFormBundle(b, "KEY_TEACHER_NAME");

    mycalendarmeetview.initTeacherInfo(teacherHeadImg, teacherName);
    // The calendar gets the cart header's buy view, the same view that setAnimate scales on a
    // MeetChangeEvent.
    mycalendarmeetview.setDaoSession(getDaoSession());

    mycalendarmeetview.setBuyCommitView(handle.getBuyView());
    // The extras must be present and must hold the teacher bean: b is dereferenced here, and
    // fillTeacherInfo reads mTeacherBean with no null check.
    mTeacherBean = (MeetTeacherBean) b.getSerializable(KEY_MEETTEACHER);

    fillTeacherInfo();

    // The activity listens to the drawer so that view_bg can follow the drawer's open and closed
    // state.
    drawer.setOnDrawerScrollListener(this);
    drawer.setOnDrawerOpenListener(this);
    drawer.setOnDrawerCloseListener(this);
  }

  private void fillTeacherInfo() {
    RelativeLayout.LayoutParams param
        = (RelativeLayout.LayoutParams) scrollview.getLayoutParams();

    // A mode other than 1000 or 1001 matches neither branch, so the layout's own visibility and
    // margins stay unchanged.
    if (mType == 1000) {
      // No shopping cart drawer
      drawer.setVisibility(View.GONE);
      view_bg.setVisibility(View.GONE);

      param.setMargins(0, 0, 0, 0);
    } else if (mType == 1001) {
      // Shopping cart drawer shown, leave room for its handle
      drawer.setVisibility(View.VISIBLE);
      view_bg.setVisibility(View.GONE);

      int h = (int) getResources().getDimension(R.dimen.sliding_handle_height);
      param.setMargins(0, 0, 0, h);
    }

    //通知日历组件并告知类型
    mycalendarmeetview.setType(mType, classTypeId);

    //设置老师信息
    TextViewUtils.setText(tv_teacher_name, mTeacherBean.getName());
    GlideApp.with(mCtx)
        .load(CommonUtil.getImageUrl(mTeacherBean.getHeadpicUrl()))
        .placeholder(R.mipmap.head_big)
        .error(R.mipmap.head_big)
        .transform(new GlideCircleTransform())
        .into(img_teacher_icon);

    // The score is turned into text by concatenation, so any value, including zero, is shown as it
    // is.
    TextViewUtils.setText(tv_teacher_score, mTeacherBean.getScore() + "");
    TextViewUtils.setText(tv_teacher_finishedmeetlesson, "上课次数：" + mTeacherBean.getFinishedMeetLesson());
    TextViewUtils.setText(tv_teacher_canmeetcount, "可约课时：" + mTeacherBean.getCanMeetCount());

    String resume = mTeacherBean.getResume();
    if (CheckUtil.isEmpty(resume)) {
      resume = "这位老师比较懒，什么都没留下^_^";
    }
    TextViewUtils.setText(tv_teacher_desc, resume);

    // Hours are only requested once mTeacherBean is known, because the request needs its teacher
    // id.
    findMeetHourByTacherId();
  }

  protected void findMeetHourByTacherId() {
    JsonObject jsonObject = BasicBean.newInstance(mCtx);
    String token = Setting.getInstance().getToken();

    jsonObject.addProperty("token", token);
    jsonObject.addProperty("teacherId", mTeacherBean.getTeacherId());

    // The request body is the base object from BasicBean plus the saved login token and the
    // teacher id.
    getmNetManager().getApiDataFirstNet("course/findMeetHourByTacherId", jsonObject).subscribe(
        new GartaroProgressSubscriber<Response<String>>(this) {

          @Override
          protected void onHandleSuccess(Response<String> t) {
            GartaroApiResult<JsonObject> data = JsonUtil.json2Bean(t.body(),
                new TypeToken<GartaroApiResult<JsonObject>>() {
                });
            // A flag of 0 means success. Any other flag shows the server's message and leaves
            // canMeetMap as it was.
            if (data.getFlag() == 0) {
              JsonObject dataObject = data.getData();
              // If the reply lacks date_teacherHour, the map and the calendar keep their previous
              // contents.
              if (dataObject.has("date_teacherHour")) {
                // Cleared first so that days from an earlier reply don't remain alongside the new
                // ones.
                canMeetMap.clear();
                JsonObject date_teacherHour = dataObject.getAsJsonObject("date_teacherHour");
                for (Map.Entry<String, JsonElement> entrys_ : date_teacherHour.entrySet()) {
                  String key_ = entrys_.getKey();

                  JsonArray jsonArray = entrys_.getValue().getAsJsonArray();
                  List<TeacherHourBean> teacherHours = JsonUtil.json2List(jsonArray.toString(),
                      new TypeToken<List<TeacherHourBean>>() {
                      });
                  // Only statuses 0 and 1 are kept. A day with hours of status 0, 2 and 1 keeps
                  // two hours, and a day with only status 3 gets no entry at all.
                  List<TeacherHourBean> teacherHoursCan = new ArrayList<>();
                  if (CheckUtil.isNotEmpty(teacherHours)) {
                    for (TeacherHourBean hour : teacherHours) {
                      if (hour.getStatus() == 0 || hour.getStatus() == 1) {//可约和已约
                        teacherHoursCan.add(hour);
                      }
                    }
                  }
                  if (CheckUtil.isNotEmpty(teacherHoursCan)) {
                    canMeetMap.put(key_, teacherHoursCan);
                  }
                }
                // The calendar receives this same map instance, already ordered by day.
                mycalendarmeetview.setCanMeetMap(canMeetMap);
              }
            } else {
              noticeError(data.getMsg());
            }

          }
        }
    );
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
    // Only mode 1000 closes on login; mode 1001 stays open.
    if (mType == 1000) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected void onResume() {
    // The cart is set up again on every resume, not only when the activity is created.
    resetShoppingCart();
    super.onResume();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMeetDeleteEvent(MeetDeleteEvent event) {
    mycalendarmeetview.refreshTimeContent();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMeetCommitEvent(MeetCommitEvent event) {
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMeetChangeEvent(MeetChangeEvent event) {
    resetShoppingCart();

    // After the cart is reloaded, the buy button pulses to mark the change.
    setAnimate(handle.getBuyView());
  }

  private void setAnimate(View titleTextView) {// 缩放动画
    AnimatorSet set = new AnimatorSet();
    // Each axis goes 1 → 1.1 → 1, a 10% swell and back, over 200 ms. Both axes play together.
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(titleTextView, "scaleX", 1f, 1.1f, 1f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(titleTextView, "scaleY", 1f, 1.1f, 1f);
    set.setDuration(200);
    set.setInterpolator(new DecelerateInterpolator());
    set.play(scaleX).with(scaleY);
    set.start();
  }

  private void resetShoppingCart() {
    // Only mode 1001 shows the cart. In mode 1000 the drawer is hidden and nothing is loaded.
    if (mType == 1001) {
      handle.initMeetInfo(this, classTypeId, mNetManager, mDaoSession);
      content.initMeetInfo(mDaoSession);
    }
  }

  @Override
  public void onDrawerOpened() {
    // view_bg is shown while the drawer is open, so a tap on it reaches viewClick, which closes
    // the drawer.
    view_bg.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDrawerClosed() {
    view_bg.setVisibility(View.GONE);
    // Re-enables the background that viewClick disabled, so it can close the drawer again next
    // time.
    view_bg.setEnabled(true);
  }

  @Override
  public void onScrollEnded() {

  }

  @Override
  public void onScrollStarted() {

  }

  @OnClick({R.id.li_jiatou, R.id.view_bg})
  public void viewClick(View view) {
    switch (view.getId()) {
      case R.id.li_jiatou:
        // Tapping the arrow row toggles the description and sets the arrow icon to match the new
        // state.
        if (tv_teacher_desc.getVisibility() == View.GONE) {
          tv_teacher_desc.setVisibility(View.VISIBLE);
          img_desc_icon.setImageResource(R.mipmap.xigrig_up);
        } else {
          tv_teacher_desc.setVisibility(View.GONE);
          img_desc_icon.setImageResource(R.mipmap.xigrig_down);
        }
        break;
      case R.id.view_bg:
        // Disabled before the close animation so that further taps during it are ignored;
        // onDrawerClosed turns it back on.
        view_bg.setEnabled(false);
        drawer.animateClose();
        break;
    }
  }
}
