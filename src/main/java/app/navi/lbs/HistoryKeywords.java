/*
 * Holds a list of keyword strings, which is read and replaced as a whole through its getter and
 * setter.
 */
package app.navi.lbs;

import java.util.List;

public final class HistoryKeywords implements Cloneable {
    public List<String> keywords;

    public HistoryKeywords() {
    }

    public final List<String> getKeywords() {
        return this.keywords;
    }

    public final void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
