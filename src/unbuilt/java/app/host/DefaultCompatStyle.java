/*
 * Concrete style with empty apply and reset and a null template name. DEFAULT is built with 0, so
 * its payload is one empty LinkedHashMap shared by every user of the constant.
 */
package app.host;

import app.client.ClientHolder;

public final class DefaultCompatStyle extends CompatStyle {
    public DefaultCompatStyle(int pos) {
        super(pos);
    }

    public static final DefaultCompatStyle DEFAULT = new DefaultCompatStyle(0);

    @Override
    public void apply(ClientHolder b) {
        // Default no-op
    }

    @Override
    public String getTemplateName() {
        return null;
    }

    @Override
    public void reset() {
    }
}
