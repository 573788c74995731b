package com.bellenix.xunai.function.message

import android.content.Context
import android.content.Intent
import com.bellenix.xunai.function.mine.activity.TitleActivity

/** A relationship list: friends, follows or fans (type = Relationship value). */
class RelationshipActivity : TitleActivity("我的关系") {
    companion object {
        @JvmStatic
        fun start(context: Context?, type: Int) {
            context?.startActivity(Intent(context, RelationshipActivity::class.java).putExtra("type", type))
        }
    }
}
