/*
 * Declares the abstract binding for layout one_week_calendar_lay: it holds seven views and a
 * LiveViewModel variable that the subclass sets through setViewModel. All inflate and bind entry
 * points end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * overloads without a component delegate with a null component. For example, inflate(inflater)
 * calls inflate(inflater, null), which resolves to the (LayoutInflater, Object) overload and
 * inflates with no parent and no attach.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public abstract class OneWeekCalendarLayBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout llHomework;
    @NonNull
    public final LinearLayout llHomeworkReport;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvHomework;
    @NonNull
    public final TextView tvHomeworkReport;

    /**
     * Starts as null and is written only through setViewModel; getViewModel returns it as it is.
     */
    public LiveViewModel mViewModel;

    /**
     * Views come in this parameter order, not in slot order; the subclass maps array slots onto
     * it.
     */
    public OneWeekCalendarLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, View divider, LinearLayout llHomework,
        LinearLayout llHomeworkReport, RecyclerView recyclerView, TextView tvHomework,
        TextView tvHomeworkReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.llHomework = llHomework;
        this.llHomeworkReport = llHomeworkReport;
        this.recyclerView = recyclerView;
        this.tvHomework = tvHomework;
        this.tvHomeworkReport = tvHomeworkReport;
    }

    public abstract void setViewModel(@Nullable LiveViewModel viewModel);
    @Nullable
    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OneWeekCalendarLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads a static field of the binding library; the value is not used.
        DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
        // Resolves to the four-argument overload, passing a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static OneWeekCalendarLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads a static field of the binding library; the value is not used.
        DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
        // A null second argument can only match the (LayoutInflater, Object) overload, so this
        // inflates without a parent and without attaching.
        return inflate(inflater, null);
    }
    @Deprecated @SuppressWarnings("deprecation")
    @NonNull
    public static OneWeekCalendarLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the caller must add the returned root to a view hierarchy itself.
        return (OneWeekCalendarLayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.one_week_calendar_lay, null, false, bindingComponent);
    }
    @Deprecated @SuppressWarnings("deprecation")
    @NonNull
    public static OneWeekCalendarLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // attachToRoot is only meaningful when root is non-null; the same layout id is used as in
        // every other overload.
        return (OneWeekCalendarLayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.one_week_calendar_lay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OneWeekCalendarLayBinding bind(@NonNull View view) {
        // Reads a static field of the binding library; the value is not used.
        DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
        // Wraps an already inflated view instead of inflating a new one, using a null component.
        return bind(view, null);
    }
    @Deprecated @SuppressWarnings("deprecation")
    public static OneWeekCalendarLayBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Passing one_week_calendar_lay tells the library which layout's binding to build for this
        // view.
        return (OneWeekCalendarLayBinding)bind(bindingComponent, view, R.layout.one_week_calendar_lay);
    }
}
