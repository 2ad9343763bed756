/*
 * Declares an empty BaseViewModel subclass that adds no members of its own.
 */
package app.live.report

import app.base.BaseViewModel

class LiveBaseViewModel : BaseViewModel() {

}
