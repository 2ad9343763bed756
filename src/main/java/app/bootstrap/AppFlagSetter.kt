package app.bootstrap

import com.renterio.study.app.K12Application

/**
 * Stores the received flag on the application.
 */
class AppFlagSetter(private val app: K12Application) : (Boolean) -> Unit {
    /**
     * Each call overwrites the previous value; nothing is combined.
     */
    override fun invoke(isChecked: Boolean) {
        app.isEyeshieldEnabled = isChecked
    }
}
