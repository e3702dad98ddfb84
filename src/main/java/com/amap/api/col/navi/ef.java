package com.amap.api.col.navi;

/**
 * A sink of the link log (LinkLogger): takes log lines and writes them out on flush.
 */
public interface ef {
    /** Writes out what was taken. */
    void a();

    void a(int logLevel, String logContent, String logText);
}
