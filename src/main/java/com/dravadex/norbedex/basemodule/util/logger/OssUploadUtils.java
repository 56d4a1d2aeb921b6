/*
 * Uploads one local file to object storage through the OSS Android SDK and reports the outcome as
 * text instead of throwing. doUploadFile asks getClient for a new client on every call. That
 * client's credential provider fetches temporary credentials from an app-server URL built from the
 * root URL and the saved login token. Endpoint, BucketName and objectName are shared static
 * settings that must be filled in before any upload.
 */
package com.dravadex.norbedex.basemodule.util.logger;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.DeviceInfoUtils;
import com.dravadex.norbedex.basemodule.util.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OssUploadUtils {
    /**
     * 结束点
     */
    public static String Endpoint;
    /**
     * 储存空间
     */
    public static String BucketName;

    /**
     * 上传到oss显示的名字
     */
    public static String objectName;

    /**
     * Rebuilt on each getClient call, so the credential request carries whatever token is saved at
     * that moment.
     */
    private static String UrlGetUpOssSTS;

    /**
     * 获得连接阿里云的OSS,动态获取access_token
     */
    private static OSS getClient(Context context) {
        // Any exception while building the client is printed and becomes a null return, which
        // doUploadFile reports as an authentication failure.
        try {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            UrlGetUpOssSTS = BaseModuleApplication.getInstance().getRootUrl() + "appApi/company/getossconfig?token=" +
                    Setting.getInstance().getToken();
            // The SDK provider fetches credentials from this URL when it needs them, not from keys
            // held in this class.
            OSSAuthCredentialsProvider ossCredentialProvider = new OSSAuthCredentialsProvider(UrlGetUpOssSTS);
            return new OSSClient(context, Endpoint, ossCredentialProvider, conf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the fixed pattern as UTC, so "1970-01-01T00:00:01Z" gives 1000; a string that fails
     * to parse is printed and yields 0.
     */
    private static long utc2timeMS(String utcTime) {
        long mstime = 0;
        try {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date mDate = mSimpleDateFormat.parse(utcTime);
            mstime = mDate.getTime();


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mstime;
    }


    /**
     * @param file 本地文件
     * @return 成功null ,失败返回失败信息
     */
    public static String doUploadFile(Context context, File file) {
        // A null file, a directory or a missing path returns the not-found message without
        // contacting the server.
        if (file != null && file.isFile() && file.exists()) {
            try {
                OSS oss = getClient(context);
                if (oss == null) {
                    return "OSS认证失败";
                }
                String absoluteFile = file.getAbsolutePath();
                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(BucketName, objectName, absoluteFile);
                // putObject is the SDK's synchronous call, so this method blocks until the upload
                // succeeds or fails after the configured two retries.
                oss.putObject(put);
                return null;
            } catch (ClientException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (ServiceException serviceException) {
                serviceException.printStackTrace();
                return serviceException.getMessage();
            }
        } else {
            return "文件不存在";
        }
    }


    /**
     * 获取上传的文件名字
     */
    public static String getSingleUploadName() {
        String UUid = DeviceInfoUtils.getUUID(BaseModuleApplication.getInstance().getApplication());
        String xid;

        // Keeps the first six characters of the filtered, upper-cased UUID; a shorter result makes
        // substring throw StringIndexOutOfBoundsException.
        xid = StringUtils.StringFilter(UUid).toUpperCase();
        String s = xid.substring(0, 6);

        long userId = Setting.getInstance().getUserId();
        // A negative user id is clamped to 0, so with prefix ABCDEF user -1 gives "ABCDEF-0" and
        // user 42 gives "ABCDEF-42".
        if (userId < 0) {
            userId = 0;
        }

        String l = s + "-" + userId;
        return l;
    }
}
