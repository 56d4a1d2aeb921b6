/*
 * Shows a right-side panel, 40% of the window, for the video player. It picks one of four video
 * sizes, sets screen brightness and music-stream volume, and toggles auto-play, loop play and
 * background play. onCreate inflates a theme-specific layout in initView and then attaches
 * listeners in init. onStart repaints the three toggles from the flags stored in Setting under
 * "AUTO", "CYCLE" and "BACKGROUND". Each toggle or size tap stores its new state, reports it to
 * the GartaRoMoreSettings callback and dismisses the dialog. Turning auto-play or loop on clears
 * the other's stored flag, so the two are meant to be exclusive.
 */
package com.dravadex.norbedex.view.fragment.video.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.dialog.BaseAlertDialog;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.fragment.video.huode.MultiUtils;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoMoreSettings;

/**
 * 更多设置
 */
public class YDMoreSettingsDialog extends BaseAlertDialog {


    LinearLayout llPlayAudio;

    LinearLayout llLandCycle;

    LinearLayout llBackGround;

    private boolean isAudioMode;
    private ThemeModeEnum themeModeEnum;

    TextView tvTwentyFivePercent;

    TextView tvOneHundredPercent;

    TextView tvSeventyFivePercent;

    TextView tvFiftyPercent;

    SeekBar sbBrightness;
    SeekBar sbVolume;
    private SeekBar sb_brightness;
    private SeekBar sb_volume;
    private AudioManager audioManager;

    private Context context;

    // 自动播放
    ImageView ivAutoPlay;
    TextView tvAutoPlay;
    // 背景播放
    ImageView ydDmSettBackgroundImage;
    TextView ydDmSettBackgroundTv;
    ImageView ydDmSettLooperImage;
    TextView ydDmSettLooperTv;

    /**
     * Stays 0 unless the system-config table has rows; only the value 1 makes the auto-play row
     * visible in initView.
     */
    private int autoFlag;

    private LinearLayout ll_video_size;
    static String YDHXSTRING = "Example Corp";

    /**
     * The context is later cast to Activity to change window brightness, so it must be an
     * Activity; moreSettings receives every size, brightness and playback change.
     */
    public YDMoreSettingsDialog(Context context, GartaRoMoreSettings moreSettings) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.moreSettings = moreSettings;
    }

    private GartaRoMoreSettings moreSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because init dereferences the views it looks up.
        initView();
        init();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the toggles reflect the stored flags even if they changed while
        // the dialog was hidden.
        initData(ivAutoPlay, tvAutoPlay, ydDmSettBackgroundImage, ydDmSettBackgroundTv, ydDmSettLooperImage, ydDmSettLooperTv);

    }


    private void init() {



        llLandCycle.setOnClickListener((view) -> {
            setCycleViewStats();
        });

        llPlayAudio.setOnClickListener( (view) -> {
            setAutoViewStats();
        });

        llBackGround.setOnClickListener((view) -> {
            setBackGroundViewStats();
        });



        // Each index is the child position in ll_video_size that setViewStatus highlights (100% is
        // 0, 75% is 1, 50% is 2, 25% is 3), so the layout's child order must match these numbers.
        tvTwentyFivePercent.setOnClickListener((view) -> {
            setViewStatus(3);
            this.dismiss();
        });
        tvOneHundredPercent.setOnClickListener((view) -> {
            setViewStatus(0);
            this.dismiss();
        });


        tvSeventyFivePercent.setOnClickListener((view) -> {
            setViewStatus(1);
            this.dismiss();
        });

        tvFiftyPercent.setOnClickListener((view) -> {
            setViewStatus(2);
            this.dismiss();
        });



        // Brightness starts at 0 until changeData supplies a value. onProgressChanged also fires
        // for programmatic setProgress calls, so changeData applies brightness to the window as
        // well.
        sb_brightness.setProgress(0);
        sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MultiUtils.setBrightness((Activity) context,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the value at release is reported to the callback, while the window
                // brightness follows every intermediate step.
                moreSettings.setBrightness(seekBar.getProgress());
            }
        });


        // The bar's range equals the music stream's maximum index, so progress maps one-to-one
        // onto a volume step. For example, with a max of 15, progress 7 sets stream volume 7.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        sb_volume.setMax(maxVolume);
        sb_volume.setProgress(currentVolume);
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flag 0 changes the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });
        setWindow(context, 0.4f, Gravity.RIGHT);


    }

    @Override
    public void setWindow(Context context, float scale, int gravity) {
        super.setWindow(context, scale, gravity);
    }

    private void initView() {
        LayoutInflater inflater =LayoutInflater.from(context);
        View view = null;

        themeModeEnum = ModeController.queryUserCenterMode();
        // All three layout variants must contain every view id looked up below, because the
        // results are used without null checks.
        switch (themeModeEnum) {
            case MODE_THREE:
                view = inflater.inflate(R.layout.yd_dialog_more_settings_3, null);
                break;
            case MODE_TWO:
                view = inflater.inflate(R.layout.yd_dialog_more_settings_2, null);
                break;
            default:
                view = inflater.inflate(R.layout.yd_dialog_more_settings, null);
                break;
        }
        setContentView(view);

        // The auto-play flag is read only when the config table is non-empty; otherwise autoFlag
        // keeps its default and the row is hidden.
        if (CheckUtil.isNotEmpty(YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll())){
            autoFlag = ModeController.getVideoAutoPlay();
        }
        llPlayAudio = view.findViewById(R.id.ll_play_audio);
        llLandCycle = view.findViewById(R.id.ll_landscape_projection_screen);
        llBackGround = view.findViewById(R.id.ll_download_video);


        tvTwentyFivePercent = view.findViewById(R.id.tv_twenty_five_percent);
        tvOneHundredPercent = view.findViewById(R.id.tv_one_hundred_percent);
        tvSeventyFivePercent = view.findViewById(R.id.tv_seventy_five_percent);
        tvFiftyPercent = view.findViewById(R.id.tv_fifty_percent);

        sbBrightness = view.findViewById(R.id.sb_brightness);
        sbVolume = view.findViewById(R.id.sb_volume);


        ivAutoPlay = view.findViewById(R.id.iv_switch_play_mode);
        tvAutoPlay = view.findViewById(R.id.tv_play_mode);
        // 背景播放
        ydDmSettBackgroundImage = view.findViewById(R.id.yd_dm_sett_background_image);
        ydDmSettBackgroundTv = view.findViewById(R.id.yd_dm_sett_background_tv);
        ydDmSettLooperImage = view.findViewById(R.id.yd_dm_sett_looper_image);
        ydDmSettLooperTv = view.findViewById(R.id.yd_dm_sett_looper_tv);


        // These resolve the same ids as sbBrightness and sbVolume; the listeners and changeData
        // work through these two fields.
        sb_brightness = view.findViewById(R.id.sb_brightness);
        sb_volume = view.findViewById(R.id.sb_volume);
        ll_video_size = view.findViewById(R.id.ll_video_size);



        //判断是否显示连播音频
        llPlayAudio.setVisibility(autoFlag==1 ?View.VISIBLE:View.GONE);
    }



    /**
     * Safe to call before onCreate because the bars are null-checked. The size is still passed
     * through setViewStatus, which also sends it back to moreSettings.setVideoSize.
     */
    public void changeData(int volume,int brightness,boolean isAudioMode,int viewStatus) {


        if (CheckUtil.isNotEmpty(sb_volume)){
            sb_volume.setProgress(volume);
        }
        if (CheckUtil.isNotEmpty(sb_brightness)){
            sb_brightness.setProgress(brightness);
        }
        this.isAudioMode = isAudioMode;
        setViewStatus(viewStatus);

    }

    /**
     * Colours the child at index status with the theme colour and every other child white, then
     * reports the status. For example, status 2 highlights the third child (50%). An out-of-range
     * status highlights nothing but is still reported, and with no layout yet count is 0. All
     * children must be TextViews.
     */
    private void setViewStatus(int status) {
        int count = ll_video_size == null ? 0 : ll_video_size.getChildCount();
        for (int x = 0; x < count; x++) {
            TextView textView = (TextView) ll_video_size.getChildAt(x);
            if (x == status) {
                textView.setTextColor(CommonUtil.getThemeColor());
            } else {
                textView.setTextColor(CommonUtil.getColor(R.color.white));
            }
        }
        moreSettings.setVideoSize(status);

    }

    private void setBackGroundViewStats() {

        int bgPlay = CommonUtil.getResId(context,"yd_icon_video_bgplay",themeModeEnum);
        // BACKGROUND defaults to true. An enabled state is turned off (plain icon, white label)
        // and a disabled one is turned on (tinted icon, theme-coloured label).
        if (Setting.getInstance().getBooleanSp("BACKGROUND",true)){
            ydDmSettBackgroundImage.setImageResource(bgPlay);
            ydDmSettBackgroundTv.setTextColor(CommonUtil.getColor(R.color.white));
            Setting.getInstance().setBooleanSp("BACKGROUND",false);
        }else {
            setBackGroundView(ydDmSettBackgroundImage,ydDmSettBackgroundTv,bgPlay);
            Setting.getInstance().setBooleanSp("BACKGROUND",true);
        }
        // Passes the state just stored, read back from Setting.
        moreSettings.playBackGroundVideo(Setting.getInstance().getBooleanSp("BACKGROUND"));
        this.dismiss();
    }
    private void setAutoViewStats() {


        int autoPlay = CommonUtil.getResId(context,"yd_icon_video_autoplay",themeModeEnum);
        int cyclePlay = CommonUtil.getResId(context,"yd_icon_video_xunhuanplay",themeModeEnum);

        // Turning auto-play on also stores CYCLE as false and repaints the loop row white through
        // setCycleView, keeping the two modes exclusive.
        if (Setting.getInstance().getBooleanSp("AUTO")){
            ivAutoPlay.setImageResource(autoPlay);
            tvAutoPlay.setTextColor(CommonUtil.getColor(R.color.white));
            Setting.getInstance().setBooleanSp("AUTO",false);
        }else {
            // setCycleView then replaces this plain icon and white label with the tinted,
            // theme-coloured versions.
            ivAutoPlay.setImageResource(autoPlay);
            tvAutoPlay.setTextColor(CommonUtil.getColor(R.color.white));
            setCycleView(ivAutoPlay,tvAutoPlay,ydDmSettLooperImage,ydDmSettLooperTv,autoPlay,cyclePlay);
            Setting.getInstance().setBooleanSp("AUTO",true);
            Setting.getInstance().setBooleanSp("CYCLE",false);
        }
        moreSettings.playAutoVideo(Setting.getInstance().getBooleanSp("AUTO",false));
        this.dismiss();
    }

    private void setCycleViewStats() {


        int autoPlay = CommonUtil.getResId(context,"yd_icon_video_autoplay",themeModeEnum);
        int cyclePlay = CommonUtil.getResId(context,"yd_icon_video_xunhuanplay",themeModeEnum);
        // Mirror of setAutoViewStats: enabling loop stores AUTO as false and highlights the loop
        // row while whitening the auto-play row.
        if (Setting.getInstance().getBooleanSp("CYCLE")){
            Setting.getInstance().setBooleanSp("CYCLE",false);
            ydDmSettLooperImage.setImageResource(cyclePlay);
            ydDmSettLooperTv.setTextColor(CommonUtil.getColor(R.color.white));
        }else {
            Setting.getInstance().setBooleanSp("CYCLE",true);
            Setting.getInstance().setBooleanSp("AUTO",false);
            setCycleView(ydDmSettLooperImage,ydDmSettLooperTv,ivAutoPlay,tvAutoPlay,cyclePlay,autoPlay);

        }
        moreSettings.playWhileVideo(Setting.getInstance().getBooleanSp("CYCLE"));
        this.dismiss();
    }
    /**
     * CYCLE is painted before AUTO. If both flags were stored true, the AUTO branch runs last and
     * whitens the loop row, so only auto-play appears on.
     */
    private void initData(ImageView ivAutoPlay,TextView tvAutoPlay,
                          ImageView ydDmSettBackgroundImage,TextView ydDmSettBackgroundTv,
                          ImageView ydDmSettLooperImage, TextView ydDmSettLooperTv) {
        int autoPlay = CommonUtil.getResId(context,"yd_icon_video_autoplay",themeModeEnum);
        int cyclePlay = CommonUtil.getResId(context,"yd_icon_video_xunhuanplay",themeModeEnum);
        int bgPlay = CommonUtil.getResId(context,"yd_icon_video_bgplay",themeModeEnum);

        //初始化状态
        if (Setting.getInstance().getBooleanSp("CYCLE")){
            setCycleView(ydDmSettLooperImage,ydDmSettLooperTv,ivAutoPlay,tvAutoPlay,cyclePlay,autoPlay);
        }else {
            ydDmSettLooperImage.setImageResource(cyclePlay);
            ydDmSettLooperTv.setTextColor(CommonUtil.getColor(R.color.white));

        }

        if (Setting.getInstance().getBooleanSp("AUTO")){
            setCycleView(ivAutoPlay,tvAutoPlay,ydDmSettLooperImage,ydDmSettLooperTv,autoPlay,cyclePlay);
        }else {
            ivAutoPlay.setImageResource(autoPlay);
            tvAutoPlay.setTextColor(CommonUtil.getColor(R.color.white));
        }

        // Uses the same default of true as setBackGroundViewStats, so an unset flag displays as
        // enabled.
        if (Setting.getInstance().getBooleanSp("BACKGROUND",true)){
            setBackGroundView(ydDmSettBackgroundImage,ydDmSettBackgroundTv,bgPlay);
        }else {
            ydDmSettBackgroundImage.setImageResource(bgPlay);
            ydDmSettBackgroundTv.setTextColor(CommonUtil.getColor(R.color.white));

        }



    }






    /**
     * Paints the "on" look for any icon and label pair: the drawable tinted with the theme colour
     * and the text in the theme colour.
     */
    private void setBackGroundView(ImageView ydDmSettBackgroundImage,TextView ydDmSettBackgroundTv,int bgDrawableId){

         //背景

        ydDmSettBackgroundImage.setImageDrawable(DrawableUtils.tintDrawable(DrawableUtils.getDrawable(bgDrawableId), ColorStateList.valueOf(CommonUtil.getThemeColor())));
        ydDmSettBackgroundTv.setTextColor(CommonUtil.getThemeColor());
    }


    // 高亮第一组视图，第二组恢复为白色
    private void setCycleView(ImageView ydDmSettLooperImage,TextView ydDmSettLooperTv,ImageView ydDmSettBackgroundImage,TextView ydDmSettBackgroundTv,
                                   int looperId,int bgId) {
        // For example, setCycleView(loop views, auto views, cyclePlay, autoPlay) highlights loop
        // and resets auto-play to its plain icon and white text.
        setBackGroundView(ydDmSettLooperImage,ydDmSettLooperTv,looperId);
        ydDmSettBackgroundImage.setImageResource(bgId);
        ydDmSettBackgroundTv.setTextColor(CommonUtil.getColor(R.color.white));
    }

}
