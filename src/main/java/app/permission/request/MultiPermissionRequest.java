/*
 * Request over several permissions, bound to the builder that supplies its Context; setCallback
 * and setPermissions store values and return this so calls chain.
 */
package app.permission.request;

import app.permission.callback.MultiPermissionCallback;

public abstract class MultiPermissionRequest<T extends MultiPermissionBuilder> extends BasePermissionRequest {
    public MultiPermissionCallback callback;
    public T builder;
    /**
     * Holds the varargs array as passed, so a caller's array is the same object, not a copy.
     */
    public String[] permissions;

    public MultiPermissionRequest(T builder) {
        super(builder.getContext());
        this.builder = builder;
    }

    public MultiPermissionRequest setCallback(MultiPermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public MultiPermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
