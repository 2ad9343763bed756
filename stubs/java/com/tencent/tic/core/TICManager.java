/*
 * Stand-in for Tencent's TIC classroom layer (com.tencent.tic.core, a source module that no registry serves): the
 * app-side classroom layer written from the app's calls. It signs in on the IM stand-in, joins a classroom (the IM
 * group named by the class id, the TRTC room of that id, a whiteboard), hands the classroom group's messages to its
 * message listeners and the room's media changes to its event listeners.
 */
package com.tencent.tic.core;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.tic.core.impl.UserInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TICManager {
    public static final String MODULE_IMSDK = "IM";
    public static final String MODULE_TIC_SDK = "TIC";
    /** The classroom's group does not exist. */
    public static final int ERR_CLASS_NOT_EXIST = 10015;

    public interface TICCallback<T> {
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    public interface TICEventListener {
        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICVideoDisconnect(int errCode, String errMsg);

        void onTICMemberJoin(List<String> userList);

        void onTICMemberQuit(List<String> userList);

        void onTICClassroomDestroy();

        void onTICSendOfflineRecordInfo(int code, String desc);
    }

    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String text);

        void onTICRecvCustomMessage(String fromUserId, byte[] data);

        void onTICRecvGroupTextMessage(String fromUserId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }

    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    private static final TICManager INSTANCE = new TICManager();
    private final List<TICEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<TICMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TICIMStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private int sdkAppId;
    private final UserInfo user = new UserInfo();
    private String classGroup;
    private TRTCCloud trtc;
    private TEduBoardController board;

    public static TICManager getInstance() {
        return INSTANCE;
    }

    private final TIMMessageListener imListener = msgs -> {
        for (TIMMessage m : msgs) {
            // Only messages whose conversation peer is the classroom group get past this check. So
            // onTICRecvTextMessage and onTICRecvCustomMessage are never called here, while the TIC
            // layer also hands one-to-one messages to them.
            if (m.getConversation() == null || !m.getConversation().getPeer().equals(classGroup)) continue;
            for (TICMessageListener l : messageListeners) l.onTICRecvMessage(m);
            for (int i = 0; i < m.getElementCount(); i++) {
                TIMElem e = m.getElement(i);
                for (TICMessageListener l : messageListeners) {
                    if (e instanceof TIMCustomElem) l.onTICRecvGroupCustomMessage(m.getSender(), ((TIMCustomElem) e).getData());
                    if (e instanceof TIMTextElem) l.onTICRecvGroupTextMessage(m.getSender(), ((TIMTextElem) e).getText());
                }
            }
        }
        return false;
    };

    private final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            for (TICEventListener l : eventListeners) l.onTICUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            for (TICEventListener l : eventListeners) l.onTICUserAudioAvailable(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            for (TICEventListener l : eventListeners) l.onTICUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            for (TICEventListener l : eventListeners) l.onTICMemberJoin(Collections.singletonList(userId));
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            for (TICEventListener l : eventListeners) l.onTICMemberQuit(Collections.singletonList(userId));
        }
    };

    public int init(Context context, int sdkAppId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.sdkAppId = sdkAppId;
        trtc = TRTCCloud.sharedInstance(this.context);
        trtc.setListener(trtcListener);
        TIMManager.getInstance().removeMessageListener(imListener);
        TIMManager.getInstance().addMessageListener(imListener);
        return 0;
    }

    public void unInit() {
        TIMManager.getInstance().removeMessageListener(imListener);
        if (trtc != null) trtc.setListener(null);
    }

    public void login(String userId, String userSig, TICCallback callback) {
        user.setUserInfo(userId, userSig);
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE_IMSDK, code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                callback.onSuccess(0);
            }
        });
    }

    public void logout(TICCallback callback) {
        // The IM logout gets no callback, and success is reported straight away. The TIC layer
        // reports success only after the IM logout has finished.
        TIMManager.getInstance().logout(null);
        user.setUserInfo("", "");
        if (callback != null) callback.onSuccess(0);
    }

    /** Joins the classroom's IM group, enters its TRTC room, then starts the whiteboard. */
    public void joinClassroom(TICClassroomOption option, TICCallback callback) {
        String group = String.valueOf(option.classId);
        TIMGroupManager.getInstance().applyJoinGroup(group, "join classroom", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    onSuccess();
                    return;
                }
                callback.onError(code == 10010 ? MODULE_TIC_SDK : MODULE_IMSDK, code == 10010 ? ERR_CLASS_NOT_EXIST : code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                classGroup = group;
                TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(sdkAppId, user.getUserId(), user.getUserSig(), option.classId, "", "");
                trtc.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
                board = new TEduBoardController(context);
                board.init(option.boardInitPara, option.boardCallback);
                callback.onSuccess(0);
                board.ready();
            }
        });
    }

    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        // clearBoard is ignored, and the IM group joined in joinClassroom is never left. The TIC
        // layer clears the board when asked and quits the group.
        if (trtc != null) trtc.exitRoom();
        classGroup = null;
        board = null;
        if (callback != null) callback.onSuccess(0);
    }

    public TRTCCloud getTRTCClound() {
        return trtc;
    }

    public TEduBoardController getBoardController() {
        return board;
    }

    public void addEventListener(TICEventListener l) {
        eventListeners.add(l);
    }

    public void removeEventListener(TICEventListener l) {
        eventListeners.remove(l);
    }

    public void addIMMessageListener(TICMessageListener l) {
        messageListeners.add(l);
    }

    public void removeIMMessageListener(TICMessageListener l) {
        messageListeners.remove(l);
    }

    /**
     * Status listeners are stored but never called here, so onTICForceOffline and
     * onTICUserSigExpired never arrive. The TIC layer forwards the IM's user-status events to
     * them.
     */
    public void addIMStatusListener(TICIMStatusListener l) {
        statusListeners.add(l);
    }

    public void removeIMStatusListener(TICIMStatusListener l) {
        statusListeners.remove(l);
    }
}
