/*
 * Reads id-to-name pairs from a content provider for building lexicons. A subclass supplies the
 * uri and projection, and it may change the sort order or the name column. initialize must run
 * before getPhraseMap, because the query goes through the resolver that initialize sets.
 */
package app.speech;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.LexiconEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A content provider table that lexicon words are read from: its uri, projection, sort order and
 * the column that holds the names. Subclasses name the table.
 */
public abstract class ContentQueryBase {
    public Context context;
    public ContentResolver resolver;

    public ContentQueryBase(Context context) {
        this.context = context;
    }

    /** Takes the resolver that the queries go through. */
    public void initialize(Context context) {
        // The constructor does not set the resolver. Until this runs it is null, so getPhraseMap's
        // query fails, the error is logged, and the map comes back empty.
        resolver = context.getContentResolver();
    }

    public abstract Uri getContentUri();

    /** The columns read; they hold "_id" and the name column. */
    public abstract String[] getProjection();

    public String getSortOrder() {
        return null;
    }

    public String getNameColumn() {
        return "display_name";
    }

    /** Id to name of every row with a name; empty when the provider answers nothing. */
    public HashMap<String, String> getPhraseMap() {
        HashMap<String, String> names = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(getContentUri(), getProjection(), null, null, getSortOrder());
            if (cursor == null) {
                return names;
            }
            int idIndex = cursor.getColumnIndex("_id");
            // If the name or id column is missing, getColumnIndex gives -1 and reading it fails.
            // Any exception is logged, and the names read before it are returned.
            int nameIndex = cursor.getColumnIndex(getNameColumn());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                if (!TextUtils.isEmpty(name)) {
                    // Ids are the keys, so a duplicate id keeps the last name; rows with an empty
                    // name are skipped.
                    names.put(cursor.getString(idIndex), name);
                }
            }
        } catch (Exception e) {
            DebugLog.error(e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;
    }

    /** Entries with their own spelling; a provider table has none. */
    public List<LexiconEntry> getEntries() {
        return new ArrayList<LexiconEntry>();
    }
}
