/*
 * Callbacks for a key-frame section view: a section clicked, or the view closed.
 */
package com.tencent.liteav.demo.play.view;

import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;

public interface SectionCallback {
    // 点击某个分段
    void onSectionClick(TCPlayKeyFrameDescInfo info);
    // 关闭关键帧view
    void onSectionViewCloseClick();
}
