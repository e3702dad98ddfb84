/*
 * Exercises contact reading against a fake contacts provider that Robolectric registers under the
 * ContactsContract authority. The provider reads the static names list, so a test changes the
 * contacts by editing that list and, for the watch, by notifying the contacts URI. ContactSync
 * reports through a callback into a synchronized list, and next() hands out those reports one at a
 * time. tearDown destroys the instance that init creates, so each test starts with a fresh watch.
 */
package app.speech;

import static app.recognition.SpeechSdkTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.iflytek.cloud.thirdparty.LexiconEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {
    /** The contacts that the provider holds; null makes it answer no cursor. */
    static List<String> names = new ArrayList<>();
    /**
     * Synchronized because reports can be added while the test thread reads the list.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * Index of the next report to hand out; it only grows, so each report is returned once.
     */
    private int seen;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh mutable copy for each test, since tests add to it or set it to null.
        names = new ArrayList<>(Arrays.asList("Ann", "Bob"));
        // Registering the provider under ContactsContract.AUTHORITY routes the resolver's contact
        // queries to Contacts.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        ContactSync.destroy();
    }

    /** Waits for the next report (one may come before this is called); answers it. */
    private String next() {
        int count = seen++;
        idleUntil(() -> heard.size() > count, () -> "nothing heard after " + heard);
        return heard.get(count);
    }

    private static HashSet<String> lines(String text) {
        // Compared as a set so line order does not matter; split drops the empty piece after the
        // final newline.
        return new HashSet<>(Arrays.asList(text.split("\n")));
    }

    @Test
    public void watchReportsTheNamesAndWhetherTheyChanged() {
        ContactSync sync = ContactSync.init(context, (infos, changed) -> heard.add(changed + " " + lines(infos)));
        assertEquals(new HashSet<>(names), lines(sync.queryAllContactsName()));
        // Every name ends with a newline, the last one included.
        assertTrue(sync.queryAllContactsName().endsWith("\n"));

        sync.asyncQueryAllContactsName();
        // The first asynchronous read counts as a change, and a repeat with the same names does
        // not.
        assertEquals("true " + new HashSet<>(names), next());
        sync.asyncQueryAllContactsName();
        assertEquals("false " + new HashSet<>(names), next());

        // A change of the contacts makes the watch read them again.
        names.add("Cy");
        context.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        assertEquals("true " + new HashSet<>(names), next());
    }

    @Test
    public void collectingAgainKeepsEachEntryOnce() {
        ContentQueryBase source = new ContactsQuery(context) {
            @Override
            public List<LexiconEntry> getEntries() {
                // Each call builds a new list holding the same entry, so the builder itself has to
                // drop the repeat.
                return new ArrayList<>(Collections.singletonList(new LexiconEntry("7", "Dee", "dee")));
            }
        };
        LexiconBuilder builder = new LexiconBuilder(context, source);
        builder.collectWords();
        builder.collectWords();
        assertEquals(1, builder.entries.size());
    }

    @Test
    public void noCursorReadsAsNoNames() {
        // With null the provider returns no cursor, and the phrase map must then come back empty.
        names = null;
        assertTrue(new ContactsQuery(context).getPhraseMap().isEmpty());
    }

    /** The contacts provider: _id and display_name of each name, sorted by sort_key. */
    public static final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (names == null) {
                return null;
            }
            // Every query must ask for the names sorted by sort_key.
            assertEquals("sort_key", sortOrder);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                // The row follows the projection's column order, id first when _id leads and name
                // first otherwise; the id is the name's index in the list.
                cursor.addRow(projection[0].equals("_id") ? new Object[] {i, name} : new Object[] {name, i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
