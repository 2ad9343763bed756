package app.debug

import app.base.BaseViewModel

/**
 * View model of the debug screens (environment switch, arbitrary H5 page); they keep their state in the
 * activity, so it adds nothing to BaseViewModel.
 */
class AppDebugViewModel : BaseViewModel()
