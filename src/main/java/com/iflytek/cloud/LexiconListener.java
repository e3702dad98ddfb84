/*
 * Single callback reporting the outcome of one lexicon update.
 */
package com.iflytek.cloud;

/** Told when a lexicon was updated: its id, or the error (then the id is null). */
public interface LexiconListener {
    void onLexiconUpdated(String lexiconId, SpeechError error);
}
