/*
 * Stand-in for Tencent's TIC classroom layer (com.tencent.tic.core, a source module that no registry serves): the
 * app-side classroom layer written from the app's calls. It joins a classroom over the IM, TRTC and whiteboard
 * stand-ins.
 */
package com.tencent.tic.core;

import com.tencent.teduboard.TEduBoardController;

/** What to join: the classroom id (also its IM group id) and the whiteboard's settings and callback. */
public class TICClassroomOption {
    public int classId;
    public TEduBoardController.TEduBoardCallback boardCallback;
    public TEduBoardController.TEduBoardInitParam boardInitPara;
    public boolean compatSaas;
}
