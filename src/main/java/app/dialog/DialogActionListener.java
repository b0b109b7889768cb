/*
 * The caller gets onAccepted or onDeclined, depending on the user's choice.
 */
package app.dialog;

/** The answer to a permission request. */
public interface DialogActionListener {
    void onAccepted();

    void onDeclined();
}
