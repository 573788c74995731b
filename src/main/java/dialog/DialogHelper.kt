package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    /** Tells of the gold earned by uploading an avatar. */
    @JvmStatic
    fun showUploadAvatarReward(activity: Activity?, gold: String) {
        AlertDialog.Builder(activity ?: return).setMessage("上传头像奖励${gold}金币").setPositiveButton("好的", null).show()
    }
}
