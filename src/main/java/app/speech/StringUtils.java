package app.speech;

/** String helpers of the SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The words with the separator between them; null for null. */
    public static String join(String[] words, char separator) {
        if (words == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(word);
        }
        return builder.toString();
    }
}
