/*
 * Records audio while the view is pressed and can then send the file to quickreply/upload. A press
 * starts a MediaRecorder that writes to one fixed cache file. Releasing or cancelling stops it and
 * sets duration from the gesture's down time and event time. hasRecording checks for a finished,
 * non-empty recording. upload runs in the caller's scope, waits on the callback-based request as a
 * suspending call, and passes on the server's file name only when one came back.
 */
package com.bellenix.xunai.function.quickreply.panel.audio

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.bdlb.dekun.R
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import toast.ToastUtils
import java.io.File
import kotlin.coroutines.resume

/**
 * Records from the microphone into [file] while pressed; the press time in whole seconds is the
 * duration.
 */
class AudioRecordView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * All recordings use this one path.
     */
    val file = File(context.cacheDir, "audio_reply.m4a")
    private var recorder: MediaRecorder? = null
    private var duration = 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> start()
            // Acts only while a recorder is running, so a stray up or cancel does nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (recorder != null) {
                release()
                // Whole seconds, rounded down: a press of 2.7 s gives 2, and one of 0.9 s gives 0.
                duration = ((event.eventTime - event.downTime) / 1000).toInt()
                text = context.getString(R.string.quick_reply_seconds, duration)
            }
        }
        return true
    }

    private fun start() {
        // Reset before the recorder is built, so if setup throws, an earlier duration cannot make
        // hasRecording true for that file.
        duration = 0
        text = context.getString(R.string.quick_reply_recording)
        // Source, format and encoder must be set in this order before the output file, then
        // prepare, then start; MediaRecorder rejects other orders.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.path)
            prepare()
            start()
        }
    }

    /** A press shorter than a second leaves no recording. */
    fun hasRecording(): Boolean = recorder == null && duration > 0 && file.length() > 0

    /** Sends the file; the callback gets the server's file name, the local path and the seconds. */
    fun upload(scope: CoroutineScope, callback: (String, String, Int) -> Unit): Job = scope.launch {
        // Read once at launch, so the seconds reported are fixed when the upload begins.
        val seconds = duration
        // The coroutine waits here until onResult resumes it with the file name or null.
        val fileName = suspendCancellableCoroutine<String?> { continuation ->
            Task.create(this@AudioRecordView).with(object : HttpRequest<String>("quickreply/upload", String::class.java) {
                override fun params(): Map<String, Any?> = mapOf("file" to file)

                override fun onResult(success: Boolean, data: String?, code: ResultCode?) {
                    if (!success) ToastUtils.show(code?.msg)
                    // Resumed on both outcomes, so the coroutine does not stay suspended after a
                    // failed call.
                    continuation.resume(data)
                }
            }).execute()
        }
        // A null name, from a failure or an empty body, skips the callback; on failure only the
        // toast is shown.
        if (fileName != null) callback(fileName, file.path, seconds)
    }

    /** Stops a recording in progress. */
    fun release() {
        recorder?.run {
            // stop() throws when almost nothing was recorded.
            runCatching { stop() }
            release()
        }
        // Cleared even when nothing was running, so hasRecording and the touch handler see no
        // recorder afterwards.
        recorder = null
    }
}
