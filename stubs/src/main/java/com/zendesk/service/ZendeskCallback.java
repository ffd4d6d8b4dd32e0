/*
 * Stand-in for the Zendesk SDK (not served): the answer to a help-desk call, given on the main
 * thread.
 */
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
