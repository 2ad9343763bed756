package app.live.chat

class FinishActivityAction(private val owner: ExitHandler) : () -> Boolean {
    /**
     * Returning true marks the action as handled.
     */
    override fun invoke(): Boolean {
        owner.activity.finish()
        return true
    }
}
