/*
 * Implements the activity_example binding: it locates ten views, watches three LiveData values
 * from GuideViewModel, and writes formatted text and an image into the views whenever they change.
 * A bit mask in mDirtyFlags records what changed. setViewModel, the LiveData callbacks routed
 * through onFieldChange, and invalidateAll each set bits. executeBindings takes and clears the
 * mask under the object lock, then recomputes only the values whose bits are set. A click on
 * btnGetDbData comes back through ClickCallback and starts a database token lookup whose results
 * go to handlers built around the current view model.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pijiang.edu.R;

import app.data.dao.AppDatabaseProvider;
import app.util.RxExtensionsKt;
import app.viewmodel.guide.IgnoreErrorHandler;
import app.viewmodel.guide.ShowEmptyDataToastAction;
import app.viewmodel.guide.ShowTokenToastHandler;

public class ActivityExampleBindingImpl extends ActivityExampleBinding implements app.ui.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id, and each id maps to its slot in the
        // bindings array: slots 6 to 9 are the toolbar, btnPlus1, btnGetWeather and stateView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.btn_plus_1, 7);
        sViewsWithIds.put(R.id.btn_get_weather, 8);
        sViewsWithIds.put(R.id.state_view, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityExampleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array. Slot 0 is the root ConstraintLayout, slots 1 to 5
        // are the views with expressions, and slots 6 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, ids 0 to 2, matching the cases in
        // onFieldChange. The array slots are handed over in the order the base constructor
        // declares its views; for example, slot 5 becomes btnGetDbData.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Only views found through binding tags, slots 0 to 5, get their tags cleared here; the
        // id-mapped views are not touched.
        this.btnGetDbData.setTag(null);
        this.button.setTag(null);
        this.button3.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.ClickListener(this, 1);
        // The listener must exist before this line, because the full pass requested here is the
        // one that attaches it to btnGetDbData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind flag. It replaces any earlier bits, because every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left. The field starts at all ones, and
            // the constructor's invalidateAll sets it to 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable. Any other id returns false, and an object that is not a
        // GuideViewModel fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((app.viewmodel.guide.GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.viewmodel.guide.GuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask except the listener's plain 0x10. A new view model therefore
            // makes all three LiveData be re-read and re-registered and the image reloaded, while
            // the click listener is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index given to updateLiveDataRegistration: 0 for getMessage, 1
        // for getTitleText and 2 for getPageIndex. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentWeatherString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDbString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentWeatherString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentWeatherString, int fieldId) {
        // A LiveData update arrives with fieldId 0. Bit 0x1 falls only under mask 0x19, so a new
        // getMessage value redraws button3 alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDbString(androidx.lifecycle.LiveData<java.lang.String> ViewModelDbString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only under mask 0x1a, so a new getTitleText value redraws
                    // textView alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only under mask 0x1c, so a new getPageIndex value redraws
                    // button alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that lands while the views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentWeatherString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDbString = null;
        // mViewModel is read once, so the whole pass uses one model even if setViewModel runs in
        // the meantime.
        app.viewmodel.guide.GuideViewModel viewModel = mViewModel;
        java.lang.String viewModelDbStringToString = null;
        java.lang.Integer viewModelCurrentValueGetValue = null;
        java.lang.String viewModelDbString1 = null;
        java.lang.String viewModelCurrentValueResourcesGetString = null;
        java.lang.String imageUrl = null;
        java.lang.String viewModelCurrentWeatherStringGetValue = null;
        java.lang.String viewModelCurrentWeatherStringResourcesGetString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentValue = null;

        // Values are computed first and written to the views afterwards. With a null view model,
        // each LiveData stays null, its registration is dropped, and the format strings receive
        // null arguments.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentWeatherString
                        viewModelCurrentWeatherString = viewModel.getMessage();
                    }
                    // Registering under local field 0 moves the observer onto the current
                    // LiveData, so later updates route back to onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelCurrentWeatherString);


                    if (viewModelCurrentWeatherString != null) {
                        // read viewModel.currentWeatherString.getValue()
                        viewModelCurrentWeatherStringGetValue = viewModelCurrentWeatherString.getValue();
                    }

                // read R.string.weather_net with the current weather
                viewModelCurrentWeatherStringResourcesGetString = this.button3.getResources().getString(R.string.weather_net, viewModelCurrentWeatherStringGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dbString
                        viewModelDbString = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(1, viewModelDbString);


                    if (viewModelDbString != null) {
                        // read viewModel.dbString.getValue()
                        viewModelDbStringToString = viewModelDbString.getValue();
                    }

                // read R.string.value_db with the db string
                viewModelDbString1 = this.textView.getResources().getString(R.string.value_db, viewModelDbStringToString);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentValue
                        viewModelCurrentValue = viewModel.getPageIndex();
                    }
                    updateLiveDataRegistration(2, viewModelCurrentValue);


                    if (viewModelCurrentValue != null) {
                        // read viewModel.currentValue.getValue()
                        viewModelCurrentValueGetValue = viewModelCurrentValue.getValue();
                    }

                // read R.string.current_value with the current value
                viewModelCurrentValueResourcesGetString = this.button.getResources().getString(R.string.current_value, viewModelCurrentValueGetValue);
            }
            // The image URL comes from a plain getter, not from LiveData. It is refreshed only
            // when the model is replaced (0x8) or everything is invalidated (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    imageUrl = viewModel.getImageUrl();
                }
            }
        }
        // The listener is attached only on a full pass. It reads mViewModel at click time, so
        // replacing the model needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnGetDbData.setOnClickListener(mCallback1);
        }
        // Each view is written under the same mask used to compute its value. A view is therefore
        // never set to a value that this pass left null by skipping its computation.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.button, viewModelCurrentValueResourcesGetString);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.button3, viewModelCurrentWeatherStringResourcesGetString);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // loadImage receives a null URL when no view model is set.
            app.res.AppUtils.loadImage(this.imageView, imageUrl);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelDbString1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.viewmodel.guide.GuideViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because mCallback1, created with id 1, is the only callback.
        // With no view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // load the db data; the handlers get the view model
            io.reactivex.Maybe<com.renterio.study.app.AppToken> dbData = AppDatabaseProvider.Companion.getInstance().observeToken();
            ShowEmptyDataToastAction resultHandler = new ShowEmptyDataToastAction(viewModel);
            // IgnoreErrorHandler.INSTANCE is shared. The empty and token handlers keep the model
            // captured for this click.
            RxExtensionsKt.maybeSubscribeBy(dbData, IgnoreErrorHandler.INSTANCE, resultHandler, new ShowTokenToastHandler(viewModel));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentWeatherString
        flag 1 (0x2L): viewModel.dbString
        flag 2 (0x4L): viewModel.currentValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
