package app.learning.detail

import k.k.a.b.e.i
import k.k.a.b.k.c

class RefreshListener(private val activity: LearningDetailFragment) : c {

    /**
     * A pull to refresh issues the same request as a first load.
     */
    override fun a(pull: i) {
        activity.requestData()
    }
}
