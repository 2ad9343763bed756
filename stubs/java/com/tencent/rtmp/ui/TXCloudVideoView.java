/*
 * Stand-in for the LiteAV video view (com.tencent.rtmp.ui.TXCloudVideoView): the real one renders decoded video
 * with native code. This one is a plain view that shows, as a label, which stream TRTCCloud renders into it.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    private String userId;
    private final TextView label;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.DKGRAY);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** What is rendered here now ("" when nothing). */
    public String getRendering() {
        return label.getText().toString();
    }

    /** Shows a stream (stand-in for drawing its frames): its source and user. */
    public void render(String source) {
        label.setText(source);
        setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x5f));
    }

    public void clear() {
        label.setText("");
        setBackgroundColor(Color.DKGRAY);
    }
}
