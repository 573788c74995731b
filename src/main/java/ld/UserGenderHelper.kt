package ld

import user.UserHelper

object UserGenderHelper {
    @JvmStatic
    fun getInstance(): UserGenderHelper = this

    /** Ads are shown to male users. */
    fun isAdEnabled(): Boolean = UserHelper.isMale()
}
