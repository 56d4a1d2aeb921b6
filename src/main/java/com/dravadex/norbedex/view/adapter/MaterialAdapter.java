/*
 * Shows a list of course materials, one row each with a name, a type icon and an optional upload
 * date, and opens the material when its row is tapped. A tap goes through a permission check and a
 * format check, then asks the server for the file path through getCourseVideoPath. Zip and rar
 * files are downloaded and handed to another app through toIntentFileDisplay. Every other allowed
 * format is passed as a URL to FileDisplayActivity. The progress dialog mDialog is created in
 * getCourseVideoPath, and the download callbacks rely on it through loading.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity;
import com.dravadex.norbedex.view.bean.MaterialBean;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * 资料列表适配器
 */
public class MaterialAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    /**
     * Adds up the measured heights of the rows. It grows each time convert binds a row and is
     * never reset here, so its value depends on how many binds have happened.
     */
    private int totalHeight = 0;
    /**
     * Stored by the constructor and checked in downLoadFromNet. When it is empty, no download is
     * started.
     */
    private NetManager netManager;
    private BaseActivity baseActivity;
    private QaProgressDialog mDialog;
    @Inject
    DaoSession mDaoSession;

    /**
     * Injection through the application component has to run before this adapter is used, because
     * it fills mDaoSession.
     */
    public MaterialAdapter(NetManager netManager, BaseActivity baseActivity) {
        super(R.layout.item_material);
        this.netManager = netManager;
        this.baseActivity = baseActivity;
        ((YunApplation) baseActivity.getApplication()).getAppComponent().inject(this);

        loadallowThirdPartyOpen();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaterialBean item) {
        // The upload-date line stays INVISIBLE rather than GONE when there is no date, so it still
        // takes up its space and every row keeps the same height.
        helper.setText(R.id.name, item.getName());
        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView timeTV = helper.getView(R.id.tv_time);

        if (CheckUtil.isNotEmpty(item.getUploadTime())) {
            timeTV.setVisibility(View.VISIBLE);
            timeTV.setText("上传日期：" + DateUtil.getYearMonthDay(item.getUploadTime()));
        } else {
            timeTV.setVisibility(View.INVISIBLE);
        }
        imgIcon.setImageResource(getImageResourceIdByType(item.getFormat()));

        View view = helper.itemView;
        // Both specs are UNSPECIFIED with size 0, so the row measures at its natural size, free of
        // any parent limit, before its height is added to totalHeight.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        totalHeight = totalHeight + view.getMeasuredHeight();

        // A tap needs canView equal to 1 and a format accepted by isValidFileType. For example,
        // ".txt" shows its own icon but is not in the accepted list, so tapping it only shows the
        // invalid-material toast.
        helper.itemView.setOnClickListener(v -> {
            if (item.getCanView() == 1) {
                if (isValidFileType(item.getFormat())) {
                    getCourseVideoPath(item);
                } else {
                    YDToastUtil.showStringToast(mContext, mContext.getString(R.string.tips_material_invalidate));
                }
            } else {
                YDToastUtil.show(mContext.getString(R.string.no_permission_course_material));
            }
        });
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * Builds the request body from BasicBean and adds token, fileId and lessonData fixed at 1.
     * userId is added only when the stored id is not -1. Whatever comes back is routed by file
     * format.
     */
    public void getCourseVideoPath(MaterialBean item) {
        mDialog = new QaProgressDialog(baseActivity, "加载中");

        long fileId = item.getFileId();
        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("fileId", fileId);
        object.addProperty("lessonData", 1);

        if (Setting.getInstance().getUserId() != -1L) {
            object.addProperty("userId", Setting.getInstance().getUserId());
        }
        NetManager.getApiData("course/getCourseVideoPath", object, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                        });
                        // A flag of 0 means success. If the data has no "filePath", nothing
                        // happens and no message is shown. Any other flag shows the server's
                        // message as a toast.
                        if (result.getFlag() == 0) {
                            JsonObject data = result.getData();
                            if (data.has("filePath")) {
                                String filePath = data.get("filePath").getAsString();
                                // Zip and rar are downloaded and opened by an outside app. Every
                                // other format is opened by URL in FileDisplayActivity without
                                // downloading it here.
                                if (isIntentViewFileType(item.getFormat())) {
                                    downLoadFromNet(filePath);
                                } else {
                                    toFileDisplay(item, filePath);
                                }
                            }
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                        }
                    }
                });
    }

    private void loadallowThirdPartyOpen() {
    }

    /**
     * 调用第三方应用打开文件
     */
    private void toIntentFileDisplay(File file) {
        try {
            // Only the first stored SysConfigService row is read. If there are no rows, the check
            // is skipped and the file is opened. If the row's allowThirdPartyOpen is empty, it is
            // treated as 0, which blocks opening and shows a toast.
            List<SysConfigService> list = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao()
                    .loadAll();
            if (CheckUtil.isNotEmpty(list)) {
                SysConfigService sysService = list.get(0);
                int allowThirdPartyOpen = 0;
                if (CheckUtil.isNotEmpty(sysService.getAllowThirdPartyOpen())) {
                    allowThirdPartyOpen = sysService.getAllowThirdPartyOpen();
                }

                if (allowThirdPartyOpen == 0) {
                    YDToastUtil.showStringToast(mContext, mContext.getString(R.string.tips_material_invalidate));
                    return;
                }
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);// 设置Action
            Uri fileUrl = null;
            if (Build.VERSION.SDK_INT >= 24) {// Android 7.0及以上执行这一步
                fileUrl = FileProvider.getUriForFile(mContext, mContext.getPackageName(), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 设置相关标识，读取标识
            } else {
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                fileUrl = uri;
            }
            intent.setData(fileUrl);
            // 启动调用
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(Intent.createChooser(intent, "请选择其他应用打开"));// 设置选取对话框
            } else {
                YDToastUtil.showStringToast(mContext, "没有匹配的程序");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toFileDisplay(MaterialBean item, String filePath) {
        // ".pdf" in any letter case gets type 1005, and every other format gets 1004. The
        // downloadable flag and the URL are passed along unchanged.
        int type = isPDFFileType(item.getFormat()) ? 1005 : 1004;
        Intent intent = new Intent(mContext, FileDisplayActivity.class);
        intent.putExtra(FileDisplayActivity.KEY_TYPE, type);
        intent.putExtra(FileDisplayActivity.KEY_CAN_DOWNLOAD, item.getCanDownLoad());
        intent.putExtra(FileDisplayActivity.KEY_URL, filePath);
        mContext.startActivity(intent);
    }

    /**
     * 通过网络路径获得文件名
     */
    private String getFileNameByNetUrl(String fileUrl) {
        if (CheckUtil.isEmpty(fileUrl)) {
            return "";
        }
        if (fileUrl.contains("?")) {
            fileUrl = fileUrl.substring(0, fileUrl.indexOf("?"));
        }
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    /**
     * 从网络下载文件
     */
    private void downLoadFromNet(String fileUrl) {
        String filename = getFileNameByNetUrl(fileUrl);

        // The download folder is created if it is missing, so that FileCallback can write the file
        // there.
        String filePath = DeviceInfoManager.getInstance(mContext).getDownloadPath();
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (CheckUtil.isNotEmpty(netManager)) {
            NetManager.downLoadFile(fileUrl, new FileCallback(filePath, filename) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    // The dialog is shown when the download starts and hidden on both error and
                    // success. On success the file that was written is handed to
                    // toIntentFileDisplay.
                    loading(true);
                    super.onStart(request);
                }

                @Override
                public void onError(Response<File> response) {
                    loading(false);
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    loading(false);
                    toIntentFileDisplay(response.body());
                }
            });
        }
    }

    /**
     * Depends on mDialog, which is set in getCourseVideoPath before any download starts. The
     * isShowing checks stop the dialog from being shown twice or dismissed when it is already
     * hidden.
     */
    public void loading(boolean show) {
        if (show) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 根据资料类型获取到图片ID
     */
    private int getImageResourceIdByType(String type) {
        // The match is exact and case-sensitive, unlike the format checks below. For example,
        // ".PDF" passes isValidFileType but falls through here to the generic material icon.
        int resId = R.drawable.course_search_material;
        switch (type) {
            case ".txt":
                resId = R.drawable.course_search_txt;
                break;
            case ".doc":
            case ".docx":
                resId = R.drawable.course_search_word;
                break;
            case ".ppt":
            case ".pptx":
                resId = R.drawable.course_search_ppt;
                break;
            case ".xls":
            case ".xlsx":
                resId = R.drawable.course_search_excel;
                break;
            case ".pdf":
                resId = R.drawable.course_search_pdf;
                break;
        }
        return resId;
    }

    /**
     * 判断文件是否有效的类型
     */
    private boolean isValidFileType(String format) {
        // Accepts office documents, pdf, zip and rar, ignoring letter case. A null format gives
        // false.
        return ".pdf".equalsIgnoreCase(format)
                || ".doc".equalsIgnoreCase(format)
                || ".docx".equalsIgnoreCase(format)
                || ".ppt".equalsIgnoreCase(format)
                || ".pptx".equalsIgnoreCase(format)
                || ".xls".equalsIgnoreCase(format)
                || ".xlsx".equalsIgnoreCase(format)
                || ".zip".equalsIgnoreCase(format)
                || ".rar".equalsIgnoreCase(format);
    }

    /**
     * 判断用第三方软件打开文件
     */
    private boolean isIntentViewFileType(String format) {
        // Chooses the download-and-open-outside path in getCourseVideoPath.
        return ".zip".equalsIgnoreCase(format)
                || ".rar".equalsIgnoreCase(format);
    }

    /**
     * 判断是否是PDF文件类型
     */
    private boolean isPDFFileType(String format) {
        return ".pdf".equalsIgnoreCase(format);
    }
}
