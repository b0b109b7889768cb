package app.panel;

/** The type of NotificationAppListAcitivity's listener field; the screen sets none. */
public interface AppListListener {
}
