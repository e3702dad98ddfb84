/*
 * Immutable holder of one entry: id, phrase and spelling are public final fields, and each getter
 * returns its field unchanged.
 */
package com.iflytek.cloud.thirdparty;

/** One lexicon entry read from a data source: its id, the phrase and the phrase's spelling. */
public class LexiconEntry {
    public final String id;
    public final String phrase;
    public final String spell;

    public LexiconEntry(String id, String phrase, String spell) {
        this.id = id;
        this.phrase = phrase;
        this.spell = spell;
    }

    public String getId() {
        return id;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getSpell() {
        return spell;
    }
}
