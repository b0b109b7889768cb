/*
 * Shared single instances of the success and in-progress states; failure has none because each
 * FailureState holds its own cause.
 */
package app.work;

public interface WorkStates {

    SuccessState SUCCESS = new SuccessState();
    InProgressState IN_PROGRESS = new InProgressState();
}
