/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.friendprofit

import com.bellenix.xunai.function.mine.activity.TitleActivity

class InviteDetailActivity : TitleActivity("邀请明细")
