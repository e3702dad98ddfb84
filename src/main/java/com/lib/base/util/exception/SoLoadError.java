/*
 * An unchecked Error that carries the native library's load failure as its cause.
 */
package com.lib.base.util.exception;

/**
 * Thrown by SoLoader when a native library failed to load and no handler took the failure.
 */
public class SoLoadError extends Error {
    public SoLoadError(Throwable cause) {
        super(cause);
    }
}
