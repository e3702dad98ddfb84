/*
 * Output interface for log lines, which buffers them until flush.
 */
package com.amap.api.col.navi;

/**
 * A sink of the link log (LinkLogger): takes log lines and writes them out on flush.
 */
public interface LogSink {
    /** Writes out what was taken. */
    void flush();

    /**
     * One log line: its level, its content and its text.
     */
    void log(int logLevel, String logContent, String logText);
}
