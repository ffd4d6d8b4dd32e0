/*
 * Stand-in for the Zendesk SDK (not served): who the help-desk calls are made for.
 */
package zendesk.core;

public interface Identity {
}
