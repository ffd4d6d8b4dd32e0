/*
 * Stand-in for the Zendesk SDK (not served): why a call to the help desk failed.
 */
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
