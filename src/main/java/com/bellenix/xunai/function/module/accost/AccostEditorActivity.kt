/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.module.accost

import com.bellenix.xunai.function.mine.activity.TitleActivity

class AccostEditorActivity : TitleActivity("搭讪消息")
