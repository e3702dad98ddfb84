/*
 * Source of contact names for the lexicon. A blocking query returns the names separated by line
 * breaks. An asynchronous query hands them to ContactListener along with a changed flag.
 */
package com.iflytek.cloud.util;

/**
 * Watches the contacts and reads their names for the lexicon; the names reach a ContactListener
 * with whether they changed since the last time.
 */
public abstract class ContactManager {
    /** Hears the contact names, one a line, and whether they differ from those saved before. */
    public interface ContactListener {
        void onContactQueryFinish(String contactInfos, boolean changeFlag);
    }

    /** The names now, each followed by a line break. */
    public abstract String queryAllContactsName();

    /** Reads the names in the background; the listener hears them. */
    public abstract void asyncQueryAllContactsName();
}
