package com.renterio.study.module.learning.model

import com.renterio.android_framework.model.NoProguard

/**
 * Folder contains images
 */
data class FolderVO(
    val name: String,
    val files: List<LocalImageVO>,
) : NoProguard
