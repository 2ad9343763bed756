/*
 * Stand-in for the whiteboard SDK's reflection helper (part of com.tencent.teduboard:TEduBoardSdk, which no registry
 * serves) that the SDK's IM bridge in src/main/java (TimReflector) calls: a public method of a class named by its
 * name, or null when the class or the method is absent.
 */
package com.tencent.teduboard.imbridge;

import java.lang.reflect.Method;

final class MethodLookup {
    private MethodLookup() {}

    static Method findMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            return Class.forName(className).getMethod(name, parameterTypes);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
