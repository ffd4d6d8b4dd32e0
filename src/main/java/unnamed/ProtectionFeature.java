/*
 * Implements BiStateInfo for each feature with its enum name, a fixed numeric id and the STATE
 * report endpoint.
 */
package unnamed;

/**
 * Protection features whose on or off state is reported to BI.
 */
public enum ProtectionFeature implements BiStateInfo {
    ANTI_HACKING(1);

    private final int featureId;

    ProtectionFeature(int featureId) {
        this.featureId = featureId;
    }

    @Override
    public String getName() {
        // The name comes from name(), so renaming a constant changes what is reported.
        return name();
    }

    @Override
    public int getFeatureId() {
        return featureId;
    }

    @Override
    public EndPointInfo getEndPoint() {
        return ReportEndpoint.STATE;
    }
}
