/*
 * Turns messages posted by page script in an H5Activity web view into native actions, with one
 * action per kind value fixed at construction. Each invoke casts the stored activity to H5Activity
 * and reads the message's JSON params, and a null message throws in every kind. The actions open
 * live, video, homework, learning and main screens; share content; save images or download files
 * after a permission check; launch WeChat login or a mini program; show dialogs; update the title
 * bar; answer script callbacks; and return a result. When the user is logged out, the live and
 * video kinds open the account screen and add a PendingNodeQueue node that carries the parsed DTO.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterio.study.R;
import com.renterio.study.app.K12Application;
import com.renterio.study.data.dto.LiveInfoDTO;
import com.renterio.study.data.dto.LiveStatus;
import com.renterio.study.data.dto.PaperInfoDTO;
import com.renterio.study.data.dto.VideoDTO;
import com.renterio.study.module.account.AccountActivity;
import com.renterio.study.module.learning.ui.HandHomeWorkActivity;
import com.renterio.study.module.learning.ui.LearningDetailActivity;
import com.renterio.study.module.live.ui.LiveActivity;
import com.renterio.study.module.main.MainActivity;
import com.renterio.study.webview.BaseWebView;
import com.renterio.study.webview.H5Activity;
import com.renterio.study.webview.ToJSMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;
import wechat.api.WeChatLogin;

import app.res.AppUtils;
import app.dialog.InformDialog;
import app.util2.JsonUtils;
import app.bootstrap.AppStore;
import app.webview.share.JsMessage;
import app.webview.share.ShareDataHandler;
import app.base.PendingNodeQueue;

public final class JsMessageHandler extends Lambda<Unit> implements Function1<JsMessage, Unit> {
    public final int kind;
    public final Object activity;

    @Override
    public final Unit invoke(JsMessage obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                JsMessage message = (JsMessage) obj;
                // When the message is null, checkNotNullParameter throws; the same guard opens
                // every kind below.
                if (message != null) {
                    JSONObject params = message.params;
                    if (params != null) {
                        Log.d("page:", params.toString());
                        JSONObject videoInfo;
                        try {
                            // getJSONObject throws when videoInfo is missing or is not an object,
                            // and the checked exception is rethrown unchecked, so a malformed
                            // message fails instead of being skipped.
                            videoInfo = params.getJSONObject("videoInfo");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        LiveInfoDTO liveDto = JsonUtils.fromJson(videoInfo.toString(), LiveInfoDTO.class);
                        // A logged-out user is sent to the account screen, and the request is kept
                        // as a PendingNodeQueue node instead of opening the live screen.
                        if (!AppStore.INSTANCE.isLoggedIn()) {
                            AccountActivity.Launcher.start((H5Activity) activity, 0, 1);
                            Integer liveStatus = liveDto != null ? liveDto.getLiveStatus() : null;
                            int endCode = LiveStatus.LIVE_STATUS_END.getCode();
                            // A live counts as ended only when its status equals LIVE_STATUS_END's
                            // code. A null DTO or null status counts as not ended, giving node
                            // code 101 here or mode 1 below; an ended live gives code 102 or mode
                            // 2.
                            if (liveStatus == null || liveStatus.intValue() != endCode) {
                                String name = AccountActivity.class.getName();
                                Intrinsics.checkNotNullExpressionValue(liveDto, "liveDto");
                                PendingNodeQueue.nodes.add(new PendingNodeQueue.Node(1, 101, name, liveDto));
                            } else {
                                String name = AccountActivity.class.getName();
                                PendingNodeQueue.nodes.add(new PendingNodeQueue.Node(1, 102, name, liveDto));
                            }
                        } else {
                            Integer liveStatus = liveDto != null ? liveDto.getLiveStatus() : null;
                            int endCode = LiveStatus.LIVE_STATUS_END.getCode();
                            if (liveStatus == null || liveStatus.intValue() != endCode) {
                                LiveActivity.Companion.start((H5Activity) activity, 0L, liveDto, 1, null, false);
                            } else {
                                LiveActivity.Companion.start((H5Activity) activity, 0L, liveDto, 2, null, false);
                            }
                        }
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 1: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    if (params != null) {
                        H5Activity h5Activity = (H5Activity) activity;
                        // The loading indicator is shown before shareWithData starts, and
                        // ShareDataHandler receives the same activity.
                        h5Activity.showLoading("", true);
                        h5Activity.shareWithData(params, new ShareDataHandler(h5Activity));
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 2: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    if (message.params != null) {
                        H5Activity h5Activity = (H5Activity) activity;
                        // The message is stored on the activity before handlePermissionCheck runs
                        // with code 100, so the save depends on that stored field rather than on
                        // this call's arguments.
                        h5Activity.pendingSaveImage = message;
                        H5Activity.handlePermissionCheck(h5Activity, 100);
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 3: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    if (params != null) {
                        H5Activity h5Activity = (H5Activity) activity;
                        // The WeChat API object is created lazily and cached in wxApi on the
                        // activity, and kind 12 reuses the same field.
                        if (h5Activity.wxApi == null) {
                            h5Activity.wxApi = WXAPIFactory.createWXAPI(K12Application.getInstance(), "YOUR_WECHAT_APP_ID", true);
                        }
                        IWXAPI wxApi = h5Activity.wxApi;
                        // The launch path also runs when wxApi is null, but the later null check
                        // then sends nothing. The toast appears only when a non-null API reports
                        // that WeChat is not installed.
                        if (wxApi == null || wxApi.isWXAppInstalled()) {
                            // optString returns an empty string for a missing key, so an absent
                            // userName or path is sent as empty text.
                            String userName = params.optString("userName");
                            String path = params.optString("path");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = userName;
                            req.path = path;
                            req.miniprogramType = 0;
                            IWXAPI currentWxApi = h5Activity.wxApi;
                            if (currentWxApi != null) {
                                currentWxApi.sendReq(req);
                            }
                        } else {
                            AppUtils.showToast(-1, "微信未安装!");
                        }
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 4: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    if (params != null) {
                        H5Activity h5Activity = (H5Activity) activity;
                        if (h5Activity == null) {
                            throw null;
                        }
                        // Missing fields fall back to defaults: 0 for paperType, 5 for
                        // paperStatus, and 0 for termId, paperId and answerformId.
                        int paperType = params.optInt("paperType", 0);
                        int paperStatus = params.optInt("paperStatus", 5);
                        long termId = params.optLong("termId", 0);
                        long paperId = params.optLong("paperId", 0);
                        long answerformId = params.optLong("answerformId", 0);
                        List<Integer> ignoredErrorList = CollectionsKt.listOf(new Integer[]{1, 2});
                        PaperInfoDTO paperInfoDTO = new PaperInfoDTO("", 0, 0, 0, paperId, 0, 0, 0, answerformId, paperStatus, 0, paperType, ignoredErrorList, 2, 0);
                        // termId is not a constructor argument here, so it is set on the DTO after
                        // construction.
                        paperInfoDTO.setTermId(termId);
                        HandHomeWorkActivity.launchOrConfirmRedo(h5Activity, h5Activity.getSupportFragmentManager(), null, paperInfoDTO);
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 5: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    if (message.params != null) {
                        H5Activity h5Activity = (H5Activity) activity;
                        // This follows the same pattern as kind 2, but uses the pendingDownload
                        // field and request code 101.
                        h5Activity.pendingDownload = message;
                        H5Activity.handlePermissionCheck(h5Activity, 101);
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 6: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    H5Activity h5Activity = (H5Activity) activity;
                    BaseWebView webView = (BaseWebView) h5Activity.findViewCached(R.id.webview);
                    Intrinsics.checkNotNullExpressionValue(webView, "webview");
                    // getUrl can be null before any page has loaded; a null URL is treated as a
                    // non-course page.
                    String url = webView.getUrl();
                    // The URL counts as a course page when it contains /course/detail or, failing
                    // that, /course/learn. For example, a URL ending in /course/learn?id=3 fails
                    // the first test and passes the second.
                    boolean isCoursePage = url != null && StringsKt.contains(url, "/course/detail", false);
                    if (!isCoursePage) {
                        BaseWebView webView2 = (BaseWebView) h5Activity.findViewCached(R.id.webview);
                        Intrinsics.checkNotNullExpressionValue(webView2, "webview");
                        String url2 = webView2.getUrl();
                        isCoursePage = url2 != null && StringsKt.contains(url2, "/course/learn", false);
                    }
                    // the collection button is shown only on course pages for logged-in users
                    if (isCoursePage && AppStore.INSTANCE.isLoggedIn()) {
                        ImageView collectionView = (ImageView) h5Activity.findViewCached(R.id.iv_collection);
                        Intrinsics.checkNotNullExpressionValue(collectionView, "iv_collection");
                        collectionView.setVisibility(View.VISIBLE);
                    } else {
                        ImageView collectionView = (ImageView) h5Activity.findViewCached(R.id.iv_collection);
                        Intrinsics.checkNotNullExpressionValue(collectionView, "iv_collection");
                        collectionView.setVisibility(View.GONE);
                    }
                    TextView textView = (TextView) h5Activity.findViewCached(R.id.tv_title);
                    // When params is null the title is set to null; a params object without a
                    // title key gives empty text through optString.
                    if (textView != null) {
                        JSONObject params = message.params;
                        textView.setText(params != null ? params.optString("title") : null);
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 7: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    String title = params != null ? params.optString("title") : null;
                    // An empty or missing title falls back to the default prompt heading. The body
                    // falls back to an empty string only when params itself is null.
                    if (title == null || title.length() == 0) {
                        title = "提示";
                    }
                    JSONObject params2 = message.params;
                    String text;
                    if (params2 == null || (text = params2.optString("message")) == null) {
                        text = "";
                    }
                    new InformDialog((H5Activity) activity, title, text, true, null).show();
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 8: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    String previousParam = "";
                    JSONObject params = message.params;
                    if (params != null) {
                        // previousParam stays empty unless params has key1; a missing key1 also
                        // gives empty text, because optString returns an empty string.
                        String key1 = params.optString("key1");
                        if (key1 != null) {
                            previousParam = key1;
                        }
                    }
                    // Without a callback id nothing is sent back to the page. With one, a callback
                    // message whose fourth argument holds the fixed text plus key1 is dispatched
                    // to the web view.
                    String callback = message.callback;
                    if (callback != null) {
                        BaseWebView webView = (BaseWebView) ((H5Activity) activity).findViewCached(R.id.webview);
                        if (webView != null) {
                            webView.dispatchCallback(ToJSMessage.Companion.newCallbackMessage(callback, null, null, "native返回的错误消息:哈哈,之前的参数:" + previousParam));
                        }
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 9: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    // id is -1 when params is null, but 0 when params exists without an id,
                    // because optLong defaults to 0. closePage is true in both cases unless it is
                    // given.
                    long id = params != null ? params.optLong("id") : -1L;
                    JSONObject params2 = message.params;
                    boolean closePage = params2 != null ? params2.optBoolean("closePage", true) : true;
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    ((H5Activity) activity).setResult(-1, intent);
                    // With closePage false the result is recorded but the page stays open; Android
                    // delivers the result only when the activity later finishes.
                    if (closePage) {
                        ((H5Activity) activity).finish();
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 10: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    if (params != null) {
                        // optLong gives 0 when termId is absent.
                        LearningDetailActivity.start((H5Activity) activity, params.optLong("termId"));
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            case 11:
                if (obj == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                // The message is used only for the null check; the main screen opens at page index
                // 0.
                MainActivity.Companion.startWithPage((H5Activity) activity, 0);
                return unit;
            case 12: {
                if (obj == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                H5Activity h5Activity = (H5Activity) activity;
                if (h5Activity.wxApi == null) {
                    h5Activity.wxApi = WXAPIFactory.createWXAPI(K12Application.getInstance(), "YOUR_WECHAT_APP_ID", true);
                }
                IWXAPI wxApi = h5Activity.wxApi;
                // The null and installed checks work as in kind 3: a null wxApi skips both the
                // toast and the request.
                if (wxApi == null || wxApi.isWXAppInstalled()) {
                    IWXAPI registerApi = h5Activity.wxApi;
                    if (registerApi != null) {
                        // The app id is registered with the WeChat API before the auth request is
                        // sent.
                        registerApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // scope snsapi_userinfo asks WeChat for user-info authorisation, and each
                    // request carries a fresh state value from WeChatLogin.newState.
                    req.state = WeChatLogin.newState();
                    IWXAPI sendApi = h5Activity.wxApi;
                    if (sendApi != null) {
                        sendApi.sendReq(req);
                    }
                } else {
                    AppUtils.showToast(-1, "未安装微信客户端");
                }
                return unit;
            }
            case 13: {
                JsMessage message = (JsMessage) obj;
                if (message != null) {
                    JSONObject params = message.params;
                    if (params != null) {
                        Log.d("page:", params.toString());
                        JSONObject videoInfo;
                        try {
                            videoInfo = params.getJSONObject("videoInfo");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        VideoDTO videoDTO = JsonUtils.fromJson(videoInfo.toString(), VideoDTO.class);
                        // Unlike kind 0, the node with code 100 is queued before the account
                        // screen is started, and it does not depend on any live status.
                        if (!AppStore.INSTANCE.isLoggedIn()) {
                            String name = AccountActivity.class.getName();
                            Intrinsics.checkNotNullExpressionValue(videoDTO, "videoDto");
                            PendingNodeQueue.nodes.add(new PendingNodeQueue.Node(1, 100, name, videoDTO));
                            AccountActivity.Launcher.start((H5Activity) activity, 0, 1);
                        } else {
                            long termId;
                            // termId arrives as text. Empty or missing text gives 0, "42" gives
                            // 42, and non-numeric text makes Long.parseLong throw
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(params.optString("termId"))) {
                                String termIdText = params.optString("termId");
                                Intrinsics.checkNotNullExpressionValue(termIdText, "it.optString(\"termId\")");
                                termId = Long.parseLong(termIdText);
                            } else {
                                termId = 0L;
                            }
                            // unitId is read from the DTO and passed to LiveActivity separately,
                            // alongside the DTO itself and termId.
                            long unitId = videoDTO.getUnitId();
                            Intrinsics.checkNotNullExpressionValue(videoDTO, "videoDto");
                            LiveActivity.Companion.start((H5Activity) activity, unitId, videoDTO, termId, null);
                        }
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                return unit;
            }
            default:
                // Kinds outside 0 to 13 throw a NullPointerException.
                throw null;
        }
    }

    public JsMessageHandler(int kind, Object activity) {
        // super(1) gives the Kotlin Lambda base an arity of one, matching Function1.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }
}
