/*
 * Models a user's profile as the server returns it, with derived flags for the space screen. The
 * relationship fields are integers where exactly 1 means yes, and their setters change them in
 * place.
 */
package com.bellenix.xunai.function.space.model

import com.bellenix.xunai.function.voicecard.bean.VoiceSignature

/** A user's profile page as the server answers it (gender 1 is male). */
class UserSpace(
    val uid: String?,
    val nickName: String?,
    val avatarSrc: String?,
    val gender: Int,
    val age: Int,
    private var signature: String?,
    val vip: Vip?,
    val userWealthLevel: Int,
    val honeyNum: Int,
    val voiceSignature: VoiceSignature?,
    val videoShow: VideoShow?,
    val badges: List<Badge>?,
    val relationship: Relationship?,
) {
    val isMale: Boolean get() = gender == 1
    val hasVideo: Boolean get() = videoShow?.src != null
    /**
     * A missing relationship reads as not followed; the same holds for accosted and blocked.
     */
    val isFollowed: Boolean get() = relationship?.isFollowed() == true
    val isAccost: Boolean get() = relationship?.isAccosted() == true
    val isBlocked: Boolean get() = relationship?.isBlocked() == true

    fun hasVoice(): Boolean = voiceSignature?.src != null

    fun getSignature(): String? = signature

    fun setSignature(signature: String?) {
        this.signature = signature
    }
}

class Vip(val isVip: Int)

class Badge(val imgSrc: String?)

class VideoShow(val src: String?)

class Photo(val src: String?)

/** What I am to this user: each 1 or 0. */
class Relationship(private var followed: Int, private var accosted: Int, private var blocked: Int) {
    /**
     * Only exactly 1 counts as true; 0, 2 or any other value reads as false.
     */
    fun isFollowed() = followed == 1
    fun isAccosted() = accosted == 1
    fun isBlocked() = blocked == 1

    fun setFollowed(followed: Int) {
        this.followed = followed
    }

    fun setAccosted(accosted: Int) {
        this.accosted = accosted
    }

    fun setBlocked(blocked: Int) {
        this.blocked = blocked
    }
}
