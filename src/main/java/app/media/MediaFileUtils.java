/*
 * Case-insensitive extension checks on file paths.
 */
package app.media;

import com.lib.base.util.FileUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Media file name checks.
 */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /**
     * True when the path's extension is one of extensions (entries with their dot, e.g. ".mp3"),
     * in any case.
     */
    public static boolean hasExtension(@Nullable String path, String[] extensions) {
        String extension = FileUtils.getFileExtension(path);
        // The loop stops at the first match, and an empty array returns false.
        for (String candidate : extensions) {
            if (extension.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }
}
