package com.renterio.android_framework.model;

/**
 * DESC:用于混淆直接有引用关系的联系，继承后不被混淆
 */
public interface NoProguard {
}
