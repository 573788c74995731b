package com.bellenix.xunai.function.im.event

/** Asks the open chat to show its gift panel. */
class GiftShowEvent
