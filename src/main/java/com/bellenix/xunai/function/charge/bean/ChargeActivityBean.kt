package com.bellenix.xunai.function.charge.bean

/** A charge promotion: text is shown while isDisplay. */
class ChargeActivityBean(val isDisplay: Boolean, val text: String?)
