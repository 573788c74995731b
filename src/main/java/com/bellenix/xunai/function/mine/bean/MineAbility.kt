package com.bellenix.xunai.function.mine.bean

import androidx.annotation.DrawableRes

/** One grid cell: showTips marks it with a red tip. */
class MineAbility(val type: AbilityType, val title: String, @DrawableRes val icon: Int, var showTips: Boolean = false)
