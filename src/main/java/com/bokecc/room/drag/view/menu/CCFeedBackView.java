/*
 * A FrameLayout that lets a user report a problem with an attached screenshot, plus an optional
 * custom feedback page shown in a WebView. Tapping the feedback icon, or confirming the prompt
 * layer opened by showFeedBackLayout, asks the system for screen-capture consent. The host
 * activity must then pass the resulting MediaProjection to onProjectionResult, which grabs one
 * frame, stores it in the bitmap field and opens the panel with a thumbnail. The user picks a
 * question type, whose index is kept in the grid's tag, and may add up to 200 characters of text.
 * Commit saves the bitmap to a JPEG file, uploads it, then sends the feedback request with the
 * returned URL.
 */
package com.bokecc.room.drag.view.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.FeedBackQuestionListRequest;
import com.bokecc.room.drag.common.network.FeedBackSubmitRequest;
import com.bokecc.room.drag.common.utils.ImageUploader;
import com.bokecc.room.drag.model.FeedBackInfo;
import com.bokecc.room.drag.view.widget.FeedBackQuestionAdapter;
import com.bokecc.room.drag.view.widget.NoScrollGridView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CustomFeedBackInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class CCFeedBackView extends FrameLayout {

    private static final String TAG = "CCFeedBackView";
    // 最大输入限制
    private static final int MAX_TEXT_LENGTH = 200;
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_DEFAULT = 0;
    /**
     * Despite the name, this is the 3000 ms cooldown before the commit button is re-enabled after
     * a submit.
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE_DELAY = 3000;

    private TextView countText;

    /**
     * Latest screenshot, set only by imageToBitmap; submitFeedBack sends nothing while it is null.
     */
    private Bitmap bitmap;

    private View feedBackLayout;
    private ImageView feedBackCloseIcon;
    private EditText otherQuestionEdit;
    private ImageView feedbackIcon;
    // 截图 和 输入设置
    private View feedBackPanel;
    // 截图缩略图
    private ImageView cutImageView;
    // 问题反馈
    private NoScrollGridView questionGridView;
    // 输入最大字符
    private TextView maxCountText;
    /**
     * Nothing in this class reassigns type, so every submit sends TYPE_DEFAULT.
     */
    private int type = TYPE_DEFAULT;
    /**
     * Bound to the main looper so the delayed re-enable of the commit button runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaced wholesale when the question list loads; the grid's tag holds the selected index
     * into this list, with -1 meaning no selection.
     */
    private ArrayList<FeedBackInfo> feedBackInfos = new ArrayList<>();
    private FeedBackQuestionAdapter questionAdapter;
    // 自定义问题
    private View customFeedBackView;
    private View customCloseView;
    private TextView customButton;
    private TextView customTitle;
    private WebView customWebView;
    private View cancelButton;
    private View confirmButton;


    /**
     * The file name is appended straight onto the directory path string, so for a files dir ending
     * in /files the result ends in /filescutPic.jpg.
     */
    File file = new File(getContext().getFilesDir().getAbsolutePath() + "cutPic.jpg");

    public CCFeedBackView(Context context) {
        super(context);
        initView(context);
    }

    public CCFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public CCFeedBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CCFeedBackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Click handlers cast this context to Activity, so the view must be created with an Activity
     * context.
     */
    private void initView(final Context context) {
        View.inflate(context, R.layout.view_feed_back_layout, this);
        feedBackLayout = findViewById(R.id.fl_on_feed_back_layout);
        customFeedBackView = findViewById(R.id.custom_feed_back_view);
        customTitle = (TextView) findViewById(R.id.custom_feed_back_title);
        customButton = (TextView) findViewById(R.id.custom_feed_back_button);
        customCloseView = findViewById(R.id.custom_feed_back_close);
        customWebView = (WebView) findViewById(R.id.custom_feed_back_webView);
        WebSettings customSettings = customWebView.getSettings();
        // The custom feedback page needs scripts, and a plain WebViewClient keeps its links
        // loading inside this WebView.
        customSettings.setJavaScriptEnabled(true); // 支持javascript
        customSettings.setSupportMultipleWindows(true);
        customWebView.setWebViewClient(new WebViewClient());
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        customCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customFeedBackView.setVisibility(View.GONE);
            }
        });
        customButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCustomFeedBack();
            }
        });

        // Rounded backgrounds with a 13dp corner radius, built in code rather than taken from the
        // layout.
        cancelButton.setBackground(Tools.getGradientDrawable(Color.parseColor("#33e8e9eb"), Tools.dipToPixel(13)));
        confirmButton.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), Tools.dipToPixel(13)));
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBackLayout.setVisibility(GONE);
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hides the prompt layer and then starts the same capture flow as the
                // feedback icon.
                feedBackLayout.setVisibility(GONE);
                onFeedBackClick((Activity) context);
            }
        });
        feedbackIcon = (ImageView) findViewById(R.id.iv_feedback);
        feedBackCloseIcon = (ImageView) findViewById(R.id.feed_back_close);
        feedBackPanel = findViewById(R.id.fl_feed_back);
        cutImageView = (ImageView) findViewById(R.id.iv_cut_view);
        questionGridView = findViewById(R.id.grid_view);
        maxCountText = findViewById(R.id.tv_max_count);
        countText = findViewById(R.id.tv_count);
        otherQuestionEdit = findViewById(R.id.et_other_question);
        maxCountText.setText(String.format("/%d", MAX_TEXT_LENGTH));
        otherQuestionEdit.addTextChangedListener(textWatcher);
        feedbackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeedBackClick((Activity) context);
            }
        });
        feedBackCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedBackPanel.setVisibility(View.GONE);
            }
        });
        questionAdapter = new FeedBackQuestionAdapter(context, feedBackInfos);
        questionGridView.setAdapter(questionAdapter);
        // -1 marks "no question selected" until the list loads or the user taps an item.
        questionGridView.setTag(-1);
        questionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection: for example, with tag 2 and a tap on item 5, item 2 is
                // cleared, item 5 is set and the tag becomes 5.
                int clickPosition = (int) questionGridView.getTag();
                if (clickPosition != -1) {
                    feedBackInfos.get(clickPosition).setSelectFeedBack(false);
                }
                feedBackInfos.get(position).setSelectFeedBack(true);
                questionGridView.setTag(position);
                questionAdapter.notifyDataSetChanged();
            }
        });
        final View commitButton = findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectIssuePosition = (int) questionGridView.getTag();
                // Without a selected question type the user gets a toast and nothing is sent.
                if (selectIssuePosition == -1) {
                    Tools.showToast("请选择问题类型");
                    return;
                }
                // isClickable guards against a second submit during the cooldown; the re-enable
                // runs 3000 ms later whether or not the upload has finished.
                if (commitButton.isClickable()) {
                    submitFeedBack(context, selectIssuePosition);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commitButton.setClickable(true);
                            commitButton.setBackgroundResource(R.drawable.cc_btn_bg_orange);
                        }
                    }, REQUEST_CODE_SCREEN_CAPTURE_DELAY);
                }
                // Runs for every click that passes the selection check, greying the button with a
                // 14dp radius until the delayed runnable restores it.
                commitButton.setClickable(false);
                commitButton.setBackground(Tools.getGradientDrawable(Color.GRAY, Tools.dipToPixel(14)));
            }
        });
    }

    public void initData() {
        refreshFeedBackViews(true);
    }

    /**
     * The question list is reloaded on every call, while firstEnter decides whether the icon and
     * custom button visibility is set; later refreshes only update the custom text and URL.
     */
    public void refreshFeedBackViews(boolean firstEnter) {
        // 问题反馈问题列表
        getFeedBackQuestionList();
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        if (firstEnter) {
            feedbackIcon.setVisibility(interactBean.isAllow_feedback() ? VISIBLE : GONE);
        }
        CustomFeedBackInfo customFeedBackInfo = interactBean.getCustomFeedBackInfo();
        // The custom entry is set up only when its info exists, is open and has non-empty button
        // text; otherwise the custom views are left as they were.
        if (customFeedBackInfo != null && customFeedBackInfo.isOpen() && !TextUtils.isEmpty(customFeedBackInfo.getButton())) {
            customButton.setText(customFeedBackInfo.getButton());
            if (firstEnter) {
                customButton.setVisibility(VISIBLE);
            }
            customWebView.loadUrl(customFeedBackInfo.getAddress());
            customTitle.setText(customFeedBackInfo.getButton());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Reads the question chosen in the grid and the typed text, then writes the screenshot to file
     * before the upload starts.
     */
    private void submitFeedBack(Context context, int selectPosition) {
        String describe = otherQuestionEdit.getText().toString();
        if (TextUtils.isEmpty(describe)) {
            describe = "";
        }
        FeedBackInfo info = feedBackInfos.get(selectPosition);
        // Only a captured screenshot leads to an upload; with no bitmap the call returns without
        // any message.
        if (bitmap != null) {
            saveBitmap(bitmap);
            if (file != null) {
                uploadCutView(context, info, describe);
            } else {
                Tools.showToast("保存图片失败，请检查是否授予存储权限");
            }
        }

    }

    /**
     * Two steps: ImageUploader sends the local JPEG, and its completion callback passes the
     * returned URL into FeedBackSubmitRequest along with room, user, issue and text.
     */
    private void uploadCutView(Context context, final FeedBackInfo feedBackInfo, final String content) {
        new ImageUploader((Activity) context, file.getAbsolutePath(), new ImageUploader.ImageUploadListener() {
            @Override
            public void onUploadComplete(String handleUrl, int width, int height) {
                Tools.log(TAG, "upLoadCutView handleUrl start");
                new FeedBackSubmitRequest(CCAtlasClient.getInstance().getAccountId(), CCAtlasClient
                        .getInstance().getRoomId(), feedBackInfo.getIssueId(), content, handleUrl,
                        CCAtlasClient.getInstance().getUserIdInPusher(), type, new CCRequestCallback() {
                    @Override
                    public void onSuccess(Object success) {
                        // On success the panel closes; on failure it stays open so the user can
                        // retry.
                        feedBackPanel.setVisibility(GONE);
                        Tools.showToast(getResources().getString(R.string.cc_collection_submit_success));
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        Tools.showToast("异常上报失败，请重试!");
                    }
                });
            }
        });
    }

    /**
     * Loads the question types for the current account and room and preselects the last one.
     */
    private void getFeedBackQuestionList() {
        new FeedBackQuestionListRequest(CCAtlasClient.getInstance().getAccountId(), CCAtlasClient.getInstance().getRoomId(), new CCRequestCallback() {
            @Override
            public void onSuccess(Object success) {
                feedBackInfos = (ArrayList<FeedBackInfo>) success;
                if (!feedBackInfos.isEmpty()) {
                    feedBackInfos.get(feedBackInfos.size() - 1).setSelectFeedBack(true);
                }
                // For 4 items this selects index 3; for an empty list size - 1 is -1, which the
                // commit handler treats as no selection.
                questionGridView.setTag(feedBackInfos.size() - 1);
                questionAdapter.updateData(feedBackInfos);
            }

            @Override
            public void onFailure(int error, String msg) {
                Tools.showToast(msg);
                Tools.log(TAG, "getFeedBackQuestionList " + msg);
            }
        });
    }

    /**
     * A capture starts only while the panel is hidden, so tapping again with the panel open does
     * not take a new screenshot.
     */
    public void onFeedBackClick(Activity activity) {
        if (feedBackPanel.getVisibility() != View.VISIBLE) {
            startScreenCapture(activity);
        }
    }

    /**
     * Whether the feedback entry shows at all.
     */
    public void setFeedbackEnabled(boolean enabled) {
        // Only changes the icon's visibility; the panel and prompt layer are untouched.
        feedbackIcon.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void toggleCustomFeedBack() {
        customFeedBackView.setVisibility(customFeedBackView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private void startScreenCapture(Activity activity) {
        requestMediaProjection(activity);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the watcher that initView added when the view was built.
        otherQuestionEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * Overwrites the file with a quality-100 JPEG; on IOException it only logs, leaving the file
     * as it was.
     */
    private void saveBitmap(Bitmap b) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Tools.log(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 切换反馈层
     */
    public void showFeedBackLayout() {
        // Shows the confirm prompt and hides the panel, so the user goes through confirm before a
        // new capture.
        feedBackLayout.setVisibility(VISIBLE);
        feedBackPanel.setVisibility(GONE);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher detaches itself while it edits, since setText would otherwise call it
            // again.
            otherQuestionEdit.removeTextChangedListener(textWatcher);
            // For example, a paste that makes 205 characters is cut to the first 200, the counter
            // shows 200 in dimmed white and the cursor moves to the end.
            if (editable.length() > MAX_TEXT_LENGTH) {
                editable = (Editable) editable.subSequence(0, MAX_TEXT_LENGTH);
                countText.setText(String.valueOf(MAX_TEXT_LENGTH));
                countText.setTextColor(Color.parseColor("#A6FFFFFF"));
                otherQuestionEdit.setText(editable);
                otherQuestionEdit.setSelection(editable.length());
            } else {
                // Under the limit the counter shows the current length in orange.
                countText.setTextColor(Color.parseColor("#FF9502"));
                countText.setText(String.valueOf(editable.length()));
            }
            otherQuestionEdit.addTextChangedListener(textWatcher);
        }
    };

    /**
     * 请求录屏权限
     */
    private void requestMediaProjection(Activity activity) {
        // Runs only on API 23 and above; on older devices nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MediaProjectionManager pm = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (pm != null) {
                // The result reaches the activity's onActivityResult with request code 3; the
                // MediaProjection obtained there is what onProjectionResult expects.
                activity.startActivityForResult(pm.createScreenCaptureIntent(), 3);
            }
        }
    }

    /**
     * 根据录屏权限获取结果做截屏
     *
     * @param mpj
     * @param activity
     */
    public void onProjectionResult(MediaProjection mpj, Activity activity) {
        // 获取屏幕参数
        WindowManager wmg = activity.getWindowManager();
        // The virtual display and reader use the default display's full pixel size, so the
        // captured frame matches the screen.
        int w = wmg.getDefaultDisplay().getWidth();
        int h = wmg.getDefaultDisplay().getHeight();

        // 创建虚拟屏幕，并获取对应Image
        ImageReader mScreenCapture = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 60);
        VirtualDisplay mVirtualDisplay = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Density 1 and auto-mirror make the display copy the screen onto the reader's
            // surface.
            mVirtualDisplay = mpj.createVirtualDisplay("screen", w, h, 1, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mScreenCapture.getSurface(), null, null);
        }
        // Blocks the calling thread for one second so at least one frame can reach the reader; on
        // the UI thread this freezes the screen for that time.
        SystemClock.sleep(1000);
        Image image = mScreenCapture.acquireLatestImage();
        // The display, reader and projection are released right after one frame is taken, so each
        // capture needs fresh consent.
        mVirtualDisplay.release();
        imageToBitmap(image);
        mScreenCapture.close();
        mpj.stop();
    }

    /**
     * Converts one RGBA frame into the bitmap field, shows it as a thumbnail and opens the panel;
     * a null image only shows a toast and leaves the earlier bitmap and panel as they were.
     */
    public Bitmap imageToBitmap(Image image) {
        if (image == null) {
            Tools.showToast("image 为空");
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows in the buffer can be wider than the image; for example, width 1080, pixelStride 4
        // and rowStride 4352 give 4352 - 4320 = 32 bytes of padding.
        int rowPadding = rowStride - pixelStride * width;
        // create bitmap
        bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        if (rowPadding != 0) {
            // Cropping back to width by height drops the padding columns, here from 1088 to 1080.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        // The image is closed once its pixels are copied, returning its buffer to the reader.
        image.close();
        cutImageView.setImageBitmap(bitmap);
        feedBackPanel.setVisibility(View.VISIBLE);
        return bitmap;
    }
}
