// Stand-in for the ad service's AdError, which no registry here serves.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * The service's AdError also carries a code through getErrorCode(); this holds only the
     * message.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
