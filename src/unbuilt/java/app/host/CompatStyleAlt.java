/*
 * Concrete style that forwards pos to CompatStyle; apply and reset do nothing, and its null
 * template name makes addExtras store null.
 */
package app.host;

import app.client.ClientHolder;

public final class CompatStyleAlt extends CompatStyle {
    public CompatStyleAlt(int pos) {
        super(pos);
    }

    @Override
    public void apply(ClientHolder b) {
    }

    @Override
    public String getTemplateName() {
        return null;
    }

    @Override
    public void reset() {
    }
}
