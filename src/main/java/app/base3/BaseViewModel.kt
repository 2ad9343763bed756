package app.base3

import androidx.lifecycle.ViewModel

/** The root of the app's view models (app.base.BaseViewModel builds on it). */
open class BaseViewModel : ViewModel()
