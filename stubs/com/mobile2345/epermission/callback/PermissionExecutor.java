/* Stand-in for the EPermission SDK's PermissionExecutor: goes on with a request, or drops it. */
package com.mobile2345.epermission.callback;

public interface PermissionExecutor {
    void execute();

    void cancel();
}
