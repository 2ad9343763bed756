/*
 * Carries nullable class setting flags for automatically opening the mic and camera.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class TicClassSettingsDTO(
        val auto_open_mic: Int?,
        val auto_open_camera: Int?
) : NoProguard
