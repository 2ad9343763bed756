/*
 * Fetches the SDK's remote configuration from a server host that ServerManager picks under the key
 * "gy.cs", and feeds the outcome back into that host choice. fetchSdkConfigSync builds a tagged
 * request and attaches a callback. On success the config is stored in AppConfig and the host is
 * confirmed. On a network or HTTP status failure the host is reported for switching, and if
 * ServerManager allows the switch, fetchSdkConfigAsync sends the same request again against the
 * new host. Both methods stop early when the device reports no network.
 */
package com.g.gysdk.config;

import android.text.TextUtils;

import com.g.gysdk.core.AppConfig;
import com.g.gysdk.common.util.DeviceUtils;
import com.g.gysdk.net.HttpCallback;
import com.g.gysdk.net.HttpClient;
import com.g.gysdk.net.HttpRequest;
import com.g.gysdk.util.Logger;
import com.getui.gtc.server.ServerManager;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class SdkConfigFetcher {

    /**
     * 同步获取SDK配置，并在请求结果回调中切换或确认服务端地址
     *
     * @return 配置内容，无网络时返回null
     */
    public static Map<String, String> fetchSdkConfigSync() {
        if (!DeviceUtils.isNetAvailable(AppConfig.getContext())) {
            Logger.debug("isNetAvailable: false, request interrupt and return null");
            return null;
        }

        // The host is read fresh on every call, so a switch recorded by an earlier failure is
        // picked up here.
        String host = ServerManager.getServer("gy.cs");


        String url = host + "/api.php?format=json&t=1";
        Logger.debug("== getSdkConfigSync by gtc cache; set host:::::" + host);

        final HttpRequest request = new HttpRequest.Builder()
                .setTag("gysdk")
                .setUrl(url)
                .setVersion("GY-2.2.0.0")
                .setAppKey(AppConfig.getAppKey())
                .setGyuid(AppConfig.getGyuid())
                .build();


        request.send(new HttpCallback() {


            private String extractRequestHost() {
                try {
                    URL requestUrl = new URL(request.getUrl());
                    String host = String.format("%s://%s", requestUrl.getProtocol(), requestUrl.getHost());
                    int port = requestUrl.getPort();
                    if (port > 0) {
                        host = String.format("%s:%s", host, requestUrl.getPort());
                    }
                    return host;
                } catch (Throwable e) {
                    Logger.debug("==：" + e.getMessage());
                }
                return request.getUrl();
            }

            /**
             * 网络请求出现网络异常或错误响应码时切换服务端地址，切换成功后再次发起请求
             */
            @Override
            public void onFailure(Exception paramException) {
                Logger.debug("== onNetFailed, Exception type is " + paramException.getClass().getSimpleName());

                // Only transport errors (IOException) and failures whose message carries an HTTP
                // response code count as host problems; any other exception is logged and dropped
                // without switching.
                if (paramException instanceof IOException
                        || (!TextUtils.isEmpty(paramException.getMessage()) && paramException.getMessage().startsWith("http response code = "))
                ) {

                    String host = extractRequestHost();
                    Logger.debug("== onNetFailed, switchServer : " + host);
                    boolean canSwitch = ServerManager.switchServer("gy.cs", host);

                    Logger.debug("== onNetFailed, can switch server----" + canSwitch);

                    if (canSwitch) {
                        // The same request object is reused; fetchSdkConfigAsync only rewrites its
                        // URL before executing it.
                        fetchSdkConfigAsync(request);

                    }
                }
            }

            @Override
            public void onError(String msg) {
                Logger.error("== Error:get dynamic configuration:" + msg);
            }

            @Override
            public void onSuccess(Map<String, String> headers, Map<String, String> msg) {
                Logger.error("== fetchSdkConfigASync success: update config ==");

                for (String key : msg.keySet()) {
                    Logger.debug("key = " + key + " value = " + msg.get(key));
                }
                AppConfig.updateConfig(msg);

                // 确认终端地址当前可用
                Logger.debug("== onUpdate, confirmServer : " + extractRequestHost());
                // The host is confirmed only after its response has been stored, so a host is
                // marked usable once it has actually served a config.
                ServerManager.confirmServer("gy.cs", extractRequestHost());


            }
        });
        // The config map returned to the caller comes from this execute call, or is null per the
        // method's contract when there is no network.
        Map<String, String> execute = HttpClient.execute(AppConfig.getContext(), request);
        return execute;
    }

    /**
     * 重新设置请求地址并再次发起配置请求
     */
    public static void fetchSdkConfigAsync(final HttpRequest request) {
        if (!DeviceUtils.isNetAvailable(AppConfig.getContext())) {
            Logger.debug("isNetAvailable: false, request interrupt and return null");
            return;
        }


        // After a successful switchServer this yields the new host, which replaces the URL the
        // request carried before.
        final String host = ServerManager.getServer("gy.cs");
        String url = host + "/api.php?format=json&t=1";
        Logger.debug("== fetchSdkConfigASync if time arrived or pre request error;" + Thread.currentThread().toString() + "; set host::::::" + host);
        request.setUrl(url);

        HttpClient.execute(AppConfig.getContext(), request);
    }
}
