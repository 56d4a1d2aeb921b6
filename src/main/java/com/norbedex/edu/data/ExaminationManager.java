/*
 * Starts an after-class test for a course lecture from the test data bound to it. initData
 * remembers the request in a static field and looks in the local store for an unfinished exercise.
 * If there is none, it picks a test bean: chapter tests go straight to selection, while paper
 * tests first ask the server which papers are allowed. refreshData then checks the per-subject
 * question bank against the server timestamp and, if it is out of date, downloads and unzips a new
 * one; a main-looper Handler then calls toStep1, which either resumes the old exercise or creates
 * a new chapter batch or paper exercise. initTiKu2Data is a separate path that asks the server to
 * generate the test and opens it by the returned id.
 */
package com.norbedex.edu.data;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.database.GartaroSubjectOpenHelper;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CheckTikuVersionBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.RandomDataUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.Zip;
import com.norbedex.edu.util.download.AsyncTask;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.typeEnum.ExerciseStatusEnum;
import com.norbedex.edu.view.typeEnum.ExerciseTypeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.CourseAfterTestHis;
import com.dravadex.norbedex.database.bean.TikuDBVersion;
import com.dravadex.norbedex.database.bean.TikuPaper;
import com.dravadex.norbedex.database.bean.TikuUserBatchNet;
import com.dravadex.norbedex.database.bean.TikuUserExercise;
import com.dravadex.norbedex.database.bean.TikuUserExerciseNet;
import com.dravadex.norbedex.database.dao.DaoMaster;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.TikuDBVersionDao;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.norbedex.view.bean.TestBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExaminationManager {

	static String YDHXSTRING = "示例机构";

	/**
	 * Category id of the test being loaded; set by refreshData and written into new exercises and
	 * batches.
	 */
	public int mTikuId;

	/**
	 * Subject id set by refreshData; it selects the TikuDBVersion row and names the unzipped file
	 * subject<id>.db.
	 */
	public int mSubjectId;

	private UnZipTask mTask;
	

	private BaseActivity mCtx;
	private DaoSession mDaoSession;
	private NetManager mNetManager;

	private ProgressDialog mLoadDialog;

	/**
	 * Private constructor; instances come only from newInstance, which supplies the activity, the
	 * main DaoSession and the NetManager.
	 */
	private ExaminationManager(BaseActivity ctx, DaoSession ds, NetManager nm) {
		this.mCtx = ctx;
		this.mDaoSession = ds;
		this.mNetManager = nm;
	}

	public static ExaminationManager newInstance(BaseActivity ctx, DaoSession ds, NetManager nm) {
		ExaminationManager em = new ExaminationManager(ctx, ds, nm);
		return em;
	}


	/**
	 * Reads the topic config from the main DaoSession, not from the per-subject database.
	 */
	public Map<String,Object> getGartaroSubjectTikuConfig() {
		return SqlUtil.getTopicConfig(getDaoSession());
	}
	
	private DaoSession getDaoSession() {
		return mDaoSession;
	}
	
	
	/**
	 * Set by initData from the local store; toStep1 reads it to choose between resuming this
	 * exercise and creating a new one.
	 */
	TikuUserExerciseNet unFinishExercise = null;

	SQLiteDatabase gartaroSubjectDb;
	
	/**
	 * Lazily opens the per-subject SQLite file at the path in the TikuDBVersion row for
	 * mSubjectId, and returns null when no such row exists. Once opened, the handle is kept for
	 * the life of this instance, so later changes to mSubjectId do not reopen it.
	 */
	public SQLiteDatabase getGartaroSubjectDb() {
		if(CheckUtil.isEmpty(gartaroSubjectDb)) {
			List<TikuDBVersion> vs = getDaoSession().getTikuDBVersionDao().queryBuilder().where(TikuDBVersionDao.Properties.SubjectId.eq(mSubjectId)).list();
			if(CheckUtil.isNotEmpty(vs)) {				
				String path = vs.get(0).getPath();
				GartaroSubjectOpenHelper helper = new GartaroSubjectOpenHelper(mCtx, path);
				gartaroSubjectDb =helper.getWritableDatabase();
			}
		}
		return gartaroSubjectDb;
	}
	
	DaoSession gartaroSubjectDaoSession;
	
	/**
	 * Builds a DaoSession once over getGartaroSubjectDb and reuses it; paper and section lookups
	 * go through this session, while exercises and history go through the main one.
	 */
	public DaoSession getGartaroSubjectDaoSession() {
		if(CheckUtil.isEmpty(gartaroSubjectDaoSession)) {	
			SQLiteDatabase db = getGartaroSubjectDb();
			DaoMaster daoMaster = new DaoMaster(db);
			gartaroSubjectDaoSession = daoMaster.newSession();
		}
		return gartaroSubjectDaoSession;
	}

	/**
	 * The dialog is created on first use and reused, so showProgressDialog and hideProgressDialog
	 * always act on the same instance.
	 */
	public Dialog getIProgressDialog() {
		if (mLoadDialog == null) {
			mLoadDialog = new ProgressDialog(mCtx);
		}
		return mLoadDialog;
	}

	/**
	 * The isShowing check makes repeated calls harmless, which matters because refreshData shows
	 * the dialog on every reload.
	 */
	private void showProgressDialog() {
		Dialog dialog = getIProgressDialog();
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void hideProgressDialog() {
		Dialog dialog = getIProgressDialog();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	

	/**
	 * Chosen by toExtractTestBean; toStep1 uses its paper id for paper tests, and
	 * createChapterBatchTopic uses its section id to name the batch.
	 */
	TestBean currentTestBean;
	
	/**
	 * Sends a generate request built from the first bound test; the server replies with an id as a
	 * string, which is parsed as a long and passed to the topic screen.
	 */
	public void initTiKu2Data(CheckVideoPlayAndCourseTestBean cpt) {
		JsonObject jo = BasicBean.newInstanceIncludeMore(YunApplation.context);
		// Without bound test data no request is sent; the activity only shows an error.
		if (CheckUtil.isEmpty(cpt.getBingData())) {
			mCtx.noticeError("服务器数据异常");
			return;
		}
		TestBean testBean = cpt.getBingData().get(0);
		if ("chapter".equalsIgnoreCase(cpt.getTestType())) {
			jo.addProperty("chapterId", testBean.getChapterId());
			jo.addProperty("sectionId", testBean.getSectionId());
			// This exerciseId is replaced below by the lecture id, because addProperty on a Gson
			// JsonObject overwrites an existing key.
			jo.addProperty("exerciseId", testBean.getChapterId());
			jo.addProperty("nodeId", testBean.getSectionId());
			jo.addProperty("passScore", cpt.getTestScore());
			jo.addProperty("examLimit", cpt.isAllowContinue());
			jo.addProperty("examNum", cpt.getTestTopicNum());
		} else if ("paper".equalsIgnoreCase(cpt.getTestType())) {
			jo.addProperty("paperId", testBean.getPaperId());
			jo.addProperty("passScore", cpt.getTestScore());
			jo.addProperty("testLimit", cpt.isAllowContinue());
		}
		jo.addProperty("categoryId", testBean.getCategoryId());
		jo.addProperty("subjectId", testBean.getSubjectId());
		jo.addProperty("exerciseId", cpt.getLectureId());
		jo.addProperty("testName", cpt.getLectureName());
		// A supplying company id is used only when it is positive; otherwise the company id from
		// Setting is sent.
		if(CheckUtil.isNotEmpty(cpt.getSupplyCompanyId())&&cpt.getSupplyCompanyId().intValue()>0) {
			jo.addProperty("companyId", String.valueOf(cpt.getSupplyCompanyId()));
		}else {			
			jo.addProperty("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
		}
		jo.addProperty("userId", String.valueOf(Setting.getInstance().getUserId()));
		jo.addProperty("schoolId", Setting.getInstance().getSchoolId() + "");
		NetTikuManager ntm = DaggerAppComponent.builder().build().getNetTikuManager();
		ntm.postApiDataNoCache("question/v1/exercise/afterClassTest/generate",
				jo).subscribe(new GartaroProgressSubscriber<Response<String>>(mCtx,true){

					@Override
					protected void onHandleSuccess(Response<String> data) {
						String jsonStr = data.body();
						TkApiResult<String> msgT = JsonUtil.json2Bean(jsonStr, new TypeToken<TkApiResult<String>>() {
						});
						// Code 1 means success. Any test type other than chapter opens as a paper
						// exercise.
						if(msgT.getCode()==1) {
							if ("chapter".equalsIgnoreCase(cpt.getTestType())) {
								ModeController.startYdTk2TopicActivityActivity(mCtx, YdTk2ExerciseTypeEnum.AFTER_TEST_CHAPTER_EXERCISE, Long.parseLong(msgT.getData()));
							}else {
								ModeController.startYdTk2TopicActivityActivity(mCtx, YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE,Long.parseLong(msgT.getData()));
							}							
						}else {
							YDToastUtil.showStringToast(YunApplation.context, msgT.getMessage());
						}
					}
					
					@Override
					protected void onHandleError(Throwable e) {
						super.onHandleError(e);
					}
			
		});
		
		

	}

	
	
	/*
	 * 重新加载一个考试
	 */
	public void initDataWithOldData() {

		// Replays the request stored by the last initData call; it does nothing if none was ever
		// stored.
		if (CheckUtil.isEmpty(cpt)) {
			return;
		}
		initData(cpt);

	}

	/**
	 * Static, so it is shared by every instance; initDataWithOldData and insertTestHis both depend
	 * on initData having set it.
	 */
	static CheckVideoPlayAndCourseTestBean cpt;
	/**
	 * Exercise type used by toStep1 and getRanomTestBean. It keeps its previous value when the
	 * test type is neither chapter nor paper.
	 */
	ExerciseTypeEnum ete;
	/**
	 * A null request is ignored. When an unfinished exercise for this user and lecture exists, its
	 * stored type and ids win, and the permission query and test selection are skipped.
	 */
	public void initData(CheckVideoPlayAndCourseTestBean cpt) {
		if (CheckUtil.isEmpty(cpt)) {
			return;
		}
		ExaminationManager.cpt =cpt;
		if ("chapter".equalsIgnoreCase(cpt.getTestType())) {
			// 章节
			ete = ExerciseTypeEnum.EXERCISE_TYPE_COURSECHAPTER;
		} else if ("paper".equalsIgnoreCase(cpt.getTestType())) {
			ete = ExerciseTypeEnum.EXERCISE_TYPE_COURSEPAPER;
		}

		// 查找是否有未完成的练习
		unFinishExercise = SqlUtil.getLastUserTestExercise(getDaoSession(), (int) Setting.getInstance().getUserId(), cpt.getLectureId());
		if (CheckUtil.isNotEmpty(unFinishExercise)) {
			ete = ExerciseTypeEnum.getTypeEnumByName(unFinishExercise.getExerciseType());
			refreshData(unFinishExercise.getCategoryId(), unFinishExercise.getSubjectId());
		} else {
			queryDoTopicPermission(cpt, ete);
		}
	}

	/**
	 * Chapter tests skip the server check and choose from all bound tests. Paper tests send the
	 * positive paper ids, comma-joined with the trailing comma trimmed: for example, ids 12, 0 and
	 * 34 give "12,34".
	 */
	private void queryDoTopicPermission(CheckVideoPlayAndCourseTestBean cpt, ExerciseTypeEnum ete) {
		if (ete == ExerciseTypeEnum.EXERCISE_TYPE_COURSECHAPTER) {
			toExtractTestBean(cpt.getBingData());
			return;
		}
		JsonObject jo = BasicBean.newInstance(mCtx);
		jo.addProperty("token", Setting.getInstance().getToken());
		jo.addProperty("userId", Setting.getInstance().getUserId());
		int type = 0;
		if ("chapter".equalsIgnoreCase(cpt.getTestType())) {
			jo.addProperty("chapterId", Setting.getInstance().getUserId());
			type = 0;
		} else if ("paper".equalsIgnoreCase(cpt.getTestType())) {
			List<TestBean> bingData = cpt.getBingData();
			StringBuffer sbsb = new StringBuffer();
			for (TestBean tb : bingData) {
				if (tb.getPaperId() > 0) {
					sbsb.append(tb.getPaperId() + ",");
				}
			}
			String sb = sbsb.toString();
			jo.addProperty("paperId", sb.isEmpty() ? sb : sb.substring(0, sb.length() - 1));
			type = 1;
		}
		jo.addProperty("type", type);
		NetManager.getApiData("tiku/queryDoTopicPermission", jo, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(mCtx) {

			@Override
			protected void onHandleSuccess(Response<String> data) {
				JsonObject jo = JsonUtil.json2Bean(data.body(), new TypeToken<JsonObject>() {
				});
				// Flag 0 means allowed; data is a comma list of permitted paper ids. Each id takes
				// the first bound test with that paper id, in the server's order, so "34,12" gives
				// [test34, test12]; ids that match nothing are dropped.
				if (jo.get("flag").getAsInt() == 0) {
					String str = jo.get("data").getAsString();
					String[] paperIds = str.split(",");
					List<TestBean> tbs = cpt.getBingData();
					List<TestBean> tbToUse = new ArrayList<TestBean>();
					if (CheckUtil.isNotEmpty(paperIds)) {
						for (String pi : paperIds) {
							for (TestBean tb : tbs) {
								if (tb.getPaperId() > 0 && pi.equalsIgnoreCase(tb.getPaperId() + "")) {
									tbToUse.add(tb);
									break;
								}
							}
						}
					}
					if (CheckUtil.isNotEmpty(tbToUse)) {
						toExtractTestBean(tbToUse);
					} else {
						// 没有符和条件的考试
						YDToastUtil.showStringToast(mCtx, "暂无可做试卷");
					}
				} else {
					String msg = jo.get("msg").getAsString();
					YDToastUtil.showStringToast(mCtx, msg);
				}
			}

		});

	}

	/**
	 * Picks one test bean and loads its question bank; an empty list stops with a toast and no
	 * network call.
	 */
	private void toExtractTestBean(List<TestBean> bingData) {
		currentTestBean = getRanomTestBean(bingData);

		if (CheckUtil.isEmpty(currentTestBean)) {
			errorMessge("测验数据为空");
			return;
		}
		refreshData(currentTestBean.getCategoryId(), currentTestBean.getSubjectId());
	}

	/**
	 * Chapter tests always take the first bean; paper tests take an index from
	 * RandomDataUtil.generateRandomNumber(size).
	 */
	private TestBean getRanomTestBean(List<TestBean> testDatas) {
		if (CheckUtil.isEmpty(testDatas)) {
			return null;
		}
		int index = 0;
		if (ete == ExerciseTypeEnum.EXERCISE_TYPE_COURSEPAPER) {
			index = RandomDataUtil.generateRandomNumber(testDatas.size());
		}
		return testDatas.get(index);
	}

	/**
	 * Unlike errorMessge, this also dismisses the progress dialog that refreshData opened.
	 */
	private void errorHint() {
		YDToastUtil.showStringToast(mCtx, "测验数据有误");
		hideProgressDialog();
	}

	private void errorMessge(String str) {
		YDToastUtil.showStringToast(mCtx, str);
	}

	/**
	 * Runs only once the local question bank is usable. Resumed chapter exercises look up their
	 * batch in the main session, and resumed papers look up their name in the subject session.
	 * Callers pass 5 for chapter flows and 6 for paper flows. The dialog is hidden after every
	 * branch.
	 */
	private void toStep1() {

		switch (ete) {

		case EXERCISE_TYPE_COURSECHAPTER:
			if (CheckUtil.isNotEmpty(unFinishExercise)) {
				TikuUserBatchNet tikuUserBatchNet = SqlUtil.getBatchByUserExercise(getDaoSession(), unFinishExercise);
				int exerciseId = unFinishExercise.getId().intValue();
				toTopicActivity(5, unFinishExercise.getExerciseId(), exerciseId, tikuUserBatchNet.getBatchName());
			} else {
				createChapterBatchTopic(cpt);
			}
			break;
		case EXERCISE_TYPE_COURSEPAPER:
			if (CheckUtil.isNotEmpty(unFinishExercise)) {
				int exerciseId = unFinishExercise.getId().intValue();
				TikuPaper paper = SqlUtil.getTikuPaperById(getGartaroSubjectDaoSession(), unFinishExercise.getExerciseId());
				toTopicActivity(6, unFinishExercise.getExerciseId(), exerciseId, paper.getPaper_name());
			} else {
				TikuPaper paper = SqlUtil.getTikuPaperById(getGartaroSubjectDaoSession(), currentTestBean.getPaperId());
				createTikuPaperBatchTopic(paper);
			}
			break;
		default:
			break;
		}
		hideProgressDialog();
	}

	
	/**
	 * Stores the ids before the request, because getGartaroSubjectDb, unZip and exercise creation
	 * all read them. A local version row gives the stored timestamp and file path to compare
	 * against the server.
	 */
	public void refreshData(int mCategoryId, int mSubjectId) {
		this.mTikuId = mCategoryId;
		this.mSubjectId = mSubjectId;
		List<TikuDBVersion> vs = mDaoSession.getTikuDBVersionDao().queryBuilder().where(TikuDBVersionDao.Properties.SubjectId.eq(mSubjectId)).list();
		TikuDBVersion tempVersion = null;
		if (CheckUtil.isNotEmpty(vs)) {
			tempVersion = vs.get(0);
		}
		final TikuDBVersion tv = tempVersion;
		showProgressDialog();
		JsonObject jo = BasicBean.newInstance(mCtx);
		jo.addProperty("token", Setting.getInstance().getToken());
		jo.addProperty("userId", Setting.getInstance().getUserId());
		jo.addProperty("subjectId", mSubjectId);
		NetManager.getApiData("tiku/checkTikuVersion", jo, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(mCtx, false) {

			@Override
			protected void onHandleSuccess(Response<String> data) {
				String jsonStr = data.body();
				GartaroApiResult<CheckTikuVersionBean> mCheckVersion = JsonUtil.json2Bean(jsonStr, new TypeToken<GartaroApiResult<CheckTikuVersionBean>>() {
				});
				try {
					CheckTikuVersionBean data2 = mCheckVersion.getData();
					long timestamp = data2.getTimestamp();
					long originTime = 0;
					File originFile = null;
					if (CheckUtil.isNotEmpty(tv)) {
						originTime = tv.getCreateTime();
						originFile = new File(tv.getPath());
					}

					// The bank is current when the timestamps match and the recorded file either
					// is absent or exists; otherwise a fresh copy is downloaded. Any exception
					// while reading the reply, such as missing data, ends in errorHint.
					if (originTime == timestamp && (!CheckUtil.isNotEmpty(originFile) || originFile.exists())) {
						// 题库已是最新版本，更新本地版本记录
						mDaoSession.getTikuDBVersionDao().update(tv);
						toStep1();
					} else {

						showUpdateDialog(data2);
					}

				} catch (Exception e) {
					errorHint();
				}
			}

			@Override
			protected void onHandleError(Throwable e) {

				// On a network failure an existing local bank is used as it is; with no local
				// version row the test cannot start.
				if (CheckUtil.isEmpty(tv)) {
					errorHint();
				} else {
					toStep1();
				}

			}

		});

	}

	/**
	 * Starts the download directly; no dialog is shown.
	 */
	public void showUpdateDialog(CheckTikuVersionBean cvb) {
		downLoadData(cvb);
	}

	/**
	 * Saves the file into DeviceInfoManager's file path and ignores progress. On success it stores
	 * the local path in the bean, where unZip reads it, and runs a new UnZipTask.
	 */
	public void downLoadData(CheckTikuVersionBean cvb) {
		NetManager.downLoadFile(cvb.getUrl(), new FileCallback(DeviceInfoManager.getInstance(mCtx).getFilePath(), null) {

			@Override
			public void onError(Response<File> response) {
				errorHint();
			}

			@Override
			public void downloadProgress(Progress progress) {
			}

			@Override
			public void onSuccess(Response<File> response) {
				File file = response.body();
				mTask = new UnZipTask();
				cvb.setLocalPath(file.getAbsolutePath());
				mTask.execute(cvb);
			}

		});
	}

	/**
	 * Runs unZip in doInBackground and reports through mProgressHandler: 101 when unZip returns an
	 * empty path, 100 otherwise.
	 */
	private class UnZipTask extends AsyncTask<CheckTikuVersionBean, Integer, Integer> {

		@Override
		protected Integer doInBackground(CheckTikuVersionBean... params) {

			if (unZip(params[0]).isEmpty()) {
				mProgressHandler.sendMessage(mProgressHandler.obtainMessage(101));
				return 1;
			}
			mProgressHandler.sendMessage(mProgressHandler.obtainMessage(100));
			return 0;
		}
	};

	// Handler related
	private Handler mProgressHandler = new Handler(Looper.getMainLooper()) {
		// Bound to the main looper, so toStep1 and errorHint, which touch dialogs and toasts, run
		// on the UI thread whichever thread sends the message.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				toStep1();

			} else if (msg.what == 101) {
				errorHint();
			}
		}
	};

	/**
	 * Extracts the archive into its own directory, expecting subject<id>.db there. It then records
	 * that path and the server timestamp, so the next refreshData finds them equal and skips the
	 * download. For example, /files/tiku.zip with subject 7 records /files/subject7.db and returns
	 * "/files/". It returns an empty string on IOException.
	 */
	private String unZip(CheckTikuVersionBean cvb) {

		try {
			File file = new File(cvb.getLocalPath());
			String subjectDbPath = file.getParentFile().getAbsolutePath() + "/subject" + mSubjectId + ".db";
			Zip.upZipFile(file, file.getParentFile().getAbsolutePath() + "/");
			List<TikuDBVersion> vs = mDaoSession.getTikuDBVersionDao().queryBuilder().where(TikuDBVersionDao.Properties.SubjectId.eq(mSubjectId)).list();
			if (CheckUtil.isNotEmpty(vs)) {
				TikuDBVersion tkv = vs.get(0);
				tkv.setPath(subjectDbPath);
				tkv.setCreateTime(cvb.getTimestamp());
				mDaoSession.getTikuDBVersionDao().update(tkv);
			} else {
				TikuDBVersion tkv = new TikuDBVersion();
				tkv.setPath(subjectDbPath);
				tkv.setSubjectId(mSubjectId);
				tkv.setCreateTime(cvb.getTimestamp());
				mDaoSession.getTikuDBVersionDao().insertOrReplace(tkv);
			}

			return file.getParentFile().getAbsolutePath() + "/";

		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Collects topic ids from every bound chapter and section, draws testTopicNum of them at
	 * random, and creates a batch under the first test's chapter and section ids. The batch is
	 * named after the section of currentTestBean.
	 */
	private void createChapterBatchTopic(CheckVideoPlayAndCourseTestBean cpt) {
		List<TestBean> datas = cpt.getBingData();

		if (CheckUtil.isEmpty(datas)) {
			errorMessge("测验数据为空");
			return;
		}

		String batchName = SqlUtil.getTikuSectionById(getGartaroSubjectDaoSession(), currentTestBean.getSectionId()).getSection_name();
		List<Integer> topicIds = new ArrayList<Integer>();
		int id = 0;
		int sectionId = 0;
		for (int i = 0; i < datas.size(); i++) {
			TestBean testBean = datas.get(i);
			int chapterId = testBean.getChapterId();
			int sectionId2 = testBean.getSectionId();

			if (i == 0) {
				id = testBean.getChapterId();
				sectionId = testBean.getSectionId();
			}
			List<Integer> batchTopic = getBatchTopicList(chapterId, sectionId2);
			if (CheckUtil.isNotEmpty(batchTopic)) {
				// Duplicates are skipped but first-seen order is kept: sections giving [3,5] and
				// [5,8] yield [3,5,8].
				for (int ij : batchTopic) {
					if (!topicIds.contains(ij)) {
						topicIds.add(ij);
					}
				}
			}
		}

		topicIds = RandomDataUtil.generateRandomDataNoRepeat(topicIds, cpt.getTestTopicNum());

		int[] re = SqlUtil.createChapterSectionBatch(mCtx, getDaoSession(), batchName, id, sectionId, this.mTikuId, this.mSubjectId, topicIds,
				ExerciseTypeEnum.EXERCISE_TYPE_COURSECHAPTER, 2);
		// createChapterSectionBatch returns the batch id first and the exercise id second.
		int batchId = re[0];
		int exerciseId = re[1];
		insertTestHis(exerciseId);
		toTopicActivity(5, batchId, exerciseId, batchName);
	}

	/*
	 * 根据章和节的id查询试题id集合
	 */
	private List<Integer> getBatchTopicList(int chapterId, int sectionId) {
		return SqlUtil.getTopicListbyChapterAndSection(getGartaroSubjectDb(), chapterId, sectionId);
	}

	/**
	 * The paper's remote id becomes the exercise id. A paper with no topics stops here, with
	 * errorHint closing the dialog. Otherwise an in-progress exercise is saved, and the row id
	 * returned by insertOrReplace, cast to int, is the exercise id.
	 */
	private void createTikuPaperBatchTopic(TikuPaper tikuPaper) {
		if (CheckUtil.isEmpty(tikuPaper)) {
			errorMessge("测验数据为空");
			return;
		}
		int paperId = tikuPaper.getRemote_id();
		int topicNum = SqlUtil.getPaperTopicNum(paperId, getGartaroSubjectDb());
		if (topicNum <= 0) {
			errorHint();
			YDToastUtil.showStringToast(mCtx, "您选择的试卷内暂无试题");
			return;
		}
		TikuUserExercise exercise = new TikuUserExercise();
		exercise.setExerciseId(paperId);// paperId
		exercise.setUserId((int) Setting.getInstance().getUserId());
		exercise.setExerciseType(ExerciseTypeEnum.EXERCISE_TYPE_COURSEPAPER.getName());
		exercise.setStartTime(DateUtil.getNow().getTime());
		exercise.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName());
		exercise.setTotalTopic(topicNum);
		exercise.setCategoryId(mTikuId);
		exercise.setSubjectId(mSubjectId);
		exercise.setCompanyId((int) Setting.getInstance().getCompanyId());
		exercise.setTopicMode(2);
		int exerciseId = (int) getDaoSession().getTikuUserExerciseDao().insertOrReplace(exercise);
		toTikuPaperNextPage(exerciseId, paperId, tikuPaper.getPaper_name(), 0);

	}

	/**
	 * Counts the paper's topics again before recording history; with none, only a toast is shown
	 * and no history row is written.
	 */
	private void toTikuPaperNextPage(int exerciseId, int paperId, String paperName, int index) {
		int topicNum = SqlUtil.getPaperTopicNum(paperId, getGartaroSubjectDb());
		if (topicNum <= 0) {
			YDToastUtil.showStringToast(mCtx, "您选择的试卷内暂无试题");
			return;
		}
		insertTestHis(exerciseId);
		toTopicActivity(6, paperId, exerciseId, paperName);

	}

	/**
	 * Links the new exercise to the lecture id of the static cpt; isNet is set to 0 for each row
	 * written here.
	 */
	private void insertTestHis(int exerciseId) {
		CourseAfterTestHis cath = new CourseAfterTestHis();
		cath.setExerciseId(exerciseId);
		cath.setUserId(Setting.getInstance().getUserId());
		cath.setTestId(cpt.getLectureId());
		cath.setIsNet(0);
		getDaoSession().getCourseAfterTestHisDao().insert(cath);
	}

	/**
	 * Callers pass 5 for chapter batches and 6 for papers, with the batch or paper id, the user
	 * exercise id and a display name.
	 */
	private void toTopicActivity(int exerciseType, int exerciseId, int userExerciseId, String batchName) {
	}

}
