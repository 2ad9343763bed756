/*
 * Exposes the divider, tab strip and pager of the course container fragment layout, together with
 * a MyCourseViewModel variable of the same type the course-list binding carries. The short bind
 * and inflate forms forward a null component to the long ones. Those give this layout's resource
 * id to ViewDataBinding and cast the subclass it returns. The model is set through the abstract
 * setter and read back through getViewModel, and setting it alone updates no view.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.course.list.MyCourseViewModel;

import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

public abstract class FragmentMycourseContainBinding extends ViewDataBinding {
  /**
   * Typed as a plain View; filled from slot 2 of the subclass's mapped array.
   */
  public final View divider0;

  public final TabLayout tabLayout;

  public final ViewPager viewpager;

  /**
   * Null until setViewModel runs.
   */
  public MyCourseViewModel mViewModel;

  /**
   * The subclass feeds these from slots 2, 1 and 3, in parameter order.
   */
  public FragmentMycourseContainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider0, TabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider0 = divider0;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  public static FragmentMycourseContainBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Returns a detached tree, as no parent is given.
   */
  public static FragmentMycourseContainBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Pass false from onCreateView; the fragment manager attaches the returned view.
   */
  public static FragmentMycourseContainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMycourseContainBinding bind(View view,
      Object component) {
    return (FragmentMycourseContainBinding)bind(component, view, R.layout.fragment_mycourse_contain);
  }

  @Deprecated
  public static FragmentMycourseContainBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and not attached, matching the one-argument form.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  public static FragmentMycourseContainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the library picking the subclass by this same layout id.
    return (FragmentMycourseContainBinding)inflateInternal(inflater, R.layout.fragment_mycourse_contain, root, attachToRoot, component);
  }

  /**
   * The subclass also reaches this from setVariable with id 1.
   */
  public abstract void setViewModel(MyCourseViewModel viewModel);

  /**
   * Returns the last stored model, or null if none was set.
   */
  public MyCourseViewModel getViewModel() {
    return mViewModel;
  }
}
