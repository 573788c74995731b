/*
 * A titled screen for the report center, with nothing beyond its title.
 */
package com.bellenix.xunai.function.report

import com.bellenix.xunai.function.mine.activity.TitleActivity

class ReportCenterActivity : TitleActivity("举报中心")
