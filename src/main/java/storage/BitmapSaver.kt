package storage

import android.graphics.Bitmap
import com.bellenix.module_base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

object BitmapSaver {
    /** Writes the bitmap as a PNG in the cache dir, off the main thread. */
    fun save(bitmap: Bitmap): Flow<SaveResult> = flow<SaveResult> {
        val file = File(BaseApplication.getContext().cacheDir, "signature.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        emit(SaveResult.Success(file))
    }.catch { emit(SaveResult.Failure(it)) }.flowOn(Dispatchers.IO)
}
