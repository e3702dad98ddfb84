/*
 * Finishes inside onCreate, so it shows nothing and the user returns at once to whatever started
 * it.
 */
package com.cyrafen;

import android.app.Activity;
import android.os.Bundle;

/**
 * A blank translucent activity that finishes itself at once.
 */
public final class TransActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
