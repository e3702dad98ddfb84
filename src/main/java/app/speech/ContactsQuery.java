/*
 * Supplies the contacts content URI, a name-and-id projection and a version-dependent sort order
 * to the base query class. The context is passed twice, once to the base constructor and once to
 * initialize. The other projection constants are exposed for callers and are not returned by these
 * overrides.
 */
package app.speech;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

public class ContactsQuery extends ContentQueryBase {
    public static final String[] PROJECTION_BASIC = {"display_name", "_id"};
    public static final String[] PROJECTION_PHONE = {"display_name", "data1", "contact_id"};
    public static final String[] PROJECTION_ID_PHONE = {"_id", "has_phone_number"};
    public static final String[] PROJECTION_CONTACT_ID = {"contact_id"};
    public static final String[] PROJECTION_NAME = {"display_name"};
    public static final String[] PROJECTION_DETAIL = {"data1", "data2", "display_name"};
    public static final String[] PROJECTION_HAS_PHONE = {"has_phone_number"};

    public ContactsQuery(Context context) {
        super(context);
        initialize(context);
    }

    @Override
    public Uri getContentUri() {
        return ContactsContract.Contacts.CONTENT_URI;
    }

    @Override
    public String[] getProjection() {
        return PROJECTION_BASIC;
    }

    @Override
    public String getSortOrder() {
        // Build.VERSION.SDK is the API level as a string. For example, level 21 gives "sort_key",
        // while level 7 falls back to "display_name".
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        if (sdkVersion >= 8) {
            return "sort_key";
        }
        return "display_name";
    }
}
