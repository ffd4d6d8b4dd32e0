/*
 * Describes a reportable feature state: its name, feature id and target endpoint.
 */
package unnamed;

/**
 * A feature whose on or off state is reported.
 */
public interface BiStateInfo {
    String getName();

    int getFeatureId();

    EndPointInfo getEndPoint();
}
