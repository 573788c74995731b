package photocache

import com.bellenix.xunai.function.space.model.Photo

/** My own photo wall, kept for the pages that edit it. */
object PhotoWallCache {
    private var photos: List<Photo>? = null

    @JvmStatic
    fun getInstance() = this

    fun setPhotos(photos: ArrayList<Photo>?) {
        this.photos = photos
    }

    fun getPhotos(): List<Photo>? = photos
}
