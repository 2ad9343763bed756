/*
 * Ignores the config and moves on to loading the home banner.
 */
package app.launch

import com.renterio.study.module.welcome.WelcomeActivity

internal class ConfigLoadedHandler(private val owner: WelcomeActivity) : (String?) -> Unit {
    override fun invoke(config: String?) {
        owner.loadHomeBanner()
    }
}
