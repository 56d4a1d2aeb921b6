/*
 * Binds each submission of a student's homework into one list row: score, teacher comment, tag
 * cloud, submitted text and time, teacher material, and a nested RecyclerView of the submission's
 * attachments. convert fills the simple fields itself and hands the holder or the nested
 * RecyclerView to static HomeWorkAdapterHelp lookups. The adapter registers itself as that
 * helper's StuHomeworkDetailListener, and the set* callbacks take those same views to fill with
 * pictures, voices, video, a resource file, a preview title or an exam score. Voice and video taps
 * go to the playAudio callback that the host supplies through setPlayAudio, and destroy() clears
 * the data, the listener and the context.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.HomeWorkAdapterHelp.HomeWorkAdapterHelp;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkImageDataEditActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkImagePreActivity;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.WorkDetailResBean;
import com.dravadex.norbedex.view.bean.WorkPreViewBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业
 */
public class HomeWorkAdapter extends BaseQuickAdapter<MyWorkDetailBean.HistoryDataBean, BaseViewHolder> implements HomeWorkAdapterHelp.StuHomeworkDetailListener {

    static String YDHXSTRING = "Example Education Ltd.";
    /**
     * Context used to start the single-picture preview in setClickView; the other launches use the
     * base adapter's mContext. destroy() sets it to null.
     */
    private Context context;
    /**
     * Receiver for voice and video taps; the callers here pass type 1 for audio and 2 for video.
     * It stays null until setPlayAudio is called.
     */
    playAudio playAudio;

    public HomeWorkAdapter(List<MyWorkDetailBean.HistoryDataBean> list, Context context) {
        super(R.layout.my_home_work_recycleview_item, list);
        this.context = context;
        // Registered through a class-level call on HomeWorkAdapterHelp rather than per row, so the
        // registration lasts until destroy() clears it.
        HomeWorkAdapterHelp.setStuHomeworkDetailListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {

        // Styling runs first on every bind, so recycled holders always get their bold titles back
        // before any data is set.
        setTextStyle(helper);

        setScoreView(helper, item);
        setCommentContent(helper, item);
        getHtr(helper, item);

        // The submission label is built from the sequence number, e.g. sequence 2 gives 第2次提交, and
        // the date line is prefixed with 提交时间：.
        helper.setText(R.id.my_home_submit_num, "第" + item.getSequence() + "次提交")
                .setText(R.id.my_homework_item_homework_content, item.getStuContent())
                .setText(R.id.my_home_work_item_date, "提交时间：" + item.getCompleteTime());
        setFlowData(helper, item);


        // Starts the detail lookup for this submission; the nested list is filled by the set*Data
        // or setRecPath callbacks, which take the same RecyclerView.
        setItemRecycleView(helper, item);

        // Only the row at adapter position 1 asks for the total score; setScoreViewData takes the
        // holder passed here.
        if (helper.getAdapterPosition() == 1) {
            //查询总分
            HomeWorkAdapterHelp.getScore(item.getHomeworkId(), helper);
        }
    }

    /**
     * 评论的分数展示
     *
     * @param helper
     * @param item
     */
    private void setScoreView(BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {
        // An empty score hides the score block, but the text is still set in both cases, so a
        // recycled row never shows the previous row's score.
        if (CheckUtil.isEmpty(item.getScore())) {
            helper.getView(R.id.my_homework_comment_score_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.my_homework_comment_score_layout).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.my_homework_item_score, item.getScore());
    }

    /**
     * 老师评语 下面的布局
     *
     * @param helper
     * @param item
     */
    private void getHtr(BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {
        // With no htrId the teacher material block is hidden; otherwise the preview lookup starts
        // with the "t" tag, the same tag setClickView uses for teacher downloads.
        if (TextUtils.isEmpty(item.getHtrId())) {
            helper.getView(R.id.my_home_work_item_comment_material_layout).setVisibility(View.GONE);
        } else {
            HomeWorkAdapterHelp.getPreview("t", helper, item);
        }
    }

    /**
     * 老师评语显示
     *
     * @param helper
     * @param item
     */
    private void setCommentContent(BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {
        // An empty comment hides the block; otherwise the teacher line joins the teacher name and
        // the read time with one space.
        if (TextUtils.isEmpty(item.getTContent())) {
            helper.getView(R.id.my_homework_comment_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.my_homework_comment_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.my_home_work_item_comment, item.getTContent())
                    .setText(R.id.my_home_work_item_comment_teacher, item.getTeaName() + " " + item.getReadTime());
        }
    }

    /**
     * 每个item条目的 具体内容
     *
     * @param helper
     * @param item
     */
    private void setItemRecycleView(BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {
        RecyclerView itemRV = helper.getView(R.id.my_homework_item_rv);
        // The numeric submission id is passed as a string.
        HomeWorkAdapterHelp.getStuHomeworkDetail(String.valueOf(item.getId()), itemRV);
    }

    /**
     * 设置需要加粗的view
     *
     * @param helper
     */
    private void setTextStyle(BaseViewHolder helper) {
        // Seven title TextViews are made bold through TextViewUtils, once for each bind.
        TextView scoreTitle = helper.getView(R.id.my_homework_item_score_title);
        TextViewUtils.setTextStyle(scoreTitle, Typeface.BOLD);
        TextView studentFlow = helper.getView(R.id.my_home_work_item_flow_layout_title);
        TextViewUtils.setTextStyle(studentFlow, Typeface.BOLD);
        TextView my_homework_item_text = helper.getView(R.id.my_homework_item_text);
        TextViewUtils.setTextStyle(my_homework_item_text, Typeface.BOLD);
        TextView my_homework_item_homework_content_title = helper.getView(R.id.my_homework_item_homework_content_title);
        TextViewUtils.setTextStyle(my_homework_item_homework_content_title, Typeface.BOLD);
        TextView my_home_work_item_tv = helper.getView(R.id.my_home_work_item_tv);
        TextViewUtils.setTextStyle(my_home_work_item_tv, Typeface.BOLD);
        TextView my_home_work_item_comment_teacher = helper.getView(R.id.my_home_work_item_comment_teacher_t);
        TextViewUtils.setTextStyle(my_home_work_item_comment_teacher, Typeface.BOLD);
        TextView my_homework_item_exam_score_title = helper.getView(R.id.my_homework_item_exam_score_title);
        TextViewUtils.setTextStyle(my_homework_item_exam_score_title, Typeface.BOLD);
    }

    /**
     * 老师评论的流式布局（标签）
     *
     * @param helper
     * @param item
     */
    private void setFlowData(BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {


        // Missing or empty tags hide the tag block and return before any adapter is built, so the
        // previous adapter stays on the hidden view.
        if (CheckUtil.isEmpty(item.getReadTags())) {
            helper.getView(R.id.my_homework_comment_flow_layout).setVisibility(View.GONE);
            return;
        } else {
            helper.getView(R.id.my_homework_comment_flow_layout).setVisibility(View.VISIBLE);
        }
        TagFlowLayout flowLayout = helper.getView(R.id.my_home_work_item_flow_layout);
        List<String> flowData = new ArrayList<>();


        // Tag names keep the order of getReadTags(), and duplicate names show as separate chips.
        for (MyWorkDetailBean.HistoryDataBean.ReadTagsBean readTagsBean : item.getReadTags()) {
            flowData.add(readTagsBean.getTagName());
        }


        TagAdapter<String> flowAdapter = new TagAdapter<String>(flowData) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each chip inflates item_work_detail_tag against the flow layout without
                // attaching it; the TagFlowLayout adds the returned view itself.
                LinearLayout tagView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_work_detail_tag, parent, false);
                TextView yd_tv_tag = tagView.findViewById(R.id.tv_tag);
                yd_tv_tag.setText(s);

                return tagView;
            }
        };
        flowLayout.setAdapter(flowAdapter);


    }


    /**
     * 获取资料
     * 展示下载
     *
     * @param resBean
     * @param itemRV
     */
    @Override
    public void setRecPath(String hcId, WorkDetailResBean.ResBean resBean, RecyclerView itemRV) {
        // One resource always gives exactly one row, and any tap on it downloads by hcId with the
        // "stu" tag rather than by the row's own id.
        List<UploadBean> dataBean = new ArrayList<>();
        UploadBean uploadBean = new UploadBean();
        uploadBean.setVideoName(resBean.getFileName());
        uploadBean.setVideoId(String.valueOf(resBean.getId()));
        dataBean.add(uploadBean);

        // A new layout manager and adapter are installed on each callback, replacing whatever the
        // recycled nested list held before.
        itemRV.setLayoutManager(new LinearLayoutManager(mContext));
        MyHomeworkMaterialAdapter resAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_TV, R.layout.my_home_work_material_item);
        itemRV.setAdapter(resAdapter);
        resAdapter.setNewData(dataBean);

        resAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                HomeWorkAdapterHelp.getDownLoadPath(mContext, hcId, "stu");
            }
        });
    }

    @Override
    public void setAccTitle(WorkPreViewBean workPreViewBean, ImageView imageView, TextView textView, MyWorkDetailBean.HistoryDataBean item) {
        // The title or thumbnail is set first, then the clicks that act on the same preview data
        // are wired.
        setAccTitle(workPreViewBean, imageView, textView);
        setClickView(workPreViewBean, imageView, textView, item);
    }

    @Override
    public void setScoreViewData(int score, BaseViewHolder helper) {
        // A score of 0 hides the exam score block; e.g. 85 shows it with the text 85分. The text is
        // set in both cases.
        if (score == 0) {
            helper.getView(R.id.my_homework_exam_score_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.my_homework_exam_score_layout).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.my_homework_item_exam_score, score + "分");
    }

    /**
     * 语音
     * 展示下载
     *
     * @param itemRV
     */
    @Override
    public void setVoiceData(final List<WorkDetailResBean.WorkVoicesBean> voices, RecyclerView itemRV) {
        final List<UploadBean> dataBeans = new ArrayList<>();
        for (WorkDetailResBean.WorkVoicesBean workVoicesBean : voices) {

            UploadBean uploadBean = new UploadBean();
            uploadBean.setVideoId(String.valueOf(workVoicesBean.getId()));
            // Names are made to end in .mp3: lesson becomes lesson.mp3, while any name that
            // already contains .mp3 anywhere is kept as it is.
            if (workVoicesBean.getVideoName().contains(".mp3")) {
                uploadBean.setVideoName(workVoicesBean.getVideoName());
            } else {
                uploadBean.setVideoName(workVoicesBean.getVideoName() + ".mp3");
            }
            uploadBean.setStorageType(workVoicesBean.getStorageType());
            dataBeans.add(uploadBean);
        }
        itemRV.setLayoutManager(new LinearLayoutManager(mContext));
        MyHomeworkMaterialAdapter recAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_TV, R.layout.my_home_work_material_item);
        recAdapter.setImg(false);
        itemRV.setAdapter(recAdapter);
        recAdapter.setNewData(dataBeans);

        recAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped position indexes the same final list the adapter shows; type 1 asks
                // the host for audio playback.
                UploadBean item = dataBeans.get(position);
                playAudio.playAudio(item, 1);
            }
        });
    }

    /**
     * 视频
     * 展示下载
     *
     * @param itemRV
     */
    @Override
    public void setVideoData(WorkDetailResBean.WorkVideoBean videoBean, RecyclerView itemRV) {
        // Only the video's name and id are copied into the single row; a tap passes type 2 for
        // video playback.
        final List<UploadBean> dataBeans = new ArrayList<>();
        UploadBean uploadBean = new UploadBean();
        uploadBean.setVideoName(videoBean.getVideoName());
        uploadBean.setVideoId(String.valueOf(videoBean.getId()));
        dataBeans.add(uploadBean);
        itemRV.setLayoutManager(new LinearLayoutManager(mContext));
        MyHomeworkMaterialAdapter videoAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_TV, R.layout.my_home_work_material_item);
        itemRV.setAdapter(videoAdapter);
        videoAdapter.setNewData(dataBeans);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UploadBean item = dataBeans.get(position);
                playAudio.playAudio(item, 2);
            }
        });
    }

    /**
     * 图片展示
     *
     * @param resPicsBeans
     * @param itemRV
     */
    @Override
    public void setPicData(List<WorkDetailResBean.ResPicsBean> resPicsBeans, RecyclerView itemRV) {
        final List<UploadBean> dataBean = new ArrayList<>();
        for (WorkDetailResBean.ResPicsBean resPicsBean : resPicsBeans) {
            // Only the picture URL is carried over; MyHomeWorkDeatilRvAdapter adds the IMAGE_URL
            // prefix when it loads the cell.
            UploadBean uploadBean = new UploadBean(resPicsBean.getPicUrl());
            dataBean.add(uploadBean);

        }
        // Three columns match the three cells at most that MyHomeWorkDeatilRvAdapter shows.
        itemRV.setLayoutManager(new GridLayoutManager(mContext, 3));
        MyHomeWorkDeatilRvAdapter itemAdapter = new MyHomeWorkDeatilRvAdapter(null);
        itemRV.setAdapter(itemAdapter);
        itemAdapter.setNewData(dataBean);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //预览
                if (dataBean.size() > 3) {
                    // With more than three pictures the third cell is the show-more tile: e.g.
                    // with 5 pictures, a tap on position 2 opens the edit activity with all 5.
                    // Every other tap previews from the tapped position.
                    if (position == 2) {
                        goToMyHomeWorkImageDataEditActivity(false, dataBean, position);
                    } else {
                        goToMyHomeWorkImageDataEditActivity(true, dataBean, position);
                    }
                } else {
                    goToMyHomeWorkImageDataEditActivity(true, dataBean, position);
                }

            }
        });
    }

    /**
     * needPre true opens the pager preview at the given position with editing off; false opens the
     * image data activity with the whole list and no position.
     */
    private void goToMyHomeWorkImageDataEditActivity(boolean needPre, List<UploadBean> dataBean, int position) {
        if (needPre) {
            Intent intent = new Intent(mContext, MyHomeWorkImagePreActivity.class);
            intent.putExtra(MyHomeWorkImagePreActivity.IMAGE_POSITION, position);
            intent.putExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT, false);
            intent.putExtra(MyHomeWorkImagePreActivity.MEDIA_DATA, (Serializable) dataBean);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MyHomeWorkImageDataEditActivity.class);
            intent.putExtra(MyHomeWorkImageDataEditActivity.IMAGE_DATA, (Serializable) dataBean);
            mContext.startActivity(intent);

        }
    }


    /**
     * 下载播放点击 预览
     *
     * @param workPreViewBean
     * @param img
     * @param textView
     */
    private void setClickView(final WorkPreViewBean workPreViewBean, ImageView img, TextView textView, final MyWorkDetailBean.HistoryDataBean item) {
        // Only the video id is copied, and the same bean serves both video and mp3 playback.
        final UploadBean uploadBean = new UploadBean();
        uploadBean.setVideoId(workPreViewBean.getVideoid());

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image tap previews only the first entry of piclist; an empty list shows a
                // toast instead.
                if (CheckUtil.isEmpty(workPreViewBean.getPiclist())) {
                    YDToastUtil.showStringToast(YunApplation.context, "没有找到图片");
                    return;
                }
                List<UploadBean> dataBean = new ArrayList<>();
                dataBean.add(new UploadBean(workPreViewBean.getPiclist().get(0)));

                Intent intent = new Intent(context, MyHomeWorkImagePreActivity.class);
                intent.putExtra(MyHomeWorkImagePreActivity.IMAGE_POSITION, 0);
                intent.putExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT, false);
                intent.putExtra(MyHomeWorkImagePreActivity.MEDIA_DATA, (Serializable) dataBean);
                context.startActivity(intent);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only video, mp3 and notview act on a tap; notview downloads the teacher material
                // by htrId with the "t" tag.
                if (CheckUtil.isNotEmpty(workPreViewBean.getResourceType())) {
                    switch (workPreViewBean.getResourceType()) {
                        case "pic":
                            //图片
                            break;
                        case "video":
                            //视频
                            playAudio.playAudio(uploadBean, 2);
                            break;
                        case "resource":
                            //下载
                            break;
                        case "mp3":
                            //音频
                            playAudio.playAudio(uploadBean, 1);
                            break;
                        case "notview":
                            //下载
                            HomeWorkAdapterHelp.getDownLoadPath(mContext, item.getHtrId(), "t");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 附件标题
     */
    private void setAccTitle(WorkPreViewBean workPreViewBean, ImageView img, TextView textView) {
        // Each call starts from the label shown and the image hidden. An empty resource type keeps
        // the label with whatever text it had.
        textView.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        if (CheckUtil.isNotEmpty(workPreViewBean.getResourceType())) {
            switch (workPreViewBean.getResourceType()) {
                case "pic":
                    //图片
                    textView.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    // pic swaps to the thumbnail and loads the first entry of piclist into it.
                    GlideApp.with(YunApplation.context).load(workPreViewBean.getPiclist().get(0)).into(img);
                    break;
                // Each labelled type shows fileName, or a fixed word when fileName is empty.
                case "video":
                    //视频
                    textView.setText(CheckUtil.isNotEmpty(workPreViewBean.getFileName()) ? workPreViewBean.getFileName() : "视频");
                    break;
                case "resource":
                    textView.setText(CheckUtil.isNotEmpty(workPreViewBean.getFileName()) ? workPreViewBean.getFileName() : "附件预览");
                    break;
                case "mp3":
                    textView.setText(CheckUtil.isNotEmpty(workPreViewBean.getFileName()) ? workPreViewBean.getFileName() : "音频");
                    break;
                case "notview":
                    textView.setText(CheckUtil.isNotEmpty(workPreViewBean.getFileName()) ? workPreViewBean.getFileName() : "点击下载");
                    break;
                default:
                    // An unknown type shows a toast and leaves the default label visible.
                    YDToastUtil.showStringToast(YunApplation.context, "类型错误");
                    break;
            }
        }
    }

    /**
     * Must be called before voice or video rows are tapped, because those taps call this receiver.
     */
    public void setPlayAudio(playAudio playAudio) {
        this.playAudio = playAudio;
    }

    /**
     * Playback request raised by rows; type is 1 for audio and 2 for video in this adapter.
     */
    public interface playAudio {
        void playAudio(UploadBean bean, int type);
    }


    /**
     * Clears the rows, unregisters the class-level listener so helper results stop reaching this
     * adapter, and drops the context.
     */
    public void destroy() {
        setNewData(null);
        HomeWorkAdapterHelp.setStuHomeworkDetailListener(null);
        context = null;
    }
}
