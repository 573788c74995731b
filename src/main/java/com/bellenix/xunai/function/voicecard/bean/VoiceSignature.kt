package com.bellenix.xunai.function.voicecard.bean

/** A user's voice signature: the audio's address and its length in seconds. */
class VoiceSignature(val src: String?, val duration: Int)
