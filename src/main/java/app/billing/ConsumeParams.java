/*
 * Holds one purchase token for a consume request, and ConsumeCallback reads it back through
 * getToken. Instances come from Builder.build, which refuses a null token and copies it into a
 * fresh object, or from the one-argument constructor followed by assignToken, which sets the field
 * without any check.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    public String token;

    // Not meant to be called; instances come from the stub constructor.
    public ConsumeParams() {
        // Throws a NullPointerException, so this constructor can never produce an instance.
        throw null;
    }

    public ConsumeParams(EmptyArgStub stub) {}

    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static void assignToken(ConsumeParams params, String token) {
        params.token = token;
    }

    @NonNull
    public String getToken() {
        return this.token;
    }

    public static final class Builder {
        public String token;

        // Not meant to be called; instances come from the stub constructor.
        public Builder() {
            throw null;
        }

        public Builder(EmptyArgStub stub) {}

        @NonNull
        public ConsumeParams build() {
            if (this.token != null) {
                final ConsumeParams cp = new ConsumeParams(null);
                cp.token = this.token;
                return cp;
            }
            throw new IllegalArgumentException("Purchase token must be set");
        }

        @NonNull
        public Builder setToken(@NonNull String tok) {
            this.token = tok;
            return this;
        }
    }
}
