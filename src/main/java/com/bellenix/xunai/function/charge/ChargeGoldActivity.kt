/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.charge

import com.bellenix.xunai.function.mine.activity.TitleActivity

class ChargeGoldActivity : TitleActivity("充值金币")
