/*
 * Presenter for the replay cache screen. It loads course detail, then that course's replay
 * records, and hands both to the view. It groups lessons under their replay groups for a two-level
 * list and checks play permission before opening the player for each live vendor. It also starts
 * downloads for all cached lessons of the current course. takeView must run first, since every
 * path reports through mView. getHttpListData or setClassTypeId must run before liveCanPlay so
 * that classTypeId is set.
 */
package com.dravadex.norbedex.view.activity.replayCache.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baijiayun.player.BjyVideoSDKManager;
import com.bokecc.dwlivedemo.activity.LocalReplayPlayActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zalrerex.cloudlive.core.HTLiveSDKManager;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.replayCache.contract.RepalyCacheManageContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReplayCacheManagePresenter implements RepalyCacheManageContract.Presenter {
    public static final int MSG_STOP_ALL = 100;
    private RepalyCacheManageContract.View mView;
    private DaoSession mDaoSession;
    private int orderId;
    /**
     * Course id as text, set from getHttpListData and sent by liveCanPlay; null until then.
     */
    private String classTypeId;
    static String YDHXSTRING = "示例机构";

    /**
     * Detail from the last successful getCourseDetail, passed to the view with the replay list;
     * still null if getHttpListData is called on its own.
     */
    CourseBean mCourseDetail;

    /**
     * Requests go through NetManager's static methods, so only the DAO session is kept, for
     * reading cached lessons to download.
     */
    @Inject public ReplayCacheManagePresenter( NetManager netManager, DaoSession daoSession ) {
        mDaoSession = daoSession;
    }

    public void setOrderId( int orderId ) {
        this.orderId = orderId;
    }

    public void setClassTypeId( String classTypeId ) {
        this.classTypeId = classTypeId;
    }

    /**
     * 获取课程详情
     */
    @Override public void getCourseDetail( long courseid ) {
        JsonObject json = BasicBean.newInstance( mView.getActivity() );
        json.addProperty( "token", Setting.getInstance().getToken() );
        json.addProperty( "classTypeId", courseid );
        if ( Setting.getInstance().getUserId() != -1 ) {
            json.addProperty( "userId", Setting.getInstance().getUserId() );
        }
        // On flag 0 the detail is stored and the replay list is fetched for the same id, so the
        // view's list callback follows both requests; any other flag or a request error calls
        // errorData.
        NetManager.getApiData( "course/queryCourseDetail", json, CacheMode.NO_CACHE ).subscribe( new GartaroProgressSubscriber<Response<String>>( mView, false ) {
            @Override protected void onHandleSuccess( Response<String> t ) {
                GartaroApiResult gartaroApiResult = JsonUtil.json2Bean( t.body(), new TypeToken<GartaroApiResult<CourseBean>>() {
                } );

                if ( gartaroApiResult.getFlag() == 0 ) {
                    mCourseDetail = (CourseBean) gartaroApiResult.getData();
                    getHttpListData( courseid );
                } else {
                    mView.errorData();
                }


            }

            @Override protected void onHandleError( Throwable e ) {
                mView.errorData();
            }
        } );


    }


    /**
     * 从网络获取数据
     */
    public void getHttpListData( long classTypeId ) {
        // Stores the id for later permission checks in liveCanPlay; unlike getCourseDetail, userId
        // is sent even when it is -1.
        setClassTypeId( String.valueOf( classTypeId ) );
        JsonObject mJsonObject = BasicBean.newInstance( YunApplation.context );
        mJsonObject.addProperty( "appType", 0 );
        mJsonObject.addProperty( "tSchoolId", Setting.getInstance().getSchoolId() );
        mJsonObject.addProperty( "token", Setting.getInstance().getToken() );
        mJsonObject.addProperty( "userId", Setting.getInstance().getUserId() );
        mJsonObject.addProperty( "stuId", Setting.getInstance().getStuId() );
        mJsonObject.addProperty( "classTypeId", classTypeId );
        NetManager.postApiDataNoCache( "course/getLivePlayBackRecords", mJsonObject ).subscribe( new GartaroProgressSubscriber<Response<String>>( mView, false ) {

            @Override protected void onHandleSuccess( Response<String> t ) {

                GartaroApiListResult<LivePlayBean> dravadexApiResult = JsonUtil.json2Bean( t.body(), new TypeToken<GartaroApiListResult<LivePlayBean>>() {
                } );
                // An empty parsed result, a nonzero flag and an empty data list all end in
                // errorData plus a toast; only a nonempty list reaches setHttpListData.
                if ( CheckUtil.isEmpty( dravadexApiResult ) ) {
                    mView.errorData();
                    YDToastUtil.showStringToast( YunApplation.context,"暂无可下载视频" );
                    return;
                }
                if ( dravadexApiResult.getFlag() == 0 ) {
                    List<LivePlayBean> data = dravadexApiResult.getData();
                    if(CheckUtil.isNotEmpty(data)){
                        mView.setHttpListData( data , mCourseDetail);
                    }else{
                        mView.errorData();
                        YDToastUtil.showStringToast( YunApplation.context,"暂无可下载视频" );
                    }

                } else {
                    mView.errorData();
                    YDToastUtil.showStringToast( YunApplation.context, dravadexApiResult.getMsg() );
                }
            }
        } );
    }

    /**
     * Cancel only closes the dialog; confirm closes it and asks the view to enter its delete
     * state, so nothing is removed here.
     */
    @Override public void showDeleteDialog( Context mContext ) {
        new ExamDialog( mContext ).setGreenTitle( "删除所选内容" )
            .setContent( "确定删除所选内容吗？" )
            .setLeftWithColor( "取消", CommonUtil.getThemeColor() )
            .setLeftClick( new ExamDialog.LeftClick() {
                @Override public void clickLeft( ExamDialog examDialog ) {
                    examDialog.dismiss();
                }
            } )
            .setRightWithColor( "确定", CommonUtil.getThemeColor() )
            .setRightClick( new ExamDialog.RightClick() {
                @Override public void clickRight( ExamDialog examDialog ) {
                    examDialog.dismiss();

                    mView.showDeleteDialogViewState();
                }
            } )
            .show();

    }


    /**
     * 对回放数据进行处理
     */
    public ArrayList<MultiItemEntity> generateData( List<LivePlayBean> reLiveList, List<LessonsBean> liveResourceList ) {
        List<LivePlayBean> liveDataList = getLiveData( reLiveList, liveResourceList );
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for ( LivePlayBean group : liveDataList ) { // liveDataList是分好组的数据  // group是直播详情
            // Example: groups A and B with lessons a1 and a2 whose moduleId is A give a result
            // holding only A, with a1 and a2 as sub items; B has no lessons and is left out.
            if ( CheckUtil.isNotEmpty( group.getLessons() ) ) {
                for ( LessonsBean child : group.getLessons() ) {
                    group.addSubItem( child );
                }
                res.add( group );
            }

        }
        return res;
    }

    /**
     * 对回放资源进行分组数据处理
     */
    private List<LivePlayBean> getLiveData( List<LivePlayBean> reLiveList, List<LessonsBean> liveResourceList ) {

        // Mutates and returns the same list: each group's lessons are cleared and refilled from
        // liveResourceList by moduleId equality, so lessons with no matching group are dropped. A
        // null or empty reLiveList comes back unchanged; an empty resource list leaves every group
        // without lessons.
        if ( CheckUtil.isNotEmpty( reLiveList ) ) {
            for ( LivePlayBean lbean : reLiveList ) {
                lbean.getLessons().clear();
                if ( CheckUtil.isNotEmpty( liveResourceList ) ) {
                    for ( LessonsBean cbean : liveResourceList ) {
                        if ( cbean.getModuleId().equals( lbean.getModuleId() ) ) {
                            lbean.getLessons().add( cbean );
                        }

                    }
                }
            }
        }

        return reLiveList;
    }


    /**
     * 点击回放
     */
    public void toPlayPage( BaseActivity baseActivity, LessonsBean lessonsBean ) {
        //点击播放跳转页面
        if ( CheckUtil.isEmpty( lessonsBean ) ) {
            return;
        }

        // The vendor is picked by the lesson's liveType name; enum values without a case open
        // nothing.
        LiveCompanyTypeEnum liveCompanyTypeEnum = LiveCompanyTypeEnum.getTypeEnumByName( lessonsBean.getLiveType() );
        switch ( liveCompanyTypeEnum ) {
            case LIVE_COMPANY_TYPE_BJY: {
                // The room number must parse as a long, or parseLong throws NumberFormatException.
                BjyVideoSDKManager.getInstance().bjyToPlay( mView.getActivity(), Long.parseLong( lessonsBean.getLiveRoomNo() ), 0 );
            }
            break;
            case LIVE_COMPANY_TYPE_CC: {
                // CC replays play only from a downloaded file; without a local path the tap does
                // nothing.
                if ( CheckUtil.isNotEmpty( lessonsBean.getLocalUrl() ) ) {
                    Intent intent = new Intent( mView.getActivity(), LocalReplayPlayActivity.class );
                    intent.putExtra( "fileName", lessonsBean.getLocalUrl() );
                    mView.getActivity().startActivity( intent );
                }
            }
            break;
            case LIVE_COMPANY_TYPE_HT: {
                HTLiveSDKManager.getInstance().toPlayBack( baseActivity, lessonsBean.getLiveRoomNo(), lessonsBean.getAssessToken(), "0",
                    String.valueOf( lessonsBean.getLessonId() ), true );
            }
            break;

        }

    }


    public void starAll( Activity mActivity ) {
        downLoadPermissions( null, 1 );
    }


    private void downLoadPermissions( List<DownLoadVideo> downloads, int from ) {
        // Reads cached lessons for the view's course id and the current user and company; with
        // none found nothing starts, otherwise all are converted and queued at once.
        List<LessonsBean> list = SqlUtil.getReVideoListData( mDaoSession, mView.getCourseID(), Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId() );
        if ( CheckUtil.isEmpty( list ) ) {
            return;
        }
        //全部开始下载
        GartaroReplayDownloadService.getInstance().startAllDownLoadVideo( DataConversion.List2Bean2( list ) );


    }


    /**
     * Must be called before any request so callbacks can reach the view; dropView sets it back to
     * null.
     */
    @Override public void takeView( RepalyCacheManageContract.View view ) {
        this.mView = view;
    }

    @Override public void dropView() {
        this.mView = null;
    }


    public void checkAgreementSign( LessonsBean live, final BaseActivity activity ) {
        live.getLessonId().longValue();
        liveCanPlay( activity, live );
    }
    public void liveCanPlay( final BaseActivity activity, final LessonsBean live ) {
        JsonObject mJsonObject = BasicBean.newInstance( YunApplation.context );

        mJsonObject.addProperty( "token", Setting.getInstance().getToken() );
        mJsonObject.addProperty( "classTypeId", classTypeId );

//        按直播类型传入直播间号
        if ( live.getLiveType().equals( "zs" ) ) {
            // For the four known live types the room number is sent as url; any other type sends
            // no url.
            mJsonObject.addProperty( "url", live.getLiveRoomNo() );
        } else if ( live.getLiveType().equals( "gh" ) ) {
            mJsonObject.addProperty( "url", live.getLiveRoomNo() );
        } else if ( live.getLiveType().equals( "ht" ) ) {
            mJsonObject.addProperty( "url", live.getLiveRoomNo() );
        } else if ( live.getLiveType().equals( "bjy" ) ) {
            mJsonObject.addProperty( "url", live.getLiveRoomNo() );
        }

        mJsonObject.addProperty( "lessonId", live.getLessonId() );
        mJsonObject.addProperty( "status", 2 );
        mJsonObject.addProperty( "userId", Setting.getInstance().getUserId() );

        NetManager.getApiData( "course/checkLivePermission", mJsonObject, CacheMode.NO_CACHE ).subscribe( new GartaroProgressSubscriber<Response<String>>( mView ) {
            @Override protected void onHandleSuccess( Response<String> t ) {
                GartaroApiResult<CheckLivePermissionBean> dravadexApiResult = JsonUtil.json2Bean( t.body(), new TypeToken<GartaroApiResult<CheckLivePermissionBean>>() {
                } );
                // Playback starts only when both the response flag and the permission flag are 0;
                // otherwise the permission reason or the response message is shown.
                if ( dravadexApiResult.getFlag() == 0 ) {
                    CheckLivePermissionBean data = dravadexApiResult.getData();
                    if ( data.getFlag() == 0 ) {
                        toPlayPage( activity, live );
                    } else {
                        mView.noticeError( data.getReason() );
                    }
                } else {
                    mView.noticeError( dravadexApiResult.getMsg() );
                }
            }

            // A failed request does not block playback: after the base error handling the player
            // opens as if permitted.
            @Override public void onError( Throwable e ) {
                super.onError( e );
                toPlayPage( activity, live );
            }
        } );
    }
}
