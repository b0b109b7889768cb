/*
 * Plain holder of public, mutable fields with no behaviour of its own; each field starts null
 * until a caller assigns it.
 */
package app.consent;

import java.util.List;
import java.util.Map;

import app.async.tasks.NamedValue;

public final class ConsentDebugInfo {

   public com.airbnb.lottie.e animation;
  public String label;
  public Map extras;
  public String description;
  public Boolean enabled;
  public NamedValue lastError;
  public String name;
  public app.client.ClientHolder icon;
  public androidx.appcompat.app.e dialog;
  public List entries;
}
