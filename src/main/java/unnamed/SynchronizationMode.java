/*
 * Three constants, SYNCHRONIZED, PUBLICATION and NONE, with no behavior attached.
 */
package unnamed;

public enum SynchronizationMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
