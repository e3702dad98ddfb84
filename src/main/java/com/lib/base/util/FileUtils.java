/*
 * Static helpers that check whether a path is a non-empty file and take the extension of a name.
 */
package com.lib.base.util;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * File name and file checks.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * True for an existing regular file that is not empty.
     */
    public static boolean isValidFile(@Nullable String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // A directory, a missing path or a zero-length file gives false.
        return file.isFile() && file.length() > 0;
    }

    /**
     * The extension of the last path segment with its dot, e.g. ".mp3" for "a/b.mp3"; "" when it has none.
     */
    @NotNull
    public static String getFileExtension(@Nullable String name) {
        if (name == null) {
            return "";
        }
        // With '/' as separator, "a/b.tar.gz" gives ".gz" from the last dot, and "dir.x/file"
        // gives "" because its only dot comes before the last separator.
        String fileName = name.substring(name.lastIndexOf(File.separatorChar) + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }
}
