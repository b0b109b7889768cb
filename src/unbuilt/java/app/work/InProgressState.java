/*
 * Work state for work still running, printed as "IN_PROGRESS".
 */
package app.work;

public final class InProgressState extends android.support.v4.media.a_2 {

    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
