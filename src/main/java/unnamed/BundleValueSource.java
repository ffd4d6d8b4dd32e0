/*
 * Implementations read one value out of the trigger data, with a context at hand.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Gives the value of a notification text tag from the trigger's data.
 */
public abstract class BundleValueSource {
    public abstract String getValue(Context context, Bundle data);
}
