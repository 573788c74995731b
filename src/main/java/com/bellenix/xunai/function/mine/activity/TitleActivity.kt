package com.bellenix.xunai.function.mine.activity

import android.os.Bundle
import android.widget.TextView
import com.bellenix.module_base.view.SystemBarTintActivity

/** A screen the Me page opens that shows only its title. */
open class TitleActivity(private val titleText: String) : SystemBarTintActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = titleText })
    }
}
