/*
 * It is unchecked, so getResult can throw it without a throws clause, and the task's exception is
 * reached through getCause.
 */
package com.google.android.gms.tasks;

/**
 * Thrown by a failed task's getResult; the cause is the task's exception.
 */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
