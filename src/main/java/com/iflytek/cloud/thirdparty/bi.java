package com.iflytek.cloud.thirdparty;

/** One lexicon entry read from a data source: its id, the phrase and the phrase's spelling. */
public class bi {
    public final String id;
    public final String phrase;
    public final String spell;

    public bi(String id, String phrase, String spell) {
        this.id = id;
        this.phrase = phrase;
        this.spell = spell;
    }

    public String OooO00o() {
        return id;
    }

    public String OooO0OO() {
        return phrase;
    }

    public String OooO0o0() {
        return spell;
    }
}
