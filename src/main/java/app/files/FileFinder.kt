/*
 * Recursively walks a directory and collects readable, non-hidden files whose extension is in the
 * given array. It returns null when the start is not an existing directory or when listing throws.
 */
package app.files

import com.lib.base.util.FileUtils
import java.io.File

fun File.listMediaFiles(exts: Array<String>): List<File>? {
    try {
        if (!exists() || !isDirectory) return null
        val fileList = ArrayList<File>()
        listFiles { f, s ->
            val newFile = File(f.absolutePath + File.separator + s)
            if (newFile.isDirectory) {
                // Subdirectory matches are added during filtering, so they come before this
                // directory's own files in the list.
                CollectionExtKt.addAllIfNotEmpty(fileList, newFile.listMediaFiles(exts));
            } else if (!newFile.isHidden && newFile.canRead() && FileUtils.isValidFile(f.absolutePath + File.separator + s)) {
                return@listFiles exts.contains(FileUtils.getFileExtension(s?.lowercase()))
            }
            return@listFiles false
        }?.let { 
            fileList.addAll(it)
        }
        return fileList;
    } catch (e: Exception) {
        e.printStackTrace();
    }
    return null;
}
