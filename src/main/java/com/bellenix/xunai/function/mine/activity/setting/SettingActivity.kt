/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.mine.activity.setting

import com.bellenix.xunai.function.mine.activity.TitleActivity

class SettingActivity : TitleActivity("设置")
