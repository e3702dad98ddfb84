/*
 * Small string helpers; join uses String.join, so a null element inside the array comes out as the
 * text "null".
 */
package app.speech;

/** String helpers of the SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The words with the separator between them; null for null. */
    public static String join(String[] words, char separator) {
        return words == null ? null : String.join(String.valueOf(separator), words);
    }
}
