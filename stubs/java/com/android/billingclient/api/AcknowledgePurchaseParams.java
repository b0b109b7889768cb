package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase acknowledgement parameters (the library does not fit this build). */
public final class AcknowledgePurchaseParams {
    public final String purchaseToken;

    public AcknowledgePurchaseParams(String purchaseToken) {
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
         * Builds even without a token; Play Billing's build() throws IllegalArgumentException
         * then.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
