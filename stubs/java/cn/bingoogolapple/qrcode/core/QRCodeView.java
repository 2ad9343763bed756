/*
 * Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (bga-qrcode-core 1.3.x is not served by the
 * registry): a view that opens the camera and, while it spots, reads the code in each preview frame and hands the text
 * to its delegate. Reading a frame is left to the subclass (ZXingView, through the served zxing core). Only the
 * members the app calls are here.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public Delegate mDelegate;
    /** Whether preview frames are read. */
    public boolean mSpotAble;
    /** The facing of the camera to open (Camera.CameraInfo.CAMERA_FACING_BACK or _FRONT). */
    public int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera mCamera;
    private final View mScanBox;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed 240dp green square stands for the scan box; attrs reach only FrameLayout, so
        // BGAQRCode's scan-box attributes do nothing here.
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(4, Color.GREEN);
        mScanBox = new View(context);
        mScanBox.setBackground(frame);
        mScanBox.setVisibility(GONE);
        int side = (int) (240 * context.getResources().getDisplayMetrics().density);
        addView(mScanBox, new LayoutParams(side, side, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the first camera of that facing and starts its preview; the delegate is told when there is none. */
    public void startCamera(int cameraFacing) {
        if (mCamera != null) return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != cameraFacing) continue;
            try {
                mCamera = Camera.open(id);
                mCamera.setPreviewCallback(this);
                mCamera.startPreview();
                return;
            } catch (RuntimeException e) {
                mCamera = null;
                break;
            }
        }
        if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera == null) return;
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public void stopSpot() {
        mSpotAble = false;
        mScanBox.setVisibility(GONE);
    }

    public void showScanRect() {
        mScanBox.setVisibility(VISIBLE);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble || data == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Each frame is decoded synchronously in the preview callback, and
        // onCameraAmbientBrightnessChanged is never called; BGAQRCode decodes in a background task
        // and reports brightness from the frames.
        String result = processData(data, size.width, size.height);
        if (result != null && mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }

    /** The text of the code in an NV21 preview frame, or null when it holds none. */
    protected abstract String processData(byte[] data, int width, int height);
}
