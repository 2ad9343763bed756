/*
 * Wraps only a list of answer photos.
 */
package com.renterio.study.module.learning.model

import com.renterio.android_framework.model.NoProguard

data class AnswerPhotosDTO(val answerPhotos: List<AnswerPOJO>) : NoProguard
