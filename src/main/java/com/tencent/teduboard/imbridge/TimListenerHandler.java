/*
 * Bridges calls on a dynamic proxy to plain Java callbacks. invoke matches the called method by
 * name and forwards onNewMessages, onSuccess and onError to the same-named methods here, which do
 * nothing unless a subclass overrides them. Any other method gets a default value chosen from its
 * return type.
 */
package com.tencent.teduboard.imbridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings("unused")
public class TimListenerHandler implements InvocationHandler {

    public void onSuccess() {
    }

    public void onError(int code, String desc) {

    }

    public void onNewMessages(List<Object> msgs) {
    }


    public String tag = null;

    public TimListenerHandler() {
        this.tag = null;
    }

    public TimListenerHandler(String tag) {
        this.tag = tag;
    }

    /**
     * invoke 统一处理监听
     *
     * @param obj    代理的监听器
     * @param method 调用方法句柄
     * @param args   参数
     */
    @Override
    public Object invoke(Object obj, Method method, Object[] args) throws Throwable {

        // The boxed false is returned for onNewMessages and for any other method whose return type
        // is boolean.
        Boolean isJudged = false;
        if (method.getName().equals("onNewMessages")) {
            if (args.length > 0) {
                if (args[0] instanceof List) {
                    onNewMessages((List<Object>) args[0]);
                }
            }
            return isJudged;
        }

        if (method.getName().equals("onSuccess")) {
            onSuccess();
            return null;
        }

        if (method.getName().equals("onError")) {
            // The call is forwarded only when there are at least two arguments and they are an
            // Integer and a String. Otherwise it is dropped without notice.
            if (args.length >= 2) {
                if (args[0] instanceof Integer && args[1] instanceof String) {
                    onError(((Integer) args[0]).intValue(), (String) args[1]);
                }
            }
            return null;
        }

        // These are the fallbacks, so a proxied toString gives "" and hashCode gives 0. The int
        // and boolean results must not be null, because the proxy would throw when unboxing them.
        Class returnType = method.getReturnType();
        if (String.class == returnType) {
            return "";
        }

        returnType = method.getReturnType();
        if (Integer.class == returnType) {
            return new Integer(0);
        }

        returnType = method.getReturnType();
        if (int.class == returnType) {
            return 0;
        }

        returnType = method.getReturnType();
        if (boolean.class == returnType) {
            return isJudged;
        }

        return null;
    }
}
