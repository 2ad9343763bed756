/*
 * Requests runtime permissions and keeps the caller's lambdas for each request code.
 * requestPermissions stores the callbacks under the code and calls onGranted at once when every
 * permission is already held. Otherwise it asks the system, whose answer comes back through
 * onRequestPermissionsResult to the stored callback. The map is cleared when the view is
 * destroyed, and initData runs again on every resume.
 */
package app.base

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

open class PermissionFragment : LoadingFragment() {

    interface PermissionCallback {
        fun onGranted(permissions: Array<out String>)
        fun onDenied(permissions: Array<out String>)
    }

    /**
     * Holds one callback per request code, so a second request with the same code replaces the
     * first.
     */
    val callbackMap by lazy {
        mutableMapOf<Int, PermissionCallback>()
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results that arrive after this find no callback and are dropped.
        callbackMap.clear()
    }

    fun requestPermissions(
        permissions: Array<out String>,
        requestCode: Int = 0,
        onGranted: ((Array<out String>) -> Unit)? = null,
        onDenied: ((Array<out String>) -> Unit)? = null
    ) {
        callbackMap[requestCode] = PermissionCallbackImpl(onGranted, onDenied)
        // The condition is also true when context is null, because null != false. With no context,
        // onGranted is called without a check or a system request.
        if ((context?.let { context->
                permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
            } != false)) {
            onGranted?.invoke(permissions)
        } else {
            super.requestPermissions(permissions, requestCode);
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults (a cancelled request) does not count as granted here.
        val isGranted = grantResults.isNotEmpty() && grantResults.none {
            it == PackageManager.PERMISSION_DENIED
        }

        if (isGranted) {
            callbackMap[requestCode]?.onGranted(permissions)
        } else {
            // Only the first denied entry matters: onDenied receives the whole permissions array
            // once, then the method returns. When grantResults is empty, neither callback runs.
            grantResults.forEachIndexed { index, value ->
                if (value == PackageManager.PERMISSION_DENIED) {
                    // onDenied is called whether or not the system would still show a rationale.
                    callbackMap[requestCode]?.onDenied(permissions)
                    return
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // initData, empty here, runs on every resume, so overrides must allow repeated calls.
        initData()
    }
}

/**
 * Adapts the two optional lambdas to PermissionCallback. A null lambda makes that outcome a no-op.
 */
private class PermissionCallbackImpl(
    private val grantedCallback: ((Array<out String>) -> Unit)?,
    private val deniedCallback: ((Array<out String>) -> Unit)?
) : PermissionFragment.PermissionCallback {
    override fun onGranted(permissions: Array<out String>) {
        grantedCallback?.invoke(permissions);
    }

    override fun onDenied(permissions: Array<out String>) {
        deniedCallback?.invoke(permissions)
    }
}
