/*
 * Binds the course study screen: it maps the inflated layout's views into the fields of
 * ActivityCourseStudyBinding, attaches ten click listeners in one binding pass, and routes every
 * click back into _internalCallbackOnClick. That method acts on the CourseStudyActivity held by
 * the current click handler, reaching its views through bindingOf and its data through
 * viewModelOf. The clicks cover leaving the screen, collecting, sharing, opening the course detail
 * page, showing and hiding the download panel, switching the video definition, queuing or
 * cancelling the download of every lesson, and opening the cache list. The handler is read when a
 * click arrives, so setClick may run before or after the first binding pass.
 */
package com.renterio.study.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.ShareLogin.ShareData;
import com.renterio.study.data.dto.MineTermCardDTO;
import com.renterio.study.webview.H5Activity;
import com.edu.pijiang.MineCacheActivity;
import com.edu.pijiang.dialog.CacheConfirmDialog;
import com.edu.pijiang.dialog.CacheFailDialog;
import com.edu.pijiang.ui.CourseStudyActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.pijiang.edu.R;

import app.res.AppUtils;
import app.study.course.ui.viewmodel.CourseStudyViewModel;
import app.ui.click.ClickListener;
import app.util2.StorageUtils;
import app.webview.share.H5Navigator;
import com.chad.library.adapter.base.entity.node.BaseNode;
import e.i.a.h.DownloadStore;
import e.i.a.h.DownloadTask;
import wechat.api.ShareDialog;
import core.course.app.cache.CourseChapter;
import core.course.app.cache.CourseLesson;
import core.course.app.study.StartCacheListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements ClickCallback so that each ClickListener built in the constructor reports back to
 * this object with its own source id.
 */
public class ActivityCourseStudyBindingImpl extends ActivityCourseStudyBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding tag are found by id and placed in fixed slots 11 to 25 of the
     * array that mapBindings fills. Slots 0 to 10 hold the tagged views that get click listeners,
     * which makes 26 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.playerView, 13);
        sViewsWithIds.put(R.id.liveCover, 14);
        sViewsWithIds.put(R.id.courseName, 15);
        sViewsWithIds.put(R.id.courseIntro, 16);
        sViewsWithIds.put(R.id.courseList, 17);
        sViewsWithIds.put(R.id.downloadWindow, 18);
        sViewsWithIds.put(R.id.triangle, 19);
        sViewsWithIds.put(R.id.definitionOptions, 20);
        sViewsWithIds.put(R.id.p1080, 21);
        sViewsWithIds.put(R.id.p720, 22);
        sViewsWithIds.put(R.id.downloadList, 23);
        sViewsWithIds.put(R.id.cacheCount, 24);
        sViewsWithIds.put(R.id.storageCapacity, 25);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Slot 10 view, which has no id in the layout; its click opens MineCacheActivity.
     */
    private final LinearLayout mboundView10;
    /**
     * Slot 4 view; its click opens the course detail web page.
     */
    private final TextView mboundView4;
    /**
     * Slot 7 view; its click hides the download panel, just as vHideDownload does.
     */
    private final TextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback11;
    /**
     * Each field's number is one more than the source id it passes to ClickListener. For example,
     * mCallback8 carries id 7, which the switch below handles.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated root and collects the 26 views by tag and by id, then hands
     * the array to the private constructor.
     */
    public ActivityCourseStudyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The casts below must match the view types at each slot of the layout, or a
     * ClassCastException is thrown when the binding is created.
     */
    private ActivityCourseStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioGroup) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags that mapBindings matched on the clickable views.
        this.back.setTag(null);
        this.cacheOrCancelAll.setTag(null);
        this.collect.setTag(null);
        this.curDefinition.setTag(null);
        this.downloadView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.share.setTag(null);
        this.vHideDownload.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback11 = new ClickListener(this, 10);
        mCallback8 = new ClickListener(this, 7);
        mCallback6 = new ClickListener(this, 5);
        mCallback4 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 1);
        mCallback10 = new ClickListener(this, 9);
        mCallback9 = new ClickListener(this, 8);
        mCallback7 = new ClickListener(this, 6);
        mCallback5 = new ClickListener(this, 4);
        mCallback3 = new ClickListener(this, 2);
        // Sets the listener flag and schedules the first executeBindings, which attaches all ten
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so a full invalidation re-attaches
                // every listener. The assignment also replaces any pending 0x1 bit.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 left by setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the variable ids for click and viewModel. Any other id leaves nothing
        // set and returns false.
        if (1 == variableId) {
            setClick((CourseStudyActivity.CourseStudyClickHandler) variable);
        }
        else if (2 == variableId) {
            setViewModel((CourseStudyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(CourseStudyActivity.CourseStudyClickHandler Click) {
        // The new handler is read on each click, so it takes effect at once. The 0x1 bit and the
        // rebind request only mark the binding as pending, since executeBindings acts on 0x4
        // alone.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CourseStudyViewModel ViewModel) {
        // Only stores the view model. The click code reaches the view model through
        // CourseStudyActivity.viewModelOf, not through this field.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setClick that runs during the pass sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on an invalidation pass. A pass started by setClick alone
        // (flag 0x1) changes nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback2);
            this.cacheOrCancelAll.setOnClickListener(mCallback10);
            this.collect.setOnClickListener(mCallback3);
            this.curDefinition.setOnClickListener(mCallback9);
            this.downloadView.setOnClickListener(mCallback6);
            this.mboundView10.setOnClickListener(mCallback11);
            this.mboundView4.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback8);
            this.share.setOnClickListener(mCallback4);
            this.vHideDownload.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // Read once so that every branch works on the same handler. A null handler turns every
        // case into a no-op.
        CourseStudyActivity.CourseStudyClickHandler click = mClick;

        switch(sourceId) {
            // Slot 7 view: hides the download panel.
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    CourseStudyActivity.bindingOf(click.this$0).downloadWindow.setVisibility(View.GONE);
                }
                break;
            }
            // Slot 10 view: opens MineCacheActivity from the handler's activity, skipping the call
            // when that activity is null.
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    Context context = click.this$0;
                    if (context == null) {
                        break;
                    }
                    context.startActivity(new Intent(context, MineCacheActivity.class));
                }
                break;
            }
            // vHideDownload: hides the download panel, as case 7 does.
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    CourseStudyActivity.bindingOf(click.this$0).downloadWindow.setVisibility(View.GONE);
                }
                break;
            }
            // Slot 4 view: opens the course detail page for the view model's termId. For example,
            // termId 42 gives the H5 base followed by /course/detail/42.
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    CourseStudyActivity activity = click.this$0;
                    String termId = String.valueOf(CourseStudyActivity.viewModelOf(activity).termId);
                    if (activity == null) {
                        break;
                    }
                    String url = H5Navigator.getH5Base() + String.format("/course/detail/%s", termId);
                    H5Activity.start(activity, url, null, 0);
                }
                break;
            }
            // back: finishes the activity.
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.this$0.finish();
                }
                break;
            }
            // cacheOrCancelAll: the button's current text chooses the mode. When it equals the
            // fixed label that the cancel branch restores, every lesson not recorded with status 1
            // or 3 is offered for download. Otherwise the downloads recorded with status 1 are
            // cancelled.
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    DownloadStore recordStore = DownloadStore.INSTANCE;
                    if (Intrinsics.areEqual(CourseStudyActivity.bindingOf(click.this$0).cacheOrCancelAll.getText(),
                            "\u7f13\u5b58\u5168\u90e8")) {
                        // Any checked id other than p1080, including no checked button (-1), falls
                        // back to the 720 sizes and URLs.
                        boolean highDefinition = CourseStudyActivity.bindingOf(click.this$0).definitionOptions
                                .getCheckedRadioButtonId() == R.id.p1080;
                        // Keyed by video URL, so two lessons sharing a URL leave one task while
                        // requiredBytes still counts both. LinkedHashMap keeps the tasks in
                        // chapter and lesson order.
                        Map<String, DownloadTask> tasks = new LinkedHashMap<>();
                        long requiredBytes = 0L;
                        for (CourseChapter chapter : CourseStudyActivity.viewModelOf(click.this$0).chapters) {
                            List<BaseNode> lessons = chapter.childNodes;
                            // Chapters with no child nodes are skipped.
                            if (lessons == null) {
                                continue;
                            }
                            for (BaseNode node : lessons) {
                                // Every child node must be a CourseLesson, or this cast throws.
                                CourseLesson lesson = (CourseLesson) node;
                                DownloadTask record = recordStore.findRecord(lesson.lessonId, lesson.courseId,
                                        lesson.termId);
                                Integer status;
                                // A lesson with no record gets a null status and always passes the
                                // filter below.
                                if (record == null) {
                                    status = null;
                                } else {
                                    status = record.status;
                                }
                                // lessons whose record has status 1 or 3 are skipped
                                if ((status == null || status.intValue() != 1)
                                        && (status == null || status.intValue() != 3)) {
                                    // Example: two unrecorded lessons of 300 and 200 bytes at 720
                                    // give requiredBytes of 500.
                                    requiredBytes += highDefinition ? lesson.size1080 : lesson.size720;
                                    String url;
                                    if (highDefinition) {
                                        url = lesson.url1080;
                                    } else {
                                        url = lesson.url720;
                                    }
                                    DownloadTask task = new DownloadTask();
                                    task.lessonId = lesson.lessonId;
                                    task.chapterId = lesson.chapterId;
                                    task.chapterIndex = lesson.chapterIndex;
                                    task.videoId = lesson.videoId;
                                    task.lessonName = lesson.lessonName;
                                    task.chapterName = lesson.chapterName;
                                    task.courseName = lesson.courseName;
                                    task.courseId = lesson.courseId;
                                    task.lessonIndex = lesson.lessonIndex;
                                    task.coverUrl = lesson.coverUrl;
                                    task.termId = lesson.termId;
                                    task.duration = lesson.duration;
                                    task.lessonType = lesson.lessonType;
                                    task.teacherName = lesson.teacherName;
                                    task.fileSize = highDefinition ? lesson.size1080 : lesson.size720;
                                    // New tasks start with status 1, the same status the cancel
                                    // branch collects.
                                    task.status = 1;
                                    task.setVideoUrl(url);
                                    tasks.put(url, task);
                                }
                            }
                        }
                        // Worked case: with 500 bytes required and 400 available, the fail dialog
                        // shows. With 500 required and 800 available, the confirm dialog shows.
                        // When no task was built, requiredBytes is 0 and the toast shows instead.
                        long availableBytes = StorageUtils.getAvailableBytes();
                        if (requiredBytes > availableBytes) {
                            PopupInfo popupInfo = new PopupInfo();
                            BasePopupView failDialog = new CacheFailDialog(click.this$0);
                            failDialog.popupInfo = popupInfo;
                            failDialog.show();
                        } else if (tasks.isEmpty()) {
                            AppUtils.showToast(-1, "\u89c6\u9891\u5df2\u5168\u90e8\u7f13\u5b58\u5b8c\u6210\u4e86\u54e6~");
                        } else {
                            // This method queues nothing itself. Confirming the dialog hands the
                            // activity and the task map to StartCacheListener.
                            CacheConfirmDialog dialog = new CacheConfirmDialog("", "", "", click.this$0);
                            CourseStudyActivity activity = click.this$0;
                            dialog.setOnConfirmClickListener(new StartCacheListener(activity, tasks));
                            dialog.popupInfo = new PopupInfo();
                            dialog.show();
                        }
                        // Runs for all three outcomes, writing the required and free sizes as
                        // formatted by StorageUtils.formatSize between fixed labels.
                        CourseStudyActivity.bindingOf(click.this$0).storageCapacity
                                .setText(new StringBuilder("\u6240\u9700").append(StorageUtils.formatSize(requiredBytes))
                                .append(" / \u5269\u4f59").append(StorageUtils.formatSize(availableBytes))
                                .append("\u7a7a\u95f4").toString());
                    } else {
                        // Cancel branch: collects the video URLs of records with status 1 only.
                        // Records with status 3 or any other value are not passed on.
                        ArrayList<String> downloadIds = new ArrayList<>();
                        for (CourseChapter chapter : CourseStudyActivity.viewModelOf(click.this$0).chapters) {
                            List<BaseNode> lessons = chapter.childNodes;
                            if (lessons == null) {
                                continue;
                            }
                            for (BaseNode node : lessons) {
                                CourseLesson lesson = (CourseLesson) node;
                                DownloadTask record = recordStore.findRecord(lesson.lessonId, lesson.courseId,
                                        lesson.termId);
                                if (record != null && record.status == 1) {
                                    downloadIds.add(record.getVideoUrl());
                                }
                            }
                        }
                        click.this$0.cancelDownloads(downloadIds);
                        // Restoring the label sends the next click back to the download branch.
                        CourseStudyActivity.bindingOf(click.this$0).cacheOrCancelAll.setText("\u7f13\u5b58\u5168\u90e8");
                    }
                }
                break;
            }
            // curDefinition: toggles the definition choices. The triangle turns 180 degrees while
            // the choices are hidden and back to 0 while they are shown.
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    if (CourseStudyActivity.bindingOf(click.this$0).definitionOptions.getVisibility() == View.VISIBLE) {
                        CourseStudyActivity.bindingOf(click.this$0).definitionOptions.setVisibility(View.GONE);
                        CourseStudyActivity.bindingOf(click.this$0).triangle.setRotation(180.0F);
                    } else {
                        CourseStudyActivity.bindingOf(click.this$0).definitionOptions.setVisibility(View.VISIBLE);
                        CourseStudyActivity.bindingOf(click.this$0).triangle.setRotation(0.0F);
                    }
                }
                break;
            }
            // downloadView: shows the download panel. The adapter is filled from the chapters only
            // while it is empty, so it is filled once. The cache info is then refreshed.
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    CourseStudyActivity.bindingOf(click.this$0).downloadWindow.setVisibility(View.VISIBLE);
                    if (click.this$0.getDownloadAdapter().items.isEmpty()) {
                        click.this$0.getDownloadAdapter().setItems(CourseStudyActivity.viewModelOf(click.this$0).chapters);
                    }
                    click.this$0.refreshCacheInfo();
                }
                break;
            }
            // share: builds ShareData from the term card's share URL, description and horizontal
            // cover, the current title text and the view model's thumbnail data. The share dialog
            // is then built and shown.
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    MineTermCardDTO termCard = CourseStudyActivity.viewModelOf(click.this$0).termCard;
                    ShareData data = new ShareData("", "", "", "", null);
                    data.setClickUrl(termCard.getCourseShareUrl());
                    data.setTitle(CourseStudyActivity.bindingOf(click.this$0).title.getText().toString());
                    data.setSubTitle(termCard.getDescription());
                    data.setImageUrl(termCard.getCoverHorizontal());
                    data.setThumbData(CourseStudyActivity.viewModelOf(click.this$0).thumbData);
                    CourseStudyActivity activity = click.this$0;
                    ShareDialog shareDialog = new ShareDialog(activity, -1, data);
                    shareDialog.build();
                    shareDialog.show();
                }
                break;
            }
            // collect: areEqual treats a null collected value as not collected, so collect() is
            // called. Only an explicit TRUE leads to cancelCollect().
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    if (Intrinsics.areEqual(CourseStudyActivity.viewModelOf(click.this$0).collected.getValue(),
                            Boolean.TRUE)) {
                        CourseStudyViewModel viewModel = CourseStudyActivity.viewModelOf(click.this$0);
                        viewModel.cancelCollect();
                    } else {
                        CourseStudyViewModel viewModel = CourseStudyActivity.viewModelOf(click.this$0);
                        viewModel.collect();
                    }
                }
                break;
            }
            // Unknown source ids do nothing.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
