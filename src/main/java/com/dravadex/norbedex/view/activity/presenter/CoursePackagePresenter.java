/*
 * Backs the course package detail screen: it loads the package from the server, pushes it to the
 * attached view, and drives favoriting and buying. getOnlineData decides whether the screen stays
 * open, and fetches contact settings when sellType is 1. Buying goes through buy, then
 * detectionPerfect, which registers a ProtocolManager callback before starting its check. That
 * callback either places a free order through buyZero, which reloads the details, or opens
 * PayNewActivity. All handlers share mView, which is set by takeView and cleared by dropView, and
 * pkName, which is only filled after a detail load succeeds.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailConstract;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.ContactUsItemBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Every request's subscriber is built from mView at call time, so takeView should come before any
 * request method.
 */
public class CoursePackagePresenter implements CoursePackageDetailConstract.Presenter {
	static String YDHXSTRING = "Example Corp";

	/**
	 * Null before takeView and after dropView. Each success handler checks it first, because a
	 * reply can arrive after the screen has detached.
	 */
	private CoursePackageDetailConstract.View mView;
	private NetManager mNetManager;

	/**
	 * Name from the last successful detail response. It stays null until then and is passed
	 * unchanged to detectionBuyPerfect.
	 */
	private String pkName;

	/**
	 * Package-private, so instances come from injection or from the factory's newInstance.
	 */
	@Inject
	CoursePackagePresenter(NetManager mNetManager) {
		this.mNetManager = mNetManager;
	}

	/**
	 * Sends the package id plus user, student, token and school values read from Setting, on top
	 * of the base fields from BasicBean.
	 */
	public void getOnlineData(int packageId) {
		JsonObject json = BasicBean.newInstance(YunApplation.context);
		json.addProperty("classPackageId",packageId);
		json.addProperty("userId", Setting.getInstance().getUserId());
		json.addProperty("stuId", Setting.getInstance().getStuId());
		json.addProperty("token", Setting.getInstance().getToken());
		json.addProperty("schoolId", Setting.getInstance().getSchoolId());

		NetManager.getApiDataFirstNet("coursePackage/classPackageDetail",json)
				.subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
					@Override
					protected void onHandleSuccess(Response<String> t) {
						if (mView == null) {
							return;
						}
						GartaroApiResult<CoursePackageNewBean> consultResult = JsonUtil.json2Bean( t.body(), new TypeToken<GartaroApiResult<CoursePackageNewBean>>() {
						});
						// A flag of 0 means success; any other flag shows the server's msg and
						// leaves the view unchanged.
						if (consultResult.getFlag() == 0) {
							CoursePackageNewBean packageBean = consultResult.getData();
							pkName = packageBean.getName();
									// update runs before the visit checks, so the view gets the
									// bean even when the screen is about to close.
									mView.update(packageBean);
							// An allowVisit value of "0" shows a toast and closes the screen; any
							// other value goes on to the sell-type and deletion checks.
							if (packageBean.getAllowVisit().equals("0")) {
								YDToastUtil.showStringToast(YunApplation.context, YunApplation.context.getString(R.string.vip_is_out));
								mView.finishActivity();
							} else {
								// The contact request runs on its own, and its result reaches the
								// view later through setContactUsItemBean, independent of
								// fillData.
								if (packageBean.getSellType() == 1) {
									getContactConfig();
								}
								// A delFlag of 1 shows the package description as the error and
								// closes the screen; otherwise the view is filled.
								if (CheckUtil.isNotEmpty(packageBean) && packageBean.getDelFlag() == 1) {
									mView.noticeError(packageBean.getDescription());
									mView.finishActivity();
								} else {
									mView.fillData(packageBean);
								}
							}
						} else {
							mView.noticeError(consultResult.getMsg());
						}
					}
				});
	}

	/**
	 * Uncached request whose list of contact entries is folded into one ContactUsBean.
	 */
	public void getContactConfig() {
		JsonObject json = BasicBean.newInstance(YunApplation.context);
		json.addProperty("token", Setting.getInstance().getToken());
		json.addProperty("schoolId", Setting.getInstance().getSchoolId());

		NetManager.getApiData("company/contact/config",json, CacheMode.NO_CACHE)
				.subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
					@Override
					protected void onHandleSuccess(Response<String> t) {
						if (mView == null) {
							return;
						}
						GartaroApiResult<List<ContactUsItemBean>> mResult = JsonUtil.json2Bean( t.body(),
								new TypeToken<GartaroApiResult<List<ContactUsItemBean>>>() {
								});
						// The result is null when the list is empty or no enabled entry matches a
						// known type, and the view receives that null.
						ContactUsBean contactUsBean = convert2ContactUsBean(mResult.getData());
						mView.setContactUsItemBean(contactUsBean);
					}
				});
	}


	/**
	 * Only entries with openSwitch on count, and each known contactType fills one field of a
	 * single lazily created bean. A later entry of the same type overwrites an earlier one. For
	 * example, an open PHONE entry "1", a closed QQ entry and an open PHONE entry "2" give a bean
	 * with phone "2" and no QQ value.
	 */
	private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> data) {
		ContactUsBean bean = null;
		if (CheckUtil.isNotEmpty(data)) {
			for (ContactUsItemBean itemBean : data) {
				if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
					bean = getContactUsBean(bean);
					bean.setPhone(itemBean.getValue());
				}
				if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_QQ")) {
					bean = getContactUsBean(bean);
					bean.setQQ(itemBean.getValue());
				}
				if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WECHAT")) {
					bean = getContactUsBean(bean);
					bean.setWX(itemBean.getValue());
				}
				if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WEIBO")) {
					bean = getContactUsBean(bean);
					bean.setWeiBo(itemBean.getValue());
				}
			}
		}
		return bean;
	}

	/**
	 * Returns the given bean, or a new one when it is null, so all matches in one pass write into
	 * the same instance.
	 */
	private ContactUsBean getContactUsBean(ContactUsBean bean) {
		if (bean == null) {
			bean = new ContactUsBean();
		}
		return bean;
	}

	/**
	 * 取消收藏班级套餐
	 *
	 * @param pkId
	 */
	public void delCollClassPackage(int pkId, CoursePackageNewBean packageBean) {
		// Here cpId is sent as a JSON array holding only pkId, while collClassPackage sends it as
		// a single number.
		JsonArray jsonArray = new JsonArray();
		jsonArray.add(pkId);
		JsonObject json = BasicBean.newInstance(YunApplation.context);
		json.addProperty("token", Setting.getInstance().getToken());
		json.addProperty("userId", Setting.getInstance().getUserId());
		json.add("cpId",jsonArray);

		NetManager.getApiDataFirstNet("coursePackage/delCollClassPackage",json)
				.subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
					@Override
					protected void onHandleSuccess(Response<String> t) {
						if (mView == null) {
							return;
						}
						JsonObject mResult = JsonUtil.json2Bean( t.body(), new TypeToken<JsonObject>() {
						});

						// The reply is read as a raw JsonObject. On flag 0, the caller's bean gets
						// hasColl 0, so later state reads match the favorite button, which is also
						// updated.
						if (mResult.get("flag").getAsInt() == 0) {
							mView.noticeError("取消收藏成功");
							packageBean.setHasColl(0);
							mView.updateCollection(false);
						} else {
							mView.noticeError(mResult.get("msg").getAsString());
						}
					}
				});
	}

	/**
	 * 收藏班级套餐
	 */
	public void collClassPackage(int pkId, CoursePackageNewBean packageBean) {
		JsonObject json = BasicBean.newInstance(YunApplation.context);
		json.addProperty("token", Setting.getInstance().getToken());
		json.addProperty("userId", Setting.getInstance().getUserId());
		json.addProperty("cpId",pkId);

		NetManager.postApiDataNoCache("coursePackage/collClassPackage",json)
				.subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
					@Override
					protected void onHandleSuccess(Response<String> t) {
						if (mView == null) {
							return;
						}
						JsonObject mResult = JsonUtil.json2Bean( t.body(),
								new TypeToken<JsonObject>() {
								});

						// On success this mirrors delCollClassPackage, with hasColl set to 1 and
						// the view shown as favorited.
						if (mResult.get("flag").getAsInt() == 0) {
							mView.noticeError("收藏成功");
							packageBean.setHasColl(1);
							mView.updateCollection(true);
						} else {
							mView.noticeError(mResult.get("msg").getAsString());
						}
					}
				});
	}

	//不选班型购买
	public void buy(CoursePackageNewBean data, Context context) {

		//判断登陆
		if(isNotLogin(context)){
			// isNotLogin has already opened the login screen, so the purchase stops here.
			return;
		}

		// A real price of 0 selects type 0, the free path; any other price selects type 1. A null
		// package does nothing.
		if(data != null){
			if (data.getRealPrice() == 0) {
				detectionPerfect(0, data,null, context);
			} else {
				detectionPerfect(1, data,null, context);
			}
		}
	}

	/**
	 * Takes the price from the chosen stage instead of the package, and passes the stage on so the
	 * pay screen receives its id. A null stage does nothing.
	 */
	public void buy(CoursePackageNewBean data, StageAndClassTypesBean stagezData,Context context) {

		//判断登陆
		if(isNotLogin(context)){
			return;
		}

		if(stagezData != null){
			if (stagezData.getRealPrice() == 0) {
				detectionPerfect(0, data,stagezData, context);
			} else {
				detectionPerfect(1, data,stagezData, context);
			}
		}
	}

	//流程对接
	public void detectionPerfect(int type, CoursePackageNewBean data,StageAndClassTypesBean stageAndClass, Context context) {
		// The callback is set before detectionBuyPerfect is called, so it is in place when
		// ProtocolManager answers.
		ProtocolManager.setCallback3(new ProtocolManager.ProtocolManage3Callback() {
			@Override
			public void buyZero(String comId) {
				// comId must be a decimal number or Integer.parseInt throws. The stage id is
				// passed as 0, so this order request carries no stageId.
				CoursePackagePresenter.this.buyZero(Integer.parseInt(comId), data.getId(),0);
			}

			@Override
			public void gotoBuy(BaseActivity activity, String comId, String packageId) {
				gotobuyPkg(comId,packageId,stageAndClass, context);
			}
		});
		// Passes the purchase type, package id, protocol id, the cached pkName and comId, all as
		// strings.
		ProtocolManager.detectionBuyPerfect((BaseActivity) context, "CoursePkgBuyType",type,"2","1", String.valueOf(data.getId()),String.valueOf(data.getProtocolId()),"",null, "完善信息",pkName, String.valueOf(data.getComId()));
	}

	/**
	 * 进入购买页面
	 * */
	private void gotobuyPkg(String comId, String PkgId,StageAndClassTypesBean stage,Context context) {
		// PkgId must parse as an int. The stage id is added only when the stage is not empty.
		Intent intent = new Intent(context, PayNewActivity.class);
		intent.putExtra("comId", String.valueOf(comId));
		intent.putExtra(Common.PAY_KEY_PACKAGEID, Integer.parseInt(PkgId));
		if (CheckUtil.isNotEmpty(stage)) {
			intent.putExtra(Common.PAY_KEY_STAGEID, stage.getId());
		}
		intent.putExtra("GOTO_LBF_PAY", "COURSE_STATE");
		context.startActivity(intent);
	}

	/**
	 * packageId and stageId are sent only when they are above 0. For example, buyZero(5, 12, 0)
	 * sends comId 5 and packageId 12 with no stageId.
	 */
	public void buyZero(int comId,int packageId,int stageId){
		JsonObject json = BasicBean.newInstance(YunApplation.context);
		json.addProperty("token", Setting.getInstance().getToken());
		json.addProperty("comId", comId);
		json.addProperty("userId", Setting.getInstance().getUserId());
		json.addProperty("schoolId", Setting.getInstance().getSchoolId());
		if (packageId>0){
			json.addProperty("packageId", packageId);
		}
		if (stageId>0){
			json.addProperty("stageId", stageId);
		}

		NetManager.getApiData("payOrder/makeOrderZero", json, CacheMode.NO_CACHE)
				.subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
					@Override
					protected void onHandleSuccess(Response<String> t) {
						if (mView == null) {
							return;
						}
						JsonObject jsonObject = JsonUtil.json2Bean( t.body(), new TypeToken<JsonObject>() {});
						if (jsonObject.get("flag").getAsInt() == 0) {
							mView.noticeError("加入成功");
							// Reloads the details so the view shows the package after joining;
							// this reuses packageId, even when it is 0.
							getOnlineData(packageId);
						} else {
							mView.noticeError(jsonObject.get("msg").getAsString());
						}
					}

					// Failures are passed on to the superclass handler.
					@Override
					protected void onHandleError(Throwable e) {
						super.onHandleError(e);
					}
				});
	}

	/**
	 * A userId of -1 marks no login. The method opens the login screen and returns true so the
	 * caller stops.
	 */
	public boolean isNotLogin(Context context) {
		if (Setting.getInstance().getUserId() == -1) {
			ModeController.startLogin(context);
			return true;
		}
		return false;
	}

	@Override
	public void takeView(CoursePackageDetailConstract.View view) {
		this.mView = view;
	}

	@Override
	public void dropView() {
		mView = null;
	}
}
