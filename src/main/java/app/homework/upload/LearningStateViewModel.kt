package app.homework.upload

import app.base.BaseViewModel
import n1.p.q

class LearningStateViewModel : BaseViewModel() {
    val items=q<Any>()
}
