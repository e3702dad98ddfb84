/*
 * Supplies the older contacts provider query: the Contacts.People URI, an id-and-name projection,
 * and "name" as the column holding each contact's name. ContactSync picks it when SDK_INT is at or
 * below its threshold.
 */
package app.speech;

import android.content.Context;
import android.net.Uri;
import android.provider.Contacts;

public class LegacyContactsQuery extends ContentQueryBase {
	public static final String[] idNameColumns = {"_id", "name"};
	public static final String[] nameNumberIdColumns = {"name", "number", "_id"};
	public static final String[] personColumns = {"person"};
	public static final String[] displayNameColumns = {"display_name"};
	public static final String[] phoneColumns = {"number", "type", "name"};
	public static final String[] phoneDetailColumns = {"_id", "name", "number", "type"};
	public static final String[] numberColumns = {"number"};
	
	public LegacyContactsQuery(Context appContext) {
        super(appContext);
        initialize(appContext);
	}

	@Override
	public Uri getContentUri() {
		// This is also the URI ContactSync registers its observer on, with descendant
		// notifications enabled.
		return Contacts.People.CONTENT_URI;
	}

	@Override
	public String[] getProjection() {
		return idNameColumns;
	}
	
	@Override
	public String getNameColumn() {
		return "name";
	}
}
