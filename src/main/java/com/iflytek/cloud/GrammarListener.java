/*
 * Single callback reporting the outcome of one grammar build.
 */
package com.iflytek.cloud;

/** Told when a grammar was built: its id, or the error (then the id is null). */
public interface GrammarListener {
    void onBuildFinish(String grammarId, SpeechError error);
}
