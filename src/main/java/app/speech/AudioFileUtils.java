/*
 * Places audio output on disk. It resolves and caches a private working directory, copies a
 * MemoryFile's bytes or a queue of byte chunks into a file, and writes a WAV header for a path.
 * Each writer first creates missing parent directories through ensureParentDir. Failures are
 * caught, logged through DebugLog and reported as false rather than thrown. The static cacheDir is
 * shared by every caller of getMscDir.
 */
package app.speech;

import android.content.Context;
import android.os.MemoryFile;
import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.audio.WavWriter;

public class AudioFileUtils {
    /**
     * Empty means not yet resolved; once getMscDir fills it, later calls return it without
     * touching the file system, so assigning it directly skips directory creation.
     */
    public static String cacheDir = "";

    public static String getMscDir(Context context) {
        if (!TextUtils.isEmpty(cacheDir)) {
            return cacheDir;
        } else {
            // A files path such as ".../files" becomes ".../files/msclib/", keeping the trailing
            // slash so callers can append a file name directly.
            String path = context.getFilesDir().getAbsolutePath();
            if (!path.endsWith("/")) {
                path = path + "/";
            }

            path = path + "msclib/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            cacheDir = path;
            return path;
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

    }

    public static boolean writeMemoryFile(MemoryFile memoryFile, long length, String path) {
        if (memoryFile != null && !TextUtils.isEmpty(path)) {
            FileOutputStream stream = null;

            try {
                // Any existing file is removed first, so a failed copy does not leave an old file
                // at this path.
                deleteFile(path);
                ensureParentDir(path);
                stream = new FileOutputStream(path);
                byte[] buffer = new byte[65536];

                // The copy runs in 64 KiB chunks, with offset as the read position in memoryFile
                // and the buffer always filled from index 0; for a length of 150000 the counts are
                // 65536, 65536 and 18928.
                for (int offset = 0; (long) offset < length; offset += 65536) {
                    long remaining = length - (long) offset;
                    int count = (int) (remaining > 65536L ? 65536L : remaining);
                    memoryFile.readBytes(buffer, offset, 0, count);
                    stream.write(buffer, 0, count);
                }

                // A length of zero or less skips the loop and still returns true, leaving an empty
                // file.
                return true;
            } catch (Exception e) {
                DebugLog.error(e);
                return false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        ;
                    }
                }

            }
        } else {
            return false;
        }
    }

    public static boolean createWavFile(String path, int sampleRate) {
        File file = new File(path);

        try {
            // Only the header is written and the writer closed; no sample data is added here.
            WavWriter writer = new WavWriter(file, sampleRate);
            writer.writeHeader();
            writer.close();
            return true;
        } catch (IOException e) {
            DebugLog.error(e);
            return false;
        }
    }

    public static boolean writeQueueToFile(ConcurrentLinkedQueue<byte[]> queue, String path) {
        FileOutputStream stream = null;

        try {
            ensureParentDir(path);
            stream = new FileOutputStream(path);

            // Iteration does not remove chunks, so the queue keeps them; its weakly consistent
            // iterator may or may not include chunks added during the write.
            for (byte[] data : queue) {
                stream.write(data);
            }

            stream.close();
            return true;
        } catch (Exception e) {
            DebugLog.error(e);
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    DebugLog.error(e);
                }
            }

        }
    }

    /**
     * An empty format or "pcm" returns true without touching the file; only "wav" writes anything.
     */
    public static boolean saveAudioFile(String format, String path, int sampleRate) {
        if (TextUtils.isEmpty(format)) {
            return true;
        } else if ("pcm".equals(format)) {
            return true;
        } else if ("wav".equals(format)) {
            return createWavFile(path, sampleRate);
        } else {
            DebugLog.error("format not supported");
            return false;
        }
    }

    public static void ensureParentDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            // A path ending in "/" is treated as the directory itself, otherwise its parent
            // directory is created.
            if (!path.endsWith("/")) {
                dir = dir.getParentFile();
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }

        }
    }
}
