/*
 * Holds one home list row as parsed from the response. It adds checks the row code uses to tell
 * whether the user has a video or a voice signature, and whether the user is male (gender 1).
 */
package com.bellenix.xunai.function.home.request

import com.bellenix.xunai.function.ad.Ads
import com.bellenix.xunai.function.space.model.VideoShow
import com.bellenix.xunai.function.space.model.Vip
import com.bellenix.xunai.function.voicecard.bean.VoiceSignature

/** One home list row: type 1 is an ad row (ads), any other type a user. */
class HomeItemBean(
    val type: Int,
    val uid: String?,
    val nickName: String?,
    val avatarSrc: String?,
    val gender: Int,
    val info: String?,
    val signature: String?,
    val vip: Vip?,
    val isPersonAuth: Boolean,
    val status: Int,
    var isAccosted: Int,
    val voiceSignature: VoiceSignature?,
    val videoShow: VideoShow?,
    val ads: Ads?
) {
    /**
     * False when videoShow is null or its src is null or empty.
     */
    val hasVideo: Boolean get() = !videoShow?.src.isNullOrEmpty()

    fun hasVoice(): Boolean = !voiceSignature?.src.isNullOrEmpty()

    fun isMale(): Boolean = gender == 1
}
