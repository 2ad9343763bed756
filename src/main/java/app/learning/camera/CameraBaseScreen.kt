/*
 * An empty subclass that adds no members to BaseViewModel.
 */
package app.learning.camera

import app.base.BaseViewModel

class CameraBaseScreen : BaseViewModel() {

}
