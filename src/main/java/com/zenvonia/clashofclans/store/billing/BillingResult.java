/*
 * Pairs a response code with a message. isSuccess holds only for OK (0), so any other code,
 * VERIFICATION_FAILED included, counts as a failure.
 */
package com.zenvonia.clashofclans.store.billing;

/**
 * A billing response code with its message. Codes are Play's, plus negative ones of the helper.
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ERROR = 6;
    public static final int VERIFICATION_FAILED = -1003;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // Example: new BillingResult(6, "Consume failed.") prints as BillingResult: Consume
        // failed. (6).
        return "BillingResult: " + message + " (" + response + ")";
    }
}
