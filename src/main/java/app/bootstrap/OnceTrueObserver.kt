package app.bootstrap

import androidx.lifecycle.Observer

/**
 * Removes itself from [ObserverOwner.owner] on the first emitted `true`,
 * then runs [ObserverOwner.action].
 */
class OnceTrueObserver(private val parent: ObserverOwner) : Observer<Boolean> {
    /**
     * Null and false are ignored, and the observer stays registered until a true arrives.
     */
    override fun onChanged(it: Boolean?) {
        if (it == true) {
            // Removing before the action runs means the action fires at most once, even if it
            // emits again.
            parent.owner.removeObserver(this)
            parent.action.invoke()
        }
    }
}
