package app.guide

import com.renterio.study.module.guide.GuideActivity

object GuideCallback : (String?) -> Unit {
    /**
     * Only reads the start page; the text argument is never used.
     */
    override fun invoke(text: String?) {
        val logo = GuideActivity.startPage
    }
}
