/*
 * Retry action that requests data again through the handler's owning fragment.
 */
package app.learning.detail

/**
 * 重新加载数据Action
 */
class ReloadAction(val holder: ErrorStateHandler):() -> Unit{
    override fun invoke() {
        holder.owner.requestData()
    }
}
