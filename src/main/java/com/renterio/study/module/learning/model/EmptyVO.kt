/*
 * Pairs display text with an action code, and the companion defines codes 0 through 5, with
 * ACTION_NON as 0.
 */
package com.renterio.study.module.learning.model

import com.renterio.android_framework.model.NoProguard

data class EmptyVO(val displayStr: String, val action: Int) : NoProguard {
    companion object {
        const val ACTION_NON: Int = 0
        const val ACTION_LOGIN: Int = 1
        const val ACTION_SELECTCOURSE: Int = 2
        const val ACTION_BIT_ICON:Int = 3
        const val ACTION_BIT_ICON_2:Int =4
        const val ACTION_SELECTCOURSE_2:Int =5
    }
}
