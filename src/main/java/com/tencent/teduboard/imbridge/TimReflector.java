/*
 * Reaches the IM SDK's TIMManager only through reflection, so this code compiles without the SDK
 * classes present. getManager calls the static getInstance, and each other method starts from that
 * manager and invokes a looked-up TIMManager method on it. addMessageListener wraps a
 * TimListenerHandler in a proxy that implements TIMMessageListener and returns that proxy, which
 * is the object removeMessageListener later needs. Failures are printed and turned into a null
 * result or no action.
 */
package com.tencent.teduboard.imbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TimReflector {

    public static Object getConversation(Object manager, String groupType, String groupId) {

        try {
            Object conversation = null;
            Method getConversation = MethodLookup.findMethod("com.tencent.imsdk.TIMManager", "getConversation", Class.forName("com.tencent.imsdk.TIMConversationType"), String.class);
            if (manager != null && getConversation != null) {
                // groupType must exactly match a TIMConversationType constant name. Otherwise
                // Enum.valueOf throws IllegalArgumentException, which is caught here and yields
                // null.
                Object conversationType = Enum.valueOf((Class<Enum>) Class.forName("com.tencent.imsdk.TIMConversationType"), groupType);
                conversation =
                        getConversation.invoke(manager, conversationType, groupId);
            }
            return conversation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getManager() {
        Object manager = null;
        try {
            Method getInstance = MethodLookup.findMethod("com.tencent.imsdk.TIMManager", "getInstance", (Class[]) null);
            // getInstance is static, so it is invoked with a null target and no arguments.
            return getInstance.invoke((Object) null, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
            return manager;
        }
    }


    public static Object addMessageListener(TimListenerHandler handler) {
        try {
            Object manager = getManager();
            Class msgClazz = Class.forName("com.tencent.imsdk.TIMMessageListener");
            // The proxy routes every listener call to handler.invoke. The proxy, not the handler,
            // is what gets registered.
            Object msgProxy = Proxy
                    .newProxyInstance(TimReflector.class.getClassLoader(), new Class[]{msgClazz}, handler);
            Method addMessageListener = MethodLookup
                    .findMethod("com.tencent.imsdk.TIMManager", "addMessageListener",
                            msgClazz);
            if (manager != null && addMessageListener != null && msgProxy != null) {
                addMessageListener.invoke(manager, msgProxy);
                return msgProxy;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // This line is reached when the manager or the method is missing, or when one of the
        // listed exceptions is caught. Only these types are caught, so other runtime exceptions
        // propagate to the caller.
        return null;
    }

    public static void removeMessageListener(Object listener) {
        try {
            Object manager = getManager();
            Class listenerClass = Class.forName("com.tencent.imsdk.TIMMessageListener");
            Method removeMessageListener = MethodLookup
                    .findMethod("com.tencent.imsdk.TIMManager", "removeMessageListener",
                            listenerClass);
            // listener should be the proxy returned by addMessageListener. A null listener skips
            // the call.
            if (manager != null && removeMessageListener != null && listener != null) {
                removeMessageListener.invoke(manager, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
