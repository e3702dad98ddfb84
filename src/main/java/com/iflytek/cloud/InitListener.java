/*
 * Single callback an engine uses to report how its initialization ended.
 */
package com.iflytek.cloud;

/** Told when an engine finished its initialization; 0 is success, else an error code. */
public interface InitListener {
    void onInit(int code);
}
