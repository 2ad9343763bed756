/*
 * A view model type that adds no members to BaseViewModel.
 */
package app.guide

import app.base.BaseViewModel

class GuideState : BaseViewModel()
