/*
 * Carries one product type string, built through the nested Builder: setProductType stores the
 * value, and build rejects a null value before passing the builder to the constructor. The
 * constructor copies the field, so later changes to the builder do not alter instances already
 * built.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ProductTypeParams {
    public final String productType;

    public ProductTypeParams(Builder builder, EmptyToken stub) {
        this.productType = builder.productType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @NonNull
    public final String getProductType() {
        return this.productType;
    }

    public static class Builder {
        public String productType;

        // Not meant to be called; instances come from the stub constructor.
        public Builder() {
            // Throws NullPointerException; newBuilder uses the one-argument constructor instead.
            throw null;
        }

        public Builder(EmptyToken stub) {}

        /**
         * Static read of a builder's current value, which stays null until setProductType runs.
         */
        public static String productTypeOf(Builder builder) {
            return builder.productType;
        }

        @NonNull
        public ProductTypeParams build() {
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductTypeParams(this, null);
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }
}
