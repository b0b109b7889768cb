// Lines cut from app.async.tasks.NamedValue: its library interface (ValueProvider, UpdateEvent),
// which nothing in the app calls. Not compiled.

import app.events.UpdateEvent;
import app.values.ValueProvider;

/**
 * Holds a mutable string value. onUpdate ignores events, and the no-arg constructor leaves value
 * null.
 */
public final class NamedValue implements ValueProvider {

    @Override
    public void onUpdate(UpdateEvent updateEvent) {
    }

    @Override
