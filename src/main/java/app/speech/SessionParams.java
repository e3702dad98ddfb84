/*
 * Holds a string key-value parameter set parsed from comma-separated "key=value" text and reads
 * values back as int or boolean with defaults. All values live in one HashMap that getMap exposes
 * directly, so changes made through it affect this object. The two-argument constructor parses the
 * text first and then renames keys through alias rows. toString writes the same comma form, in
 * HashMap order.
 */
package app.speech;

import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class SessionParams {
    public HashMap<String, String> params;

    public SessionParams() {
        this.params = new HashMap();
    }

    public SessionParams(String text, String[][] aliases) {
        this.params = new HashMap();
        this.resetFrom(text);
        this.mapAliases(aliases);
    }

    /**
     * "12" gives 12, while null, "" or "1.5" give defaultValue.
     */
    public static int parseIntOr(String value, int defaultValue) {
        if (null != value) {
            try {
                defaultValue = Integer.parseInt(value);
            } catch (Exception e) {
                ;
            }
        }

        return defaultValue;
    }

    /**
     * Only exact "true"/"1" and "false"/"0" are recognised; "TRUE" or "yes" return defaultValue.
     */
    public static boolean parseBooleanOr(String value, boolean defaultValue) {
        if (null != value) {
            if (!value.equals("true") && !value.equals("1")) {
                if (value.equals("false") || value.equals("0")) {
                    defaultValue = false;
                }
            } else {
                defaultValue = true;
            }
        }

        return defaultValue;
    }

    public static String replaceSeparators(String value) {
        // Each comma, newline or space is replaced separately, so "a, b" becomes "a||b"; null or
        // empty gives null.
        return TextUtils.isEmpty(value) ? null : value.replaceAll("[,\n ]", "|");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return parseBooleanOr(this.params.get(key), defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return parseIntOr(this.params.get(key), defaultValue);
    }

    public void clear() {
        this.params.clear();
    }

    public void resetFrom(String text) {
        this.params.clear();
        this.parseString(text);
    }

    public void set(String key, String value) {
        this.put(key, value, true);
    }

    public void putAll(SessionParams other) {
        if (null != other) {
            this.params.putAll(other.getMap());
        }
    }

    public void put(String key, String value, boolean overwrite) {
        // Empty keys or values are dropped silently, so set cannot store an empty string; with
        // overwrite false an existing value is kept.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (overwrite || !this.params.containsKey(key)) {
                this.params.put(key, value);
            }

        }
    }

    public void copyFrom(SessionParams other, String key) {
        if (null == other) {
            return;
        }

        // If other lacks key, get yields null and set ignores it, leaving this entry unchanged.
        this.set(key, other.get(key));
    }

    public void mapAliases(String[][] aliases) {
        if (null == aliases) {
            return;
        }

        // In each row the first name is the source key; it is removed and its value copied to
        // every other name, overwriting them. For example, {"a","b","c"} with a=1 leaves b=1 and
        // c=1 and no a. A one-element row just deletes the key.
        for (int i = 0; i < aliases.length; ++i) {
            String[] names = aliases[i];
            if (this.params.containsKey(names[0])) {
                String value = this.params.get(names[0]);
                this.params.remove(names[0]);

                for (int j = 1; j < names.length; ++j) {
                    this.params.put(names[j], value);
                }
            }
        }

    }

    public String getOrDefault(String key, String defaultValue) {
        String value = this.params.get(key);
        return value != null ? value : defaultValue;
    }

    public SessionParams copy() {
        SessionParams result = new SessionParams();
        // The clone is shallow, but String values are immutable, so the copies can change
        // independently.
        result.params = (HashMap)this.params.clone();
        return result;
    }

    public void parseString(String text) {
        if (!TextUtils.isEmpty(text)) {
            // A value cannot contain a comma; a later pair with the same key overrides an earlier
            // one.
            String[] pairs = text.split(",");

            for (String pair : pairs) {
                // The split is at the first "=", so "a=b=c" stores a -> "b=c", "k=" stores an
                // empty value, and "=x" or text without "=" is skipped.
                int index = pair.indexOf("=");
                if (index > 0 && index < pair.length()) {
                    this.params.put(pair.substring(0, index), pair.substring(index + 1));
                }
            }
        }

    }

    public Boolean remove(String key) {
        // True only when the key existed with a non-null value.
        return null != this.params.remove(key);
    }

    public HashMap<String, String> getMap() {
        return this.params;
    }

    public void normalizeValues() {
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            // Empty values become null because replaceSeparators returns null for them.
            entry.setValue(replaceSeparators(entry.getValue()));
        }

    }

    public String pop(String key) {
        return this.params.remove(key);
    }

    public String get(String key) {
        return this.params.get(key);
    }

    public boolean has(String key) {
        return this.params.containsKey(key);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            buffer.append(entry.getKey());
            buffer.append("=");
            buffer.append(entry.getValue());
            buffer.append(",");
        }

        if (buffer.length() > 0) {
            // This drops the trailing comma; an empty map yields "".
            buffer.deleteCharAt(buffer.length() - 1);
        }

        String result = buffer.toString();
        // Each call logs the serialised text through DebugLog.trace.
        DebugLog.trace(result);
        return result;
    }
}
