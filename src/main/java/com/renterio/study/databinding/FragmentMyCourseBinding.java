/*
 * Holds typed references to the switch widget and pager of the my-course fragment layout, and
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. Each no-component bind and inflate overload forwards a null component to a
 * component-taking version. Those pass this layout's resource id to the ViewDataBinding helpers,
 * which build the concrete subclass that is cast back here.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renterio.study.module.learning.widget.MyCourseSwitchButton;
import com.pijiang.edu.R;

public abstract class FragmentMyCourseBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; the subclass supplies it from slot 1 of its mapped view
   * array.
   */
  public final MyCourseSwitchButton switchLay;

  public final ViewPager viewpager;

  public FragmentMyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCourseSwitchButton switchLay, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLay = switchLay;
    this.viewpager = viewpager;
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentMyCourseBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * With no parent given, the root view is detached and gets no layout parameters from a parent.
   */
  public static FragmentMyCourseBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Pass false from a fragment's onCreateView, since the fragment manager adds the returned view
   * itself; true adds the new root to root at once.
   */
  public static FragmentMyCourseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMyCourseBinding bind(View view,
      Object component) {
    return (FragmentMyCourseBinding)bind(component, view, R.layout.fragment_my_course);
  }

  @Deprecated
  public static FragmentMyCourseBinding inflate(LayoutInflater inflater,
      Object component) {
    // Forwards with no parent and attachToRoot false, the same path the one-argument inflate
    // takes.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  public static FragmentMyCourseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentMyCourseBinding)inflateInternal(inflater, R.layout.fragment_my_course, root, attachToRoot, component);
  }
}
