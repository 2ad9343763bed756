/*
 * Closes the given DrameRenReadyActivity when invoked as a no-argument function.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenReadyActivity

/**
 * 关闭Activity
 */
class FinishActivityAction(private val activity : DrameRenReadyActivity) : () -> Unit
{
    override fun invoke()
    {
        activity.finish()
    }
}
