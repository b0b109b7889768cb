package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase consumption parameters (the library does not fit this build). */
public final class ConsumeParams {
    public final String purchaseToken;

    public ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Accepts a null token, where Play Billing's build throws when no purchase token is set.
         */
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
