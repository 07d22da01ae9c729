/*
 * A ValueProvider whose provide always returns null, so it supplies no value.
 */
package app.events2;

import app.sources.ProvidedValue;
import app.sources.ValueProvider;

public final class NullSource implements ValueProvider {
    @Override
    public ProvidedValue provide() {
        return null;
    }
}
