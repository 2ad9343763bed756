/*
 * Route path constants for the My tab's entries, plus a message-list route and a tracking event
 * name held in internal objects, so those two are visible only inside this module.
 */
package app.mycenter

// The My tab's entry routes and the tracking event it names (missing; written from MyCenterFragment).
const val ROUTE_USER_PROFILE = "/my/info"
const val ROUTE_ORDER_LIST = "/my/order"
// the H5 page of the user's coupons
const val ROUTE_COUPON = "/my/coupon/available"
const val ROUTE_EXCHANGE_CODE = "/my/exchange"
const val ROUTE_MY_FAVORITE_UNIT = "/my/collection"
const val ROUTE_SETTINGS = "/my/settings"
const val ROUTE_ABOUT = "/my/about"

internal object appMioConfig {
    const val routePath4AskList = "/my/message"
}

internal object BuryingPointConstant {
    const val event_my_course = "我的收藏"
}
