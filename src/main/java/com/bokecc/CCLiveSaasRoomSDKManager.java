/*
 * Joins an interactive classroom in three asynchronous steps. gotoRoom checks the login token and
 * key and logs in; a successful login passes its session id to getRoomInfo, and a successful room
 * info call passes the room's layout mode to join. Any failure ends the chain and shows the SDK's
 * message in a toast. join opens the new-template or old-template student room screen according to
 * isNewTemplate.
 */
package com.bokecc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bokecc.room.drag.CCSaasRoomInteractSDK;
import com.bokecc.room.drag.view.activity.SaasStudentRoomActivity;
import com.bokecc.room.ui.view.activity.StudentRoomActivity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

public class CCLiveSaasRoomSDKManager {

    private static CCLiveSaasRoomSDKManager instance;

    private CCLiveSaasRoomSDKManager() {
    }

    public static CCLiveSaasRoomSDKManager getInstance() {
        if (instance == null) {
            synchronized (CCLiveSaasRoomSDKManager.class) {
                if (instance == null) {
                    instance = new CCLiveSaasRoomSDKManager();
                }
            }
        }
        return instance;
    }

    public CCLiveSaasRoomSDKManager init(Application app) {
        // Initializes the room SDK only while it has no context, so init calls after the first
        // leave it as it is.
        if( CCSaasRoomInteractSDK.getInstance().getContext() == null) {
            CCSaasRoomInteractSDK.getInstance().init(app);
        }
        return this;
    }

    public void onTerminate() {
        CCSaasRoomInteractSDK.getInstance().onTerminate();
    }

    public void gotoRoom(final Activity activity,final String accountId, final String mRoomId, final String loginToken,
                         final String loginKey, final boolean isNewTemplate) {
        // Token and key must both be non-empty. A null or "" in either one shows a toast, and no
        // login request is made.
        if (TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(loginKey)) {
            Toast.makeText(activity, "缺少登录信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // accountId goes in as the account, and a fixed 1 is passed as the third argument.
        CCAtlasClient.getInstance().login(mRoomId, accountId, 1, loginToken, loginKey, new CCAtlasCallBack<String>() {
            @Override
            public void onSuccess(String sessionId) {
                getRoomInfo(activity, sessionId, accountId, mRoomId, isNewTemplate);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void getRoomInfo(final Activity activity, final String seesionid, final String mUserAccount, final String mRoomId,
                             final boolean isNewTemplate) {
        CCAtlasClient.getInstance().getRoomInfo(mRoomId, new CCAtlasCallBack<CCRoomInfo>() {
            @Override
            public void onSuccess(CCRoomInfo ccRoomInfo) {
                // Only the layout mode is taken from the room info, and join uses it only for the
                // new template.
                join(activity,  seesionid, mUserAccount, mRoomId, ccRoomInfo.getLayoutMode(),isNewTemplate);
            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void join(Activity activity,String sessionId,
                             String userAccount,String roomId,
                             int layoutMode,boolean isNewTemplate) {

        if (isNewTemplate) {
            Intent intent = new Intent(activity, SaasStudentRoomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SeesionidKey", sessionId);
            intent.putExtra("RoomIdKey", roomId);
            intent.putExtra("UserAccountKey", userAccount);
            intent.putExtra("KeyLayoutMode", layoutMode);
            activity.startActivity(intent);
        } else {
            // Both paths add FLAG_ACTIVITY_NEW_TASK and send the session id, room id and account
            // under the same keys. The old template also sends a fixed ScreenDirectionKey of 0 and
            // no layout mode.
            Intent intent = new Intent(activity, StudentRoomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ScreenDirectionKey", 0);
            intent.putExtra("SeesionidKey", sessionId);
            intent.putExtra("RoomIdKey",roomId);
            intent.putExtra("UserAccountKey", userAccount);
            activity.startActivity(intent);
        }
    }

}
