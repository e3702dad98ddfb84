/*
 * Parameter object with no fields: newBuilder and build each create a fresh empty instance, and
 * the constructors taking EmptyValue ignore their argument and delegate to the no-argument ones.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzh;

@zzh
public final class EmptyParams {
    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @zzh
    public static final class Builder {
        public Builder() {}

        public Builder(EmptyValue stub) {
            this();
        }

        @NonNull
        public EmptyParams build() {
            return new EmptyParams(null);
        }
    }

    public EmptyParams() {}

    public EmptyParams(EmptyValue stub) {
        this();
    }
}
