/*
 * Implementers assign their own primary key in place, since generatePrimaryKey returns nothing.
 */
package com.renterio.study.data.db

import com.renterio.android_framework.model.NoProguard

interface BasePO : NoProguard{
    fun generatePrimaryKey()
}
