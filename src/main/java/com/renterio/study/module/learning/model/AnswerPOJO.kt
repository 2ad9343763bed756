/*
 * One answer photo: its url and its position.
 */
package com.renterio.study.module.learning.model

import com.renterio.android_framework.model.NoProguard

data class AnswerPOJO(val url: String, val position: Int): NoProguard
