package com.dravadex.norbedex.basemodule.util.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dravadex.norbedex.basemodule.BaseModuleApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the disk log on its own thread and uploads it on demand. Each log message (what = the
 * priority, obj = the formatted line) is appended to one file a day in the log folder;
 * sendZipAction zips the log files into the zip folder and uploads the zip through
 * OssUploadUtils.
 */
public class YDLoggerHandler extends Handler {

    private static final int WHAT_ZIP = -1;
    private static final String ZIP_NAME = "logger.zip";

    private static YDLoggerHandler instance;
    private static String loggerZipFolder;

    private final String folder;

    private YDLoggerHandler(Looper looper, String folder) {
        super(looper);
        this.folder = folder;
    }

    /**
     * The one handler, made on first use with its own thread, writing into folder.
     */
    public static synchronized YDLoggerHandler getInstance(String folder) {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("YDLogger." + folder);
            thread.start();
            instance = new YDLoggerHandler(thread.getLooper(), folder);
        }
        return instance;
    }

    public static void setLoggerZipFolder(String folder) {
        loggerZipFolder = folder;
    }

    /**
     * Queues the zip and upload behind the lines already queued. Does nothing before the disk
     * log has started or without a zip folder.
     */
    public static void sendZipAction() {
        YDLoggerHandler handler = instance;
        if (handler == null || loggerZipFolder == null) {
            return;
        }
        handler.sendEmptyMessage(WHAT_ZIP);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WHAT_ZIP) {
            zipAndUpload();
            return;
        }
        String content = (String) msg.obj;
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "logs_" + day + ".csv"), true)) {
            writer.append(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void zipAndUpload() {
        File[] files = new File(folder).listFiles();
        List<File> logFiles = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    logFiles.add(file);
                }
            }
        }
        File zipFolder = new File(loggerZipFolder);
        zipFolder.mkdirs();
        File zip = new File(zipFolder, ZIP_NAME);
        if (YDZipUtil.toZipFiles(logFiles, zip)) {
            OssUploadUtils.objectName = OssUploadUtils.getSingleUploadName() + ".zip";
            String error = OssUploadUtils.doUploadFile(BaseModuleApplication.getInstance().getApplication(), zip);
            if (error != null) {
                YDLog.e(error);
            }
        }
    }
}
