/*
 * Reads and writes whole text files as UTF-8, and failures give null or false instead of throwing.
 */
package app.speech;

import com.iflytek.cloud.thirdparty.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files of the SDK, in UTF-8. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        try {
            // The whole file is read into memory at once.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text, replacing the file when overwrite is set and appending to it otherwise. */
    public static boolean writeFile(String path, String text, boolean overwrite) {
        AudioFileUtils.ensureParentDir(path);
        // FileOutputStream's second argument means append, hence the negation. The
        // try-with-resources block closes the stream on every path.
        try (FileOutputStream stream = new FileOutputStream(path, !overwrite)) {
            // String.valueOf turns a null text into the four characters "null" rather than
            // throwing.
            stream.write(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            DebugLog.error(e);
            return false;
        }
    }
}
