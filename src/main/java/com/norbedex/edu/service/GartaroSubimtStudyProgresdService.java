/*
 * Uploads locally stored study-progress records that are not yet synced to a remote endpoint, one
 * record per request, inside a JobIntentService. onHandleWork gets the DAO session and returns if
 * the static busy flag is already set. Otherwise synStudyProgressStep1 sets the flag, checks the
 * saved user id and token, and passes the first unsynced record to onReportUserHistory. That
 * method waits in 2-second retries until a second token exists, posts the record, and on success
 * marks it synced and calls step 1 again. The flag is cleared when no records remain, login data
 * is missing, the server returns a non-zero flag or the request fails.
 */
package com.norbedex.edu.service;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.core.app.JobIntentService;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.ReportuserhistoryResultBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.WeakReferenceHandler;
import com.norbedex.edu.view.event.RefurbishNextLectureEvent;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.bean.SubmitStudyProgressBean;
import com.dravadex.norbedex.database.dao.DaoSession;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GartaroSubimtStudyProgresdService extends JobIntentService {

    private final String TAG = "GartaroSubimtStudyProgresdService";
    /**
     * Every enqueueWork call for this service uses this id, since JobIntentService expects one
     * fixed id per service class.
     */
    private static final int JOB_ID = 1000;
    /**
     * Static, so it is shared by every instance; while it stays true, each new onHandleWork
     * returns without doing anything, including while a record waits for the second token.
     */
    public static boolean isStudyProgresSyning;
    private DaoSession mDaoSession ;
    static String YDHXSTRING = "Example Ltd";

    /**
     * Refreshed at the start of each step 1 pass and used only for the login check and the
     * unsynced query.
     */
    long userId ;
    String token ;

    /**
     * The "key" extra is never read by onHandleWork.
     */
    public static void startSubimtStudyService(Context context) {
        Intent work = new Intent(context, GartaroSubimtStudyProgresdService.class);
        work.putExtra("key", "value");
        enqueueWork(context, GartaroSubimtStudyProgresdService.class, JOB_ID, work);
    }

    @Override
    public boolean onStopCurrentWork() {

        return super.onStopCurrentWork();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The session has to be set before step 1 and the success callback, which both use it.
        mDaoSession = DaoInstance.getInstance().getDaoSession();
        if (isStudyProgresSyning) {
            return;
        }
        synStudyProgressStep1();
    }

    private void toEndSyc() {
        isStudyProgresSyning = false;
    }
    private void toBeginSyc() {
        isStudyProgresSyning = true;
    }


    private void synStudyProgressStep1() {
        YDLog.d(TAG,"synStudyProgressStep1方法被调用");
        toBeginSyc();
        userId = Setting.getInstance().getUserId();
        token = Setting.getInstance().getToken();

        // With no user or no token, the pass ends and the flag is cleared, so a later enqueue can
        // try again.
        if (userId <= 0 || CheckUtil.isEmpty(token)){
            toEndSyc();
            return;
        }

        List<SubmitStudyProgressBean> unSync = SqlUtil.getUnSyncSubmitStudyProgressBeanList(mDaoSession, userId);
        if (CheckUtil.isNotEmpty(unSync)) {
            YDLog.d(TAG,"getUnSyncSubmitStudyProgressBeanList1");
            // Only the first record is sent; the rest are reached because the success callback
            // calls this method again.
            onReportUserHistory(unSync.get(0));
            YDLog.d(TAG,"getUnSyncSubmitStudyProgressBeanList2");
        }else{//完全同步完成
            toEndSyc();
            YDLog.d(TAG,"toEndSyc1");
        }
    }



    /**
     * Retries a message with what 100 every 2 s until the second token is non-empty, then reports
     * the record it carries. A copy is posted because the Looper recycles the delivered message
     * after handleMessage returns.
     */
    WeakReferenceHandler weakReferenceHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object reference) {
            if (msg.what == 100) {
                if (CheckUtil.isEmpty(Setting.getInstance().getTiKu2Token())) {
                    weakReferenceHandler.sendMessageDelayed(Message.obtain(msg), 2000);
                } else {
                    onReportUserHistory((SubmitStudyProgressBean) msg.obj);
                }
            }
        }
    };


    /**
     * If the second token is empty, the record is deferred through the handler and the busy flag
     * stays set.
     */
    public void onReportUserHistory(SubmitStudyProgressBean progressBean) {
        if (CheckUtil.isEmpty(Setting.getInstance().getTiKu2Token())) {
            final Message message = new Message();
            message.what = 100;
            message.obj = progressBean;
            weakReferenceHandler.sendMessageDelayed(message, 2000);
            return;
        }

        YDLog.d(TAG,"onReportUserHistory1");

        long actualTimeSrc = progressBean.getTotalMills();

        // A study length of zero or less becomes 1 ms.
        final long mReportStudyLength = progressBean.getStudyLength() <= 0 ? 1L : progressBean.getStudyLength();

        double percent = mReportStudyLength * 100.0 /actualTimeSrc;

        // Defaults when the stored values fail CheckUtil.isNotEmpty: studyComplete false,
        // quitParam true.
        boolean mStudyComplete = false;
        if (CheckUtil.isNotEmpty(progressBean.getStudyComplete())) {
            mStudyComplete = progressBean.getStudyComplete();
        }

        boolean quitParam = true;

        if (CheckUtil.isNotEmpty(progressBean.getQuitParam())) {
            quitParam = progressBean.getQuitParam();
        }

        Map<String, String> mDataMap = BasicBean.getBaseMap();
        mDataMap.put("lectureId", String.valueOf(progressBean.getLectureId()));
        mDataMap.put("classTypeId", String.valueOf(progressBean.getClassTypeId()));
        // Milliseconds are floored to seconds with a minimum of 1; for example 999 ms gives 0 and
        // is sent as "1", and 61500 ms gives "61".
        long maxStudyLength = mReportStudyLength / 1000;
        mDataMap.put("maxStudyLength", String.valueOf(maxStudyLength <= 0 ? 1L : maxStudyLength));
        // Converted the same way as maxStudyLength, for example 2500 ms becomes "2".
        long actualTime = progressBean.getActualTime() / 1000;
        mDataMap.put("actualTime", String.valueOf(actualTime <= 0 ? 1L : actualTime));
        mDataMap.put("terminal", "Android");
        mDataMap.put("studyComplete", String.valueOf(mStudyComplete));
        mDataMap.put("quitParam", String.valueOf(quitParam));

        NetTikuManager.getApiDataNoCache("dt-center/api/v1/userhistory/reportUserHistory", mDataMap)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        GartaroApiResult<ReportuserhistoryResultBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<ReportuserhistoryResultBean>>() {
                        });


                        // Only flag 0 counts as success; any other value ends the whole pass and
                        // leaves the remaining records for the next enqueue.
                        if (result.getFlag() == 0 ) {
                            try {
                                // The record is saved as synced before step 1 queries the unsynced
                                // list again.
                                progressBean.setIsSync(1);
                                mDaoSession.getSubmitStudyProgressBeanDao().update(progressBean);
                                ReportuserhistoryResultBean data = result.getData();
                                sendRefurbishNextLecture(data.getStatus() , progressBean.getLectureId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The busy flag stays true across these chained passes until one of
                            // them ends the sync.
                            synStudyProgressStep1();
                        } else {
                            toEndSyc();
                            YDLog.d(TAG,"toEndSyc2");
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        // A failed request stops the pass, and the current record keeps its
                        // unsynced state.
                        toEndSyc();
                        YDLog.d(TAG,"toEndSyc3");
                    }
                });
    }

    private void sendRefurbishNextLecture(int status, long lectureId) {
        // Only status 3 posts the event carrying the lecture id; every other status is ignored.
        if (status==3) {
            RefurbishNextLectureEvent event = new RefurbishNextLectureEvent(lectureId);
            EventBus.getDefault().post(event);
        }
    }

}
