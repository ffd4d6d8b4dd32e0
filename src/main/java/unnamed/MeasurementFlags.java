/*
 * Exposes one boolean flag read from a Phenotype flag factory. The static block builds the factory
 * and flags once at class load, so every call to directlyMaybeLogErrorEvents reads the same Flag
 * instance.
 */
package unnamed;

public final class MeasurementFlags implements MeasurementFlagSource {
    private static final Flag<Boolean> maybeLogErrorEventsFlag;

    @Override
    public final boolean directlyMaybeLogErrorEvents() {
        // Defaults to false when no value is configured for the flag.
        return maybeLogErrorEventsFlag.get().booleanValue();
    }

    @Override
    public final boolean compiled() {
        return true;
    }

    static {
        FlagFactory factory = new FlagFactory(PhenotypeUris.buildPhenotypeUri("com.google.android.gms.measurement"));
        maybeLogErrorEventsFlag = factory.booleanFlag("measurement.service.directly_maybe_log_error_events",
                false);
        factory.longFlag("measurement.id.service.directly_maybe_log_error_events", 0L);
    }
}
