/*
 * Traffic direction constants whose string form is the label passed in, not the constant name.
 */
package unnamed;

public enum TrafficDirection {
    IN("in"),
    OUT("out"),
    INV("");


    TrafficDirection(String label) {
        this.label = label;
    }

    private final String label;


    @Override
    public String toString() {
        return label;
    }
}
