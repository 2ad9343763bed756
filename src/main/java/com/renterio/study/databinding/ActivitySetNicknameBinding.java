/*
 * Declares the typed binding for activity_set_nickname: final references to a button, a divider
 * view, the name EditText and two TextViews, plus a MyInfoViewModel slot. Every factory resolves
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The shorter
 * overloads pass a null component to their deprecated counterparts.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.mycenter.MyInfoViewModel;

public abstract class ActivitySetNicknameBinding extends ViewDataBinding {
    public final Button btNext;
    /**
     * Typed as a plain View, so only View methods are available on it.
     */
    public final View divider1;
    public final EditText etName;
    /**
     * Set by the subclass's setViewModel and read by getViewModel; null until set.
     */
    public MyInfoViewModel mViewModel;
    public final TextView tvFirst;
    public final TextView tvSecond;

    /**
     * Implemented by the subclass, which here only stores the argument.
     */
    public abstract void setViewModel(MyInfoViewModel myInfoViewModel);

    /**
     * Views are located and cast by the subclass; the field assignments make them final for the
     * binding's lifetime.
     */
    public ActivitySetNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btNext2, View divider12, EditText etName2, TextView tvFirst2, TextView tvSecond2) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btNext = btNext2;
        this.divider1 = divider12;
        this.etName = etName2;
        this.tvFirst = tvFirst2;
        this.tvSecond = tvSecond2;
    }

    /**
     * Delegates with a null component; with attachToRoot false, root only supplies layout
     * parameters.
     */
    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivitySetNicknameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_nickname, root, attachToRoot, component);
    }

    /**
     * No parent and no attach, so the caller adds the returned root to a hierarchy.
     */
    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySetNicknameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_nickname, (ViewGroup) null, false, component);
    }

    /**
     * Expects a view inflated from activity_set_nickname; the library resolves the concrete
     * binding by that layout id.
     */
    public static ActivitySetNicknameBinding bind(View view) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivitySetNicknameBinding bind(View view, Object component) {
        return (ActivitySetNicknameBinding) ViewDataBinding.bind(component, view, R.layout.activity_set_nickname);
    }

    /**
     * Returns whatever was last stored, possibly null.
     */
    public MyInfoViewModel getViewModel() {
        return this.mViewModel;
    }
}
