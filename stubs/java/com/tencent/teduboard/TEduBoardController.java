/*
 * Stand-in for Tencent's interactive whiteboard SDK (com.tencent.teduboard:TEduBoardSdk, not served by any
 * registry; the real board is a web renderer synced over IM). This plain one gives a blank board view and reports
 * that the board is ready; drawing and sync settings are kept but do nothing.
 */
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.standin.Loopback;

import java.util.List;

public class TEduBoardController {
    public interface TEduBoardCallback {
        void onTEBInit();

        void onTEBDeleteFile(String fileId);

        void onTEBRectSelected();

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddBoard(List<String> boardList, String fileId);

        void onTEBDeleteBoard(List<String> boardList, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBSyncData(String data);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBHistroyDataSyncCompleted();

        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBAddImageElement(String url);

        void onTEBAddImagesFile(String fileId);

        void onTEBFileUploadStatus(String fileId, int status, int code, String msg);

        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBFileUploadProgress(String fileId, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBSwitchFile(String fileId);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBSetBackgroundImage(String url);

        void onTEBH5FileStatusChanged(String fileId, int status);
    }

    public static class TEduBoardColor {
        public int red, green, blue, alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
        public float smoothLevel;
    }

    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String resolution;
        public String url;
        public int pages;
    }

    private final View renderView;
    private TEduBoardCallback callback;
    private boolean dataSync, drawEnable = true, videoControl = true;

    public TEduBoardController(Context context) {
        TextView board = new TextView(context);
        board.setBackgroundColor(Color.WHITE);
        board.setTextColor(Color.GRAY);
        board.setGravity(Gravity.CENTER);
        board.setText("白板");
        // The board view is only a white TextView with a centred label. The SDK's render view
        // draws the shared board and its strokes, but this one never shows any drawing.
        renderView = board;
    }

    /** Keeps the settings and the callback (called by the classroom layer on join). */
    public void init(TEduBoardInitParam param, TEduBoardCallback callback) {
        // Only the callback is kept here: param is ignored, although the comment above says the
        // settings are kept. onTEBInit comes only when ready() is called, whereas the SDK calls it
        // itself once its board has loaded.
        this.callback = callback;
    }

    /** Reports the board ready and its (empty) history synced, on the main thread. */
    public void ready() {
        TEduBoardCallback cb = callback;
        if (cb == null) return;
        Loopback.main(() -> {
            cb.onTEBInit();
            cb.onTEBHistroyDataSyncCompleted();
        });
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public void setDataSyncEnable(boolean enable) {
        dataSync = enable;
    }

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    public void showVideoControl(boolean show) {
        videoControl = show;
    }
}
