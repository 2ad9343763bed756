/*
 * Exposes the divider, tab strip and pager of the course-detail fragment layout as final fields,
 * plus static factories that inflate that layout or bind an existing view. The no-component
 * overloads forward a null component to the component-taking ones. Those give the layout resource
 * to ViewDataBinding, which returns the matching subclass, and the result is cast down.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

public abstract class FragmentMyCourseDetailBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  public final View divider;

  public final TabLayout tabLayout;

  public final ViewPager viewpager;

  /**
   * The subclass decides which mapped slot feeds each parameter; the parameter order here does not
   * follow the slot order.
   */
  public FragmentMyCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  public static FragmentMyCourseDetailBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Produces a detached tree, since no parent is passed.
   */
  public static FragmentMyCourseDetailBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Pass false from a fragment's onCreateView, because the fragment manager adds the returned view
   * itself; true adds the new root to root immediately.
   */
  public static FragmentMyCourseDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMyCourseDetailBinding bind(View view,
      Object component) {
    return (FragmentMyCourseDetailBinding)bind(component, view, R.layout.fragment_my_course_detail);
  }

  @Deprecated
  public static FragmentMyCourseDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same path as the one-argument inflate: no parent, not attached.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  public static FragmentMyCourseDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because the library picks the subclass from the same layout id passed here.
    return (FragmentMyCourseDetailBinding)inflateInternal(inflater, R.layout.fragment_my_course_detail, root, attachToRoot, component);
  }
}
