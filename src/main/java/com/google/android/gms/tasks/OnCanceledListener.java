/*
 * Takes no arguments. CanceledListenerHolder schedules it, and TaskRelay implements it to cancel
 * its output.
 */
package com.google.android.gms.tasks;

/**
 * Called when a task was canceled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
