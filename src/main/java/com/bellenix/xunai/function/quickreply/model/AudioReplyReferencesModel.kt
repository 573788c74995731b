package com.bellenix.xunai.function.quickreply.model

/** A text the user may read aloud when recording a reply. */
class AudioReplyReferencesModel(val content: String?)
