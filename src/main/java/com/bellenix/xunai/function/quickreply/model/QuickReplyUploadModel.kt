package com.bellenix.xunai.function.quickreply.model

/** A quick reply to save: id 0 is a new one; fileName is the uploaded file on the server. */
class QuickReplyUploadModel(val id: Int, val fileName: String, val sliceFilePath: String, val fileSeconds: Int)
