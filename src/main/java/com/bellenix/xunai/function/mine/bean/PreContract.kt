package com.bellenix.xunai.function.mine.bean

/** A contract before signing: the agreement text and the PDF's address. */
class PreContract(val agreement: String?, val url: String?)
