/*
 * Tests whether a media file can be prepared by MediaPlayer, and treats paths without a listed
 * extension as playable. checkSync starts asynchronous preparation and polls flags set by the
 * error and prepared listeners until one fires or the timeout passes, then returns the result.
 * check prepares on the calling thread and reports through a callback. The listener, timeout and
 * catch paths each release the player.
 */
package app.media

import android.media.MediaPlayer
import android.util.Log
import kotlin.jvm.JvmStatic

class MediaChecker {

    companion object {
        private const val TAG = "MediaChecker"
        /**
         * 30 * 1000 = 30000 ms, measured from the prepareAsync call in checkSync.
         */
        const val TIMEOUT_MS = 30 * 1000  // 30 seconds
        val SUPPORTED_EXTENSIONS = arrayOf(
                ".mp3",
                ".aac",
                ".wav",
                ".mp4",
                ".flv",
                ".mkv",
                ".m4v",
                ".mov",
                ".avi",
                ".3gp",
        )

        @JvmStatic
        fun checkSync(path: String): Boolean {
            // Paths without a listed extension are never probed and count as playable.
            if (!MediaFileUtils.hasExtension(path, SUPPORTED_EXTENSIONS)) {
                return true
            }
            // ret is set true only by the prepared listener, so an error, timeout or exception
            // leaves it false; hasRes stops the polling loop.
            var ret = false
            val player = MediaPlayer()
            try {
                var hasRes = false
                player.setOnErrorListener { mediaPlayer, what, extra ->
                    Log.w(TAG, "simpleCheckSync onError: $what, $extra")
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) ret = false
                    hasRes = true
                    player.release()
                    false
                }
                player.setOnPreparedListener {
                    Log.d(TAG, "simpleCheckSync: prepared")
                    ret = true
                    hasRes = true
                    player.release()
                }
                player.setDataSource(path)
                Log.d(TAG, "simpleCheckSync: do prepare")
                player.prepareAsync()
                val startTime = System.currentTimeMillis()
                // Wait for one of the listeners or give up after the timeout
                while (hasRes == false) {
                    if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
                        Log.w(TAG, "simpleCheckSync: timeout")
                        player.release()
                        break
                    }
                    // At 20 ms per poll, the 30000 ms timeout allows roughly 1500 iterations.
                    Thread.sleep(20)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ret = false
                player.release()
            }
            Log.d(TAG, "simpleCheckSync: ret=${ret}")
            return ret
        }

        @JvmStatic
        fun check(path: String, callback: (ok: Boolean) -> Unit) {
            if (MediaFileUtils.hasExtension(path, SUPPORTED_EXTENSIONS) == false) {
                callback(true)
                return
            }
            val player = MediaPlayer()
            try {
                player.setOnErrorListener { mediaPlayer, what, extra ->
                    Log.w(TAG, "simpleCheck onError: $what, $extra")
                    callback(false)
                    player.release()
                    false
                }
                player.setOnPreparedListener {
                    Log.d(TAG, "simpleCheck: prepared")
                    callback(true)
                    player.release()
                }
                player.setDataSource(path)
                // prepare() blocks this thread; if it throws, the catch block reports false.
                player.prepare()
            } catch (e: Throwable) {
                e.printStackTrace()
                callback(false)
                player.release()
            }
        }
    }
}
