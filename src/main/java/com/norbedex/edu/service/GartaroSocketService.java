/*
 * Keeps one socket.io connection to a configurable server and reacts to events the server pushes.
 * Callers set the base URL and call initSocketServiceParamMap before startSocket. startSocket
 * closes any earlier socket, builds the query URL from the parameter map, creates the socket,
 * registers the listeners and then connects. A connect posts OutOnlineEvent(0), a "front_logout"
 * event opens the exit dialog, and an "out_online" event disconnects and then either notifies an
 * open retry screen or routes to it. endSocket clears the socket and URL, so the next start builds
 * fresh ones.
 */
package com.norbedex.edu.service;

import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.util.ApplicationUtils;
import com.norbedex.edu.view.event.OutOnlineEvent;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * socket服务
 */
public class GartaroSocketService {

    static String YDHXSTRING = "Example Corp";

    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static GartaroSocketService instance;

    private Socket mSocket;

    //基础的URL
    String socket_server_base_url = "";

    public String getSocket_server_base_url() {
        return socket_server_base_url;
    }

    public void setSocket_server_base_url(String socket_server_base_url) {
        this.socket_server_base_url = socket_server_base_url;
    }

    //完整的URL
    String SOCKET_SERVER_URL = "";

    /**
     * Query parameters for the socket URL. They are rebuilt in full by initSocketServiceParamMap
     * and read only when startSocket builds the URL, so changes made after a start take effect on
     * the next start.
     */
    Map<String, String> paramMap = new HashMap<String, String>();

    /**
     * 往paramMap中初始化参数
     */
    public void initSocketServiceParamMap(){
        // Clearing first keeps no keys from an earlier session when the map is refilled.
        paramMap.clear();
        // The device UUID is sent both as yunId and as sessionid.
        String yunId = DeviceInfoManager.getInstance(YunApplation.context).getUUID();
        String schoolUrl = Setting.getInstance().getSchoolUrl();
        paramMap.put("yunId", yunId);
        paramMap.put("additional", "5");
        paramMap.put("domain", schoolUrl);
        paramMap.put("sessionid", yunId);
        paramMap.put("platform", "app");
        paramMap.put("companyId", Setting.getInstance().getCompanyId()+"");
        paramMap.put("schoolId", Setting.getInstance().getSchoolId()+"");
        long userId = Setting.getInstance().getUserId();
        // Non-positive user ids are sent as 0, e.g. -1 becomes "userId=0".
        if (userId<=0){
            userId = 0;
        }
        paramMap.put("userId",userId+"");
    }

    /**
     * 获取 SOCKET　URL地址
     */
    private String getSocketServerUrl(){
        // Joins the entries as key=value pairs separated by &, e.g. {platform=app, userId=0} gives
        // base + "?platform=app&userId=0". HashMap iteration decides the order, the values are
        // appended as they are, and an empty map leaves the URL ending in "?".
        StringBuffer sb = new StringBuffer(socket_server_base_url+"?");
        int i = 0;
        for(Map.Entry<String, String> entry : paramMap.entrySet()){
            if(i!=0){
                sb.append("&");
            }
            sb.append(entry.getKey()+"="+entry.getValue());
            i++;
        }
        return sb.toString();
    }

    private static final String KEY_OUT_ONLINE = "out_online";
    private static final String KEY_EXIT = "front_logout";


    public static GartaroSocketService getInstance() {

        if (CheckUtil.isEmpty(instance)) {
            instance = new GartaroSocketService();
        }
        return instance;
    }

    private Socket getmSocket() {
        if (CheckUtil.isEmpty(mSocket)) {
            try {
                // If creation fails, mSocket stays null and null is returned; the exception this
                // causes in toOn is swallowed by startSocket's catch.
                mSocket = IO.socket(SOCKET_SERVER_URL);
            } catch (Exception e) {
                Logger.t("SocketClient").e(e, "长链接创建失败");
            }

        }
        return mSocket;
    }


    public void startSocket() {
        try {
            // Tearing down first means no earlier socket stays connected with listeners attached
            // when a new one is created.
            endSocket();
            SOCKET_SERVER_URL = getSocketServerUrl();
            toOn();
        } catch (Exception e) {
        }

    }

    public void endSocket() {
        toOff();
        SOCKET_SERVER_URL = "";
        // Nulling mSocket makes the next getmSocket build a new socket from the new URL.
        mSocket = null;
    }

    private void toOn() {
        // The first getmSocket call creates the socket, and the later calls return that same
        // instance, so all the listeners attach to one socket.
        getmSocket().on(io.socket.client.Socket.EVENT_CONNECT, onConnect);
        getmSocket().on(io.socket.client.Socket.EVENT_DISCONNECT, onDisconnect);
        getmSocket().on(io.socket.client.Socket.EVENT_CONNECT_ERROR, onConnectError);
        // Connect timeouts share the connect-error listener, so both only log.
        getmSocket().on(io.socket.client.Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        getmSocket().on(KEY_EXIT, exitListener);
        getmSocket().on(KEY_OUT_ONLINE, outOnlineListener);
        getmSocket().connect();
    }

    private void toOff() {
        if (CheckUtil.isNotEmpty(mSocket)) {
            // off is given the same listener field instances that toOn registered, which is what
            // lets these calls remove them.
            mSocket.disconnect();
            mSocket.off(io.socket.client.Socket.EVENT_CONNECT, onConnect);
            mSocket.off(io.socket.client.Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(io.socket.client.Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off(io.socket.client.Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            mSocket.off(KEY_EXIT, exitListener);
            mSocket.off(KEY_OUT_ONLINE, outOnlineListener);
        }
    }


    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            EventBus.getDefault().post(new OutOnlineEvent(0));
            Logger.t("SocketClient").d("长链接onConnect");
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.t("SocketClient").d("长链接onDisconnect");
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.t("SocketClient").d("长链接onConnectError");
        }
    };
    private Emitter.Listener exitListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            toLoginAgain();
        }
    };

    private void toLoginAgain() {
        ApplicationUtils.showExitDialog(0);
    }


    private Emitter.Listener outOnlineListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.t("SocketClient").d("长链接outOnlineListener");
            toOutOnlineTryAgain();
        }
    };


    /**
     * 收到下线通知：关闭socket，通知或打开重试界面
     */
    private void toOutOnlineTryAgain() {
        // toOff disconnects but keeps mSocket and the URL; a later startSocket replaces them
        // through endSocket.
        toOff();
        if (CheckUtil.isNotEmpty(ApplicationUtils.getOutOnlineTryAgainActivity())) {
            //重试界面已存在，发送事件通知
            EventBus.getDefault().post(new OutOnlineEvent(1));
        } else {
            //打开重试界面
            openOutOnlineTryAgainPage();
        }
    }

    /**
     * 打开重试界面
     */
    public void openOutOnlineTryAgainPage() {
        ARouterUtils.toNavigationByGreenChannelPath("/yd/OutOnlineTryAgainActivity");
    }
}
