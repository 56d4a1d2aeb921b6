/*
 * Shows a teacher's profile. On creation it binds views, injects routing values, wires listeners,
 * and sends two requests: one for the teacher's details and one for the teacher's quality courses.
 * The detail response fills the header, rating, description, avatar and toolbar title, and then
 * builds the tab pager, because which tabs appear depends on counts in that response. The course
 * response fills the course strip. While the page is dragged, the DragLayout's drag percent sets
 * toolbar opacity, status-bar font colour and title visibility.
 */
package com.dravadex.norbedex.view.activity.teacher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCourseBean;
import com.dravadex.norbedex.view.activity.teacher.fragment.TeacherCommentFragment;
import com.dravadex.norbedex.view.activity.teacher.fragment.TeacherCourseFragment;
import com.dravadex.norbedex.view.activity.teacher.fragment.TeacherDscFragment;
import com.dravadex.norbedex.view.activity.teacher.fragment.TeacherTimelineFragment;
import com.dravadex.norbedex.view.activity.teacher.view.DragLayout;
import com.dravadex.norbedex.view.activity.teacher.view.ExcellentCourseView;
import com.dravadex.norbedex.view.activity.teacher.view.ShrinkableText;
import com.dravadex.norbedex.view.activity.teacher.view.SlidingTabView;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity {
  static String YDHXSTRING = "示例企业";

  @BindView(R.id.civ_teacher)
  CircleImageView civ_teacher;//头像
  @BindView(R.id.tv_name_teacher)
  TextView tvNameTeacher;//姓名
  @BindView(R.id.prb_rating_teacher)
  RatingBar ratingBar;//评分
  @BindView(R.id.tv_stars)
  TextView tvStars;//评分文字
  @BindView(R.id.tv_desc_teacher)
  TextView tvSubtitleTeacher;//副标题描述
  @BindView(R.id.tv_class_num)
  TextView tvClassNum;//课时
  @BindView(R.id.tv_student_num)
  TextView tvStudentNum;//学员

  @BindView(R.id.tv_toolbar_title)
  TextView tv_toolbar_title;

  @BindView(R.id.cl_teacher_desc)
  ConstraintLayout clTeacherDesc;
  @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
  SlidingTabView slidingtablayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.ecv_course)
  ExcellentCourseView excellentCourseView;
  @BindView(R.id.draglayout)
  DragLayout draglayout;

  @BindView(R.id.tv_shrink)
  ShrinkableText shrinkText;
  @BindView(R.id.toolbar)
  View toolbar;

  /**
   * When id is 0 or less, both requests leave out teacherId.
   */
  long id; // 教师ID

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_detail);
    // Binding must happen before setListener touches the views; the unbinder is kept so the
    // bindings can be released later.
    butterKnifeUnBinder=ButterKnife.bind(this);
    // Injection comes before the queries so they read the injected id.
    ARouterUtils.getARouter().inject(this);
    setListener();
    queryDetail();
    queryQualityCourse();
  }

  private void setListener() {
    draglayout.setDragListener(new DragLayout.DragListener() {
      @Override
      public void onDrag(float percent) {
        // Opacity follows the drag percent; only at 1.0 or more does the status bar switch to dark
        // font and the title show. For example, at 0.5 the toolbar is half transparent, the font
        // stays light and the title is hidden.
        toolbar.setAlpha(percent);
        boolean dark = percent >= 1.0f;
        // init runs on every drag event, so the status-bar font setting is re-applied each time.
        mImmersionBar
                .statusBarDarkFont(dark) //状态栏字体是深色，不写默认为亮色
                .init();
        tv_toolbar_title.setVisibility(dark ? View.VISIBLE : View.INVISIBLE);
      }
    });

    // "More" scrolls the drag layout up and selects tab 1, which is always the course tab, because
    // the intro and course tabs are always added first.
    excellentCourseView.setOnMoreListener(()->{
      draglayout.scrolledUp();
      if(CheckUtil.isNotEmpty(slidingtablayout)) {
        slidingtablayout.setCurrentTab(1);
      }
    });
    excellentCourseView.setOnItemClickListener(new ExcellentCourseView.OnItemClickListener() {
      @Override
      public void onItemClick(TeacherCourseBean itemData) {
        // Opens course detail for the tapped course's class type id.
        ModeController.startCourseDetailActivity(itemData.getClassTypeId());

      }
    });
  }

  @OnClick({R.id.iv_back})
  void back() {
    finish();
  }

  /**
   * The intro and course tabs are always present; the comment and timeline tabs appear only when
   * their counts are above 0. For example, countComment 3 and countTrend 0 give three tabs: 介绍,
   * 课程, 评价.
   */
  private void initTabs(TeacherBean data) {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    titles.add("介绍");
    fragments.add(TeacherDscFragment.newInstance(id));
    titles.add("课程");
    fragments.add(TeacherCourseFragment.newInstance(id));
    if(data.getCountComment()>0){
      titles.add("评价");
      fragments.add(TeacherCommentFragment.newInstance(id, data.getCountComment()));
    }
    if(data.getCountTrend()>0){
      titles.add("动态");
      fragments.add(TeacherTimelineFragment.newInstance(id, data.getCountTrend()));
    }
    final String[] tabTitles = titles.toArray(new String[0]);

    BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
    viewpager.setAdapter(adapter);
    // The offscreen limit equals the tab count, so every fragment stays loaded as the user
    // switches tabs.
    viewpager.setOffscreenPageLimit(tabTitles.length);
    // Titles and fragments were appended in the same order, so each title lines up with its page.
    slidingtablayout.setViewPager(viewpager, tabTitles);
    // 默认显示介绍
    slidingtablayout.setCurrentTab(0);
  }
  /*
    • 获取教师详情
    • 渲染界面
     */
  private void queryDetail() {
    JsonObject object = BasicBean.newInstanceIncludeMore(YunApplation.context);
    object.addProperty("token", Setting.getInstance().getToken());
    // A positive id is required before teacherId is added, as in queryQualityCourse.
    if(id >0){
      object.addProperty("teacherId",id);
    }
    NetManager.getApiDataFirstNet("teacher/queryDetailById", object)
        .subscribe(new ApiSubscriber<TeacherBean>(TeacherDetailActivity.this) {
          @Override
          protected void onHandleSuccess(TeacherBean data) {
            tvNameTeacher.setText(data.getName());
            // For example, a course count of 12 displays as "开课  12".
            tvClassNum.setText(String.format("开课  %s", data.getCourseNum()));
            tvStudentNum.setText(String.format("学员 %s", data.getStuNum()));
            // The same score sets both the text label and the rating bar's stars.
            tvStars.setText(String.valueOf(data.getTheacherScore()));
            //　描述处理
            shrinkText.setText(data.getResume());
            // 评分处理
            ratingBar.setRating(data.getTheacherScore());
            // Runs after the rating is set, so the bar's height matches the star artwork.
            setRatingBarHeight(mCtx, ratingBar, R.mipmap.stars_selected_icon);

            tv_toolbar_title.setText(data.getName());
            GlideApp.with(mCtx)
                .load(CommonUtil.getImageUrl(data.getHeadpicUrl()))
                .error(data.getDefaultImage())
                .into(civ_teacher);
            // Tabs are built here and not in onCreate, because they need the comment and trend
            // counts.
            initTabs(data);
          }
        });
  }

  /**
   * Decodes the given drawable and sets the bar's layout height to the bitmap's pixel height. The
   * bar must already have layout params, meaning it is inflated into a layout.
   */
  public static void setRatingBarHeight(Context mContext, RatingBar ratingBar, int picId) {
    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), picId);
    int photoHeight = bitmap.getHeight();
    ViewGroup.LayoutParams RatingBarLayoutParams = ratingBar.getLayoutParams();
    RatingBarLayoutParams.height = photoHeight;
    ratingBar.setLayoutParams(RatingBarLayoutParams);
  }

  /*
    • 获取优质课程
    • 加载并刷新
     */
  private void queryQualityCourse() {
    JsonObject object = BasicBean.newInstanceIncludeMore(YunApplation.context);
    object.addProperty("token", Setting.getInstance().getToken());
    if(id >0){
      object.addProperty("teacherId",id);
    }
    NetManager.getApiDataFirstNet("teacher/queryTeacherQualityCourse", object)
        .subscribe(new ApiSubscriber<List<TeacherCourseBean>>(TeacherDetailActivity.this) {
          @Override
          protected void onHandleSuccess(List<TeacherCourseBean> data) {
            // 渲染
            excellentCourseView.addNewData(data);

          }
        });
  }

}
