package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product details query (the library does not fit this build). */
public final class QueryProductDetailsParams {
    public final List<Product> productList;

    public QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public List<Product> productList;

        /**
         * Takes any list here, empty or null included, where Play Billing rejects an empty product
         * list.
         */
        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public String productId;
            public String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * No check that the id and type are set, unlike Play Billing, which fails without
             * them.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
