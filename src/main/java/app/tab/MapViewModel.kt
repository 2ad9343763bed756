/*
 * View model that keeps a private HashMap, shops, with untyped keys and values.
 */
package app.tab

import app.base.BaseViewModel
import java.util.HashMap

class MapViewModel : BaseViewModel() {
    private val shops: MutableMap<Any, Any> = HashMap()
}
