/*
 * Handles the outcome of a runtime permission request and, when it fails, shows a dialog that
 * sends the user to a permission settings screen. onRequestResult checks whether every result is a
 * grant and calls showPermissionDialog if not. The dialog's right button picks a screen by device
 * brand: it tries vendor permission editors first and falls back to the standard app-details
 * screen from buildAppDetailsIntent when a launch throws.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertDialogBuilder
import java.util.Locale

object PermissionHelper {

    /**
     * @return 判断全部权限是否都同意了
     */
    fun onRequestResult(
        activity: FragmentActivity,
        permissions: Array<out String>,
        grantResults: IntArray,
        onGranted: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ): Boolean {
        // Returns true and calls onGranted only when there is at least one result and none is
        // denied. For example, [granted, denied, granted] shows the dialog at the second entry,
        // stops there, and returns false.
        var isOK = true
        if (grantResults.isNotEmpty()) {
            loop@ for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    // The dialog is shown once, however many permissions were denied, with no
                    // settings callback and onCancel on its left button.
                    showPermissionDialog(activity, null, onCancel)
                    isOK = false
                    break@loop
                }
            }
        } else {
            // An empty result array counts as not granted and also shows the dialog.
            isOK = false
            showPermissionDialog(activity, null, onCancel)
        }
        if (isOK) onGranted?.invoke()
        return isOK
    }

    fun showPermissionDialog(
        activity: FragmentActivity,
        openSettings: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        // The left button only calls cancel. The right button lowercases Build.BRAND with the
        // default locale, so "Xiaomi" and "REDMI" both reach the MIUI branch; whichever screen it
        // launches, it then calls openSettings and returns true.
        AlertDialogBuilder.newInstance(
            title = "权限不足",
            msg = "请前往“设置-权限隐私”中开启权限",
            left = "取消",
            right = "去设置",
            requestIsCancel = false,
            leftClick = { cancel?.invoke() },
            rightClick = {
                when (Build.BRAND.lowercase(Locale.getDefault())) {
                    "huawei" -> {
                        // If this permission manager cannot be started, the exception is printed
                        // and the app-details screen is opened instead.
                        try {
                            val intent = Intent()
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            val comp = ComponentName(
                                "com.huawei.systemmanager",
                                "com.huawei.permissionmanager.ui.MainActivity"
                            )
                            intent.component = comp
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.startActivity(buildAppDetailsIntent(activity))
                        }
                    }
                    "meizu" -> {
                        // Opens the security app's permission page for this package, falling back
                        // to app details if that fails.
                        try {
                            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("packageName", activity.packageName);
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.startActivity(buildAppDetailsIntent(activity))
                        }
                    }
                    "xiaomi", "redmi" -> {
                        // Tries the permissions editor activity first, then the app permissions
                        // editor activity, then app details; each step runs only if the one before
                        // it threw.
                        fun openMiui() {
                            try {
                                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                                val componentName = ComponentName(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                )
                                intent.component = componentName
                                intent.putExtra("extra_pkgname", activity.packageName)
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                try {
                                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                                    val componentName = ComponentName(
                                        "com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                                    )
                                    intent.component = componentName
                                    intent.putExtra("extra_pkgname", activity.packageName)
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    activity.startActivity(buildAppDetailsIntent(activity))
                                }
                            }
                        }

                        openMiui()
                    }
                    else -> {
                        // Other brands go straight to the app-details screen, with no fallback.
                        activity.startActivity(buildAppDetailsIntent(activity))
                    }
                }
                openSettings?.invoke()
                true
            }).show(activity.supportFragmentManager, "permission")
    }

    /**
     * Builds an intent for the system app-details settings page, using a package URI made from the
     * activity's package name; NEW_TASK starts it in a new task.
     */
    fun buildAppDetailsIntent(activity: FragmentActivity): Intent {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        return intent
    }

}
