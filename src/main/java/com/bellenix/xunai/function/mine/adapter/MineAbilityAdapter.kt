/*
 * Binds the Me page's grid cells into the mine_item_ability layout through BaseQuickAdapter. The
 * constructor drops null entries and gives the adapter a new list, so later edits to the caller's
 * list do not reach the adapter.
 */
package com.bellenix.xunai.function.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bdlb.dekun.R
import com.bellenix.xunai.function.mine.bean.MineAbility
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The Me page's grid: each cell's icon, title and red tip. */
class MineAbilityAdapter(data: MutableList<MineAbility?>) :
    BaseQuickAdapter<MineAbility, BaseViewHolder>(R.layout.mine_item_ability, data.filterNotNull().toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: MineAbility) {
        helper.getView<ImageView>(R.id.mine_item_icon).setImageResource(item.icon)
        helper.getView<TextView>(R.id.mine_item_title).text = item.title
        // GONE rather than INVISIBLE, so a hidden tip takes up no space in the cell.
        helper.getView<View>(R.id.mine_item_tips).visibility = if (item.showTips) View.VISIBLE else View.GONE
    }
}
