/*
 * Holds nullable lists of unit ids and unit names plus an integer relation code; all fields are
 * mutable, and the class is Serializable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class UnlockCondition(
    var unlockUnitIds: List<Long>?,
    var unlockUnitNames: List<String>?,
    var unlockRelation: Int
) : NoProguard, Serializable
