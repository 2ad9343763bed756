/*
 * Runs suspend blocks in coroutines, sends each failure to a toast or to a caller callback
 * depending on its ApiException code, and drives a CommonStateView from screen-state events. The
 * launch variants share the loading-dialog events in defUI, which a screen observes. The post
 * methods write uiState, and observeState links uiState to a view so that each event type switches
 * what the view shows.
 */
package app.base

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.error.ApiException
import app.res.AppUtils
import com.renterio.android_framework.widget.CommonStateView
import com.pijiang.edu.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

open class BaseViewModel : app.base3.BaseViewModel() {

    /**
     * Kept apart from viewModelScope, and nothing in this class cancels it, so jobs from
     * launchSticky keep running after the ViewModel is cleared.
     */
    private val scope = MainScope()
    /**
     * A uiState event: type 0 is the initial state, 1 is an error (uses error), 2 is a message
     * state (uses message, where null means the view's default), and 3 hides the view.
     * StateObserver ignores any other type.
     */
    class UiEvent(
        val type: Int,
        val message: String? = null,
        var error: ApiException? = null
    )
    val defUI: DialogState by lazy { DialogState() }

    /**
     * Starts at type 0, so a view linked through observeState first receives the initial state.
     */
    private val uiState = MutableLiveData<UiEvent>().apply {
        value = UiEvent(0)
    }
    override fun onCleared() {

    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((ApiException) -> Unit)? = null,
        onComplete: () -> Unit = {},
        showLoading: Boolean = false,
    ): Job {
        // The show event is sent before the coroutine starts, and the finally block sends the
        // matching dismiss.
        if (showLoading) defUI.showDialog.value = null
        // Tied to viewModelScope, so clearing the ViewModel cancels the job. The finally block
        // still runs on cancellation, so the dialog is dismissed and onComplete fires then too.
        return viewModelScope.launch {
            try {
                block.invoke(this)
            } catch (throwable: Throwable) {
                // An ApiException with code minus 3 shows a toast, any other goes to onError; other throwables
                // go to onError wrapped as an ApiException, except a cancellation.
                if (throwable is ApiException) {
                    if (throwable.isCodeMinus3()) {
                        AppUtils.showToast(R.drawable.toast_warnning, throwable.message)
                    } else onError?.invoke(throwable)
                } else if (throwable !is CancellationException) {
                    // When onError is null, every failure other than a code minus 3 ApiException
                    // is dropped silently.
                    onError?.invoke(ApiException.FACTORY.wrap(throwable, null))
                }
            } finally {
                if (showLoading) defUI.dismissDialog.value = null
                onComplete()
            }
        }
    }


    /** [launch] with the block alone, so that `launch { }` takes the trailing lambda as the block. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /** [launch] for a call whose failure needs no handling (periodic reports). */
    fun request(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    fun observeState(
        owner: LifecycleOwner,
        view: CommonStateView,
        onRetry: () -> Unit
    ) {
        val target = WeakReference(view)
        // Held weakly so the observer does not keep the view alive by itself. Events that arrive
        // after the view is gone are ignored.
        uiState.observe(owner, StateObserver(target, onRetry))
    }

    /**
     * 执行 block 时显示加载对话框，结束后关闭。
     */
    fun launchWithLoading(
        block: suspend CoroutineScope.() -> Unit,
        onUnexpected: (Throwable) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        complete: (() -> Unit) = {},
        showDialog: Boolean = true,
    ): Job {
        // Unlike launch, the finally block below sends the dismiss whether or not showDialog is
        // true.
        if (showDialog){
            defUI.showDialog.value = null
        }
        return viewModelScope.launch {
            try {
                block.invoke(this)
            } catch (throwable: Throwable) {
                // Code minus 3 shows a toast, minus 4 goes to onError and any other ApiException
                // goes to onUnexpected. Other throwables, cancellation included, go to
                // onUnexpected wrapped as an ApiException.
                if (throwable is ApiException){
                    if (throwable.isCodeMinus3()){
                        AppUtils.showToast(R.drawable.toast_warnning, throwable.message)
                    } else if(throwable.isCodeMinus4()){
                        onError?.invoke(throwable)
                    } else {
                        onUnexpected(throwable)
                    }
                } else {
                    onUnexpected(ApiException.FACTORY.wrap(throwable, null))
                }

            } finally {
                defUI.dismissDialog.value = null
                complete.invoke()
            }
        }
    }


    fun launchSticky(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onUnexpected: ((Throwable) -> Unit)? = null
    ): Job {
        // Shows no loading dialog and has no completion callback. A failure of any code other than
        // minus 3 or minus 4 is dropped when onUnexpected is null.
        return scope.launch {
            try {
                block.invoke(this)
            } catch (throwable: Throwable) {
                if (throwable is ApiException){
                    if (throwable.isCodeMinus3()){
                        AppUtils.showToast(R.drawable.toast_warnning, throwable.message)
                    } else if (throwable.isCodeMinus4()){
                        onError?.invoke(throwable)
                    } else {
                        onUnexpected?.invoke(throwable)
                    }
                }else {
                    onUnexpected?.invoke(ApiException.FACTORY.wrap(throwable,null))
                }
            }
        }
    }

    fun postError(error: ApiException){
        // postValue may be called from any thread. If several values are posted before the main
        // thread handles them, observers see only the last one.
        uiState.postValue(
            UiEvent(1, null,error)
        )
    }

    fun postHide(){
        uiState.postValue(
            UiEvent(3)
        )
    }

    /** The empty state (the state view's default message). */
    fun postEmpty() = postState()

    fun postState(text: String? = null){
        uiState.postValue(
            UiEvent(2, text)
        )
    }


    /**
     * Both events are created lazily, on first access from a launch call or an observer.
     */
    class DialogState{
        val showDialog by lazy {
            SingleLiveEvent<String?>()
        }
        val dismissDialog by lazy {
            SingleLiveEvent<Void?>()
        }
    }


    private class StateObserver(
        private val viewRef: WeakReference<CommonStateView>,
        private val onRetry: () -> Unit
    ): Observer<UiEvent> {
        override fun onChanged(value: UiEvent) {
            when(value.type){
                0 -> { viewRef.get()?.showInitialState() }
                1 -> {
                    // Returns early when the view is gone. An event of type 1 with a null error
                    // changes nothing.
                    val view = viewRef.get() ?: return
                    value.error?.let { AppUtils.showErrorState(view, it, onRetry) }
                }
                2 -> { viewRef.get()?.showState(value.message, listener = onRetry) }
                3 -> { viewRef.get()?.visibility = View.GONE }
                else -> {}
            }
        }

    }
}
