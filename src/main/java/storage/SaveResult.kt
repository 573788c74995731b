/*
 * Outcome of BitmapSaver.save: either the written file or the thrown error.
 */
package storage

import java.io.File

sealed class SaveResult {
    class Failure(val error: Throwable) : SaveResult()
    class Success(val file: File) : SaveResult()
}
