/*
 * Stand-in for the EPermission SDK's PermissionActivity: a transparent activity that lets its listener ask
 * (runtime permissions or a settings screen for a result), hands the answer back and finishes.
 */
package com.mobile2345.epermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile2345.epermission.callback.RequestListener;

public class PermissionActivity extends Activity {
    private static RequestListener pending;
    private RequestListener listener;

    public static void requestPermission(Context context, RequestListener listener) {
        pending = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pending;
        pending = null;
        if (listener == null) {
            finish();
            return;
        }
        listener.requestPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        deliver(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        deliver(new String[0], new int[0]);
    }

    private void deliver(String[] permissions, int[] grantResults) {
        listener.dispatchResult(permissions, grantResults);
        finish();
    }
}
