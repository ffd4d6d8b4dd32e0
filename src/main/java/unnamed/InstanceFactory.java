/*
 * Zero-argument function used as the lazy initializer for the singleton; it returns the instance
 * already built by the holder class.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<VelviTraBiImpl> implements Function0<VelviTraBiImpl> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final VelviTraBiImpl invoke() {
        return VelviTraBiImpl.Holder.INSTANCE.getInstance();
    }
}
