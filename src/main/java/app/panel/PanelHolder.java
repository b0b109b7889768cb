/*
 * A final class holding one constant tag: its own class name.
 */
package app.panel;

/** The target of SettingClickListener's default kind, which reads only its tag. */
public final class PanelHolder {
    public final String tag = PanelHolder.class.getName();
}
