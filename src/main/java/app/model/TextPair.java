/*
 * Mutable pair of strings. Both fields start null and, being public, can also be set without the
 * setters.
 */
package app.model;

public class TextPair {
    public String first;
    public String second;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
