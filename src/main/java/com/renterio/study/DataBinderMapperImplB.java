/*
 * Keeps three tables in step: the local constants 1 to 10, INTERNAL_LAYOUT_ID_LOOKUP from R.layout
 * id to constant, and TAGS indexed by constant, from which the second static block derives sKeys.
 * getDataBinder goes from layout id to constant, checks the root tag, then picks a constructor;
 * getLayoutId goes from tag back to layout id through sKeys. A new layout needs a constant, a
 * lookup entry, a tag at that constant's index and a switch case, or it falls to the default
 * branch.
 */
package com.renterio.study;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.databinding.ActivityAppDebugBindingImpl;
import com.renterio.study.databinding.ActivityCachedChapterLessonBindingImpl;
import com.renterio.study.databinding.ActivityCachingChapterLessonBindingImpl;
import com.renterio.study.databinding.ActivityCourseStudyBindingImpl;
import com.renterio.study.databinding.ActivityEditNickBindingImpl;
import com.renterio.study.databinding.ActivityH5ArbitraryBindingImpl;
import com.renterio.study.databinding.ActivityMineCacheBindingImpl;
import com.renterio.study.databinding.ActivityPlayCacheVideoBindingImpl;
import com.renterio.study.databinding.FragmentCachedBindingImpl;
import com.renterio.study.databinding.FragmentCachingBindingImpl;
import com.pijiang.edu.R;

import java.util.HashMap;

/**
 * Maps the layouts of the second set of bindings (their variable ids are click = 1, viewModel = 2), which
 * DataBinderMapperImpl does not know, to their binding classes, the same way: by R.layout id with a root-tag
 * check in getDataBinder, and by root tag back to the layout id in getLayoutId. The root mapper
 * (androidx.databinding.DataBinderMapperImpl) adds it beside DataBinderMapperImpl.
 */
public class DataBinderMapperImplB extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get gives 0 for a missing key, which getDataBinder
   * reads as not one of these layouts; each constant also indexes TAGS, whose slot 0 is null.
   */
  private static final int LAYOUT_ACTIVITYAPPDEBUG = 1;

  private static final int LAYOUT_ACTIVITYCACHEDCHAPTERLESSON = 2;

  private static final int LAYOUT_ACTIVITYCACHINGCHAPTERLESSON = 3;

  private static final int LAYOUT_ACTIVITYEDITNICK = 4;

  private static final int LAYOUT_ACTIVITYH5ARBITRARY = 5;

  private static final int LAYOUT_ACTIVITYMINECACHE = 6;

  private static final int LAYOUT_ACTIVITYPLAYCACHEVIDEO = 7;

  private static final int LAYOUT_FRAGMENTCACHED = 8;

  private static final int LAYOUT_FRAGMENTCACHING = 9;

  /**
   * Declared last but numbered 10; only the number has to match the tag's position in TAGS, here
   * activity_course_study at index 10.
   */
  private static final int LAYOUT_ACTIVITYCOURSESTUDY = 10;

  /** R.layout id to the local constant above (0 = not one of these layouts). */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_debug, LAYOUT_ACTIVITYAPPDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cached_chapter_lesson, LAYOUT_ACTIVITYCACHEDCHAPTERLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caching_chapter_lesson, LAYOUT_ACTIVITYCACHINGCHAPTERLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_nick, LAYOUT_ACTIVITYEDITNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5_arbitrary, LAYOUT_ACTIVITYH5ARBITRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_cache, LAYOUT_ACTIVITYMINECACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_cache_video, LAYOUT_ACTIVITYPLAYCACHEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cached, LAYOUT_FRAGMENTCACHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_caching, LAYOUT_FRAGMENTCACHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_study, LAYOUT_ACTIVITYCOURSESTUDY);
  }

  /** The root tag each layout must carry, by local constant. */
  private static final String[] TAGS = {null, "layout/activity_app_debug_0", "layout/activity_cached_chapter_lesson_0",
      "layout/activity_caching_chapter_lesson_0", "layout/activity_edit_nick_0", "layout/activity_h5_arbitrary_0",
      "layout/activity_mine_cache_0", "layout/activity_play_cache_video_0", "layout/fragment_cached_0",
      "layout/fragment_caching_0", "layout/activity_course_study_0"};

  /** Root tag to R.layout id, for getLayoutId. */
  private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

  static {
    // Runs after INTERNAL_LAYOUT_ID_LOOKUP and TAGS are filled, since static initializers run in
    // textual order; for constant 7, TAGS[7] "layout/activity_play_cache_video_0" maps to
    // R.layout.activity_play_cache_video.
    for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      sKeys.put(TAGS[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i)], INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i));
    }
  }

  /**
   * The binding for a single root view inflated from layoutId, or null when the layout is not one of these.
   * It throws when the root view has no tag or the tag of another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside this set gives 0 and a null binding, leaving it to the other mappers beside
    // this one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == 0) {
      return null;
    }
    // Checked before the switch so a view inflated from another layout is never cast into the
    // wrong binding.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Only an exact match with the "_0" tag passes; a non-String tag fails the equals and gets the
    // IllegalArgumentException.
    if (!TAGS[localizedLayoutId].equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS[localizedLayoutId] + " is invalid. Received: " + tag);
    }
    switch (localizedLayoutId) {
      case LAYOUT_ACTIVITYAPPDEBUG:
        return new ActivityAppDebugBindingImpl(component, view);
      case LAYOUT_ACTIVITYCACHEDCHAPTERLESSON:
        return new ActivityCachedChapterLessonBindingImpl(component, view);
      case LAYOUT_ACTIVITYCACHINGCHAPTERLESSON:
        return new ActivityCachingChapterLessonBindingImpl(component, view);
      case LAYOUT_ACTIVITYEDITNICK:
        return new ActivityEditNickBindingImpl(component, view);
      case LAYOUT_ACTIVITYH5ARBITRARY:
        return new ActivityH5ArbitraryBindingImpl(component, view);
      case LAYOUT_ACTIVITYMINECACHE:
        return new ActivityMineCacheBindingImpl(component, view);
      case LAYOUT_ACTIVITYPLAYCACHEVIDEO:
        return new ActivityPlayCacheVideoBindingImpl(component, view);
      case LAYOUT_FRAGMENTCACHED:
        return new FragmentCachedBindingImpl(component, view);
      case LAYOUT_ACTIVITYCOURSESTUDY:
        return new ActivityCourseStudyBindingImpl(component, view);
      // The default serves LAYOUT_FRAGMENTCACHING (9), the only constant left, because the lookup
      // only ever returns 1 to 10 or the 0 handled above.
      default:
        return new FragmentCachingBindingImpl(component, view);
    }
  }

  /** None of these layouts has several root views. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning null sends multi-root lookups on to the other mappers.
    return null;
  }

  /** The R.layout id for a root tag such as "layout/activity_app_debug_0", or 0 for a null or unknown tag. */
  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : sKeys.get(tag);
    // The null check avoids unboxing a missing entry, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }
}
