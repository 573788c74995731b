package com.bellenix.xunai.function.mine.bean

import com.google.gson.annotations.SerializedName

/** The signed-in user's own space, as the server answers it. */
class MySpace(
    val nickName: String? = null,
    val avatarSrc: String? = null,
    val gender: Int = 0,
    val age: Int = 0,
    val gold: Int = 0,
    val vip: Vip? = null,
    val credit: Credit? = null,
    val userWealthLevel: Int = 0,
    val userCharmLevel: Int = 0,
    val uploadAvatarDialog: UploadAvatarDialog? = null,
    var reportTips: String? = null,
    val inviter: String? = null,
    val inviteUrl: String? = null,
    val taskUrl: String? = null
) {
    val isMale: Boolean get() = gender == 1
}

/** isVip() is 1 for a VIP. */
class Vip(@SerializedName("isVip") private val vip: Int = 0) {
    fun isVip(): Int = vip
}

class Credit(val url: String? = null)

/** Set while uploading an avatar earns a reward not yet shown. */
class UploadAvatarDialog(val rewardGold: Int? = null)
