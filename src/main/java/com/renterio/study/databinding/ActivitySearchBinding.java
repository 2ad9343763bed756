/*
 * Holds the views of the activity_search layout together with a SearchViewModel reference. The
 * layout has a ClearableEditText input, three ConstraintLayout Groups that each switch a set of
 * views at once, two AutoLinefeedLayout containers, a RecyclerView, a CommonStateView and several
 * TextViews. Subclasses pass the resolved views into the constructor and implement setViewModel.
 * The static inflate and bind methods build instances for R.layout.activity_search by passing a
 * null component to the deprecated overloads, which call ViewDataBinding.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.widget.AutoLinefeedLayout;
import com.pijiang.edu.R;

import k.a.a.a.search.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    public final com.renterio.android_framework.widget.ClearableEditText clEdit;

    /**
     * A Group applies its visibility to every view it references, so hiding groupHot hides all of
     * its members in one call.
     */
    public final androidx.constraintlayout.widget.Group groupHot;

    public final androidx.constraintlayout.widget.Group groupResult;

    public final androidx.constraintlayout.widget.Group groupSearchList;

    public final AutoLinefeedLayout hotkeyContent;

    public final ImageView ivBack;

    public final androidx.recyclerview.widget.RecyclerView rvList;

    public final LinearLayout searchBack;

    public final AutoLinefeedLayout searchListContent;

    public final CommonStateView stateView;

    public final TextView tvHotkeyTitle;

    public final TextView tvResultCounts;

    public final TextView tvSearch;

    public final TextView tvSearchListClear;

    public final TextView tvSearchListTitle;

    /**
     * Left null until setViewModel is called. Because it is public, code may also assign it
     * directly without going through the subclass.
     */
    public SearchViewModel mViewModel;

    /**
     * Every view parameter is stored unchanged. Several share a type, such as the five TextViews,
     * so the order here must match the order the subclass passes them in or views land in the
     * wrong fields.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renterio.android_framework.widget.ClearableEditText clEdit
        , androidx.constraintlayout.widget.Group groupHot
        , androidx.constraintlayout.widget.Group groupResult
        , androidx.constraintlayout.widget.Group groupSearchList
        , AutoLinefeedLayout hotkeyContent
        , ImageView ivBack
        , androidx.recyclerview.widget.RecyclerView rvList
        , LinearLayout searchBack
        , AutoLinefeedLayout searchListContent
        , CommonStateView stateView
        , TextView tvHotkeyTitle
        , TextView tvResultCounts
        , TextView tvSearch
        , TextView tvSearchListClear
        , TextView tvSearchListTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEdit = clEdit;
        this.groupHot = groupHot;
        this.groupResult = groupResult;
        this.groupSearchList = groupSearchList;
        this.hotkeyContent = hotkeyContent;
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.searchBack = searchBack;
        this.searchListContent = searchListContent;
        this.stateView = stateView;
        this.tvHotkeyTitle = tvHotkeyTitle;
        this.tvResultCounts = tvResultCounts;
        this.tvSearch = tvSearch;
        this.tvSearchListClear = tvSearchListClear;
        this.tvSearchListTitle = tvSearchListTitle;
    }

    public abstract void setViewModel(SearchViewModel ViewModel);

    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * No parent and not attached, so the caller adds the returned root view itself.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static ActivitySearchBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }
    /**
     * Same as the four-argument inflate with a null parent and attachToRoot false.
     */
    @Deprecated
    public static ActivitySearchBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }
    /**
     * Looks up the binding for an existing view by the activity_search layout id and casts it to
     * this type.
     */
    @Deprecated
    public static ActivitySearchBinding bind(View view, Object component) {
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
