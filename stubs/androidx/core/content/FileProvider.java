/*
 * Stand-in for androidx.core's FileProvider (served only as an AAR): gives files in this app's cache and
 * files folders content:// URIs of a provider that the manifest declares, and serves them to readers.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    /** A URI of the form content://authority/cache/path or content://authority/files/path. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
            throw new IllegalArgumentException("No provider declared for " + authority);
        }
        try {
            String path = file.getCanonicalPath();
            for (String root : new String[] {"cache", "files"}) {
                String dir = rootDir(context, root).getCanonicalPath() + "/";
                if (path.startsWith(dir)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(root).appendEncodedPath(Uri.encode(path.substring(dir.length()), "/")).build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve " + file, e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    private static File rootDir(Context context, String root) {
        return "cache".equals(root) ? context.getCacheDir() : context.getFilesDir();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String root = uri.getPathSegments().get(0);
        File file = new File(rootDir(getContext(), root), uri.getPath().substring(root.length() + 2));
        // Always opens the file read-only and ignores mode, unlike androidx, which turns the mode
        // string into matching open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Only .apk gets its own type here; androidx looks up the type from the file extension and
        // falls back to octet-stream.
        return uri.getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null, whereas androidx answers with a cursor of the file's display name and
        // size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws, whereas androidx deletes the file and returns 1 or 0.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
