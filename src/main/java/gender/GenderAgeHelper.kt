package gender

import android.widget.TextView
import com.bdlb.dekun.R

object GenderAgeHelper {
    /** Shows the age beside the gender icon (1 = male). */
    @JvmStatic
    fun bind(view: TextView, gender: Int, age: Int) {
        view.text = age.toString()
        view.setCompoundDrawablesWithIntrinsicBounds(
            if (gender == 1) R.drawable.icon_gender_male else R.drawable.icon_gender_female, 0, 0, 0
        )
    }
}
