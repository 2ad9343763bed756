/*
 * Exposes the thirteen views of the interactive live layout as final fields, together with a view
 * model reference, for a concrete subclass to fill in. Each static inflate and bind method
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.fragment_interact_live, and
 * the result is cast to this type. The overloads without a component pass null. The subclass
 * supplies the views through the constructor and implements setViewModel; getViewModel reads back
 * whatever that implementation stored.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.ui.ProgressLoadingView;
import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.tencent.liteav.demo.play.view.PlayingBarView;
import com.pijiang.edu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class FragmentInteractLiveBinding extends ViewDataBinding {

    public final FrameLayout boardContainer;
    public final FrameLayout cancelLay;
    public final ConstraintLayout endLay;
    public final FrameLayout handsupLay;
    public final FrameLayout invalidContainer;
    public final ImageView ivLogo;
    public final PlayingBarView pbv;
    public final ProgressLoadingView plvCanlel;
    public final ProgressLoadingView plvEnd;
    public final TXCloudVideoView screenView;
    public final FrameLayout screenViewContainer;
    public final TextView tvEnd;
    public final ViewFlipper vfHandsup;


    /**
     * Null until setViewModel stores a value; getViewModel returns this field unchanged.
     */
    public LiveViewModel mViewModel;

    /**
     * The subclass passes views it has already located in the inflated tree. _localFieldCount is
     * the number of observable fields the base class should track, and the subclass shown passes
     * 0.
     */
    public FragmentInteractLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout boardContainer
        , FrameLayout cancelLay
        , ConstraintLayout endLay
        , FrameLayout handsupLay
        , FrameLayout invalidContainer
        , ImageView ivLogo
        , PlayingBarView pbv
        , ProgressLoadingView plvCanlel
        , ProgressLoadingView plvEnd
        , TXCloudVideoView screenView
        , FrameLayout screenViewContainer
        , TextView tvEnd
        , ViewFlipper vfHandsup
    ) {
        // The parent constructor must run before the fields are assigned. Each field is final, so
        // it is set exactly once here and cannot be swapped after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardContainer = boardContainer;
        this.cancelLay = cancelLay;
        this.endLay = endLay;
        this.handsupLay = handsupLay;
        this.invalidContainer = invalidContainer;
        this.ivLogo = ivLogo;
        this.pbv = pbv;
        this.plvCanlel = plvCanlel;
        this.plvEnd = plvEnd;
        this.screenView = screenView;
        this.screenViewContainer = screenViewContainer;
        this.tvEnd = tvEnd;
        this.vfHandsup = vfHandsup;
    }

    /**
     * Left to the subclass; the one shown stores the value without requesting a rebind.
     */
    public abstract void setViewModel(LiveViewModel viewModel);

    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the new view is added under root; with false, root only supplies
     * layout params. The result still comes from the deprecated four-argument overload.
     */
    public static FragmentInteractLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from one.
     */
    public static FragmentInteractLiveBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentInteractLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while this layout id maps to a subclass of this type; a different
        // mapping would throw ClassCastException.
        return (FragmentInteractLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_interact_live, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentInteractLiveBinding inflate(LayoutInflater inflater, Object component) {
        // The same as the overload above with a null parent and attachToRoot false.
        return (FragmentInteractLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_interact_live, (ViewGroup)null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentInteractLiveBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentInteractLiveBinding bind(View view, Object component) {
        // Looks up or creates the binding for this view under R.layout.fragment_interact_live and
        // casts it, so the view must come from that layout.
        return (FragmentInteractLiveBinding)bind(component, view, R.layout.fragment_interact_live);
    }

}
