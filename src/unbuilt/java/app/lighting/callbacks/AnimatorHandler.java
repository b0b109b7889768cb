// Lines cut from app.lighting.callbacks.AnimatorHandler: its modes other than 0, a progress ring's
// animator callbacks (a library's CircularProgressDrawable internals). Not compiled.
// Class comment: "With other modes, target is a CircleRenderer and extra is its RingModel."

import app.progress.CircleRenderer;
import app.progress.RingModel;

    // onAnimationRepeat, default:
                CircleRenderer circleRenderer = (CircleRenderer) target;
                /**
                 * A mismatched target or extra fails here with ClassCastException before the ring
                 * is touched.
                 */
                RingModel ringModel = (RingModel) extra;
                // On each repeat the ring is drawn at full progress and the current angles and
                // colour become the previous ones.
                circleRenderer.updateRing(1.0f, ringModel, true);
                /**
                 * The previous angles and colour are copied only after updateRing has run with the
                 * current ones.
                 */
                ringModel.prevStartAngle = ringModel.startAngle;
                ringModel.prevEndAngle = ringModel.endAngle;
                ringModel.prevColor = ringModel.color;
                // The colour index wraps around, so with 3 colours index 2 goes to 0. An empty
                // colors array would throw ArithmeticException here.
                ringModel.setColorIndex((ringModel.colorIndex + 1) % ringModel.colors.length);
                // Restarting resets the duration to 1332 ms. start() fires onAnimationStart again,
                // which resets rotation to 0.
                if (circleRenderer.restartRequested) {
                    // The flag is cleared before restarting, so one request causes one restart;
                    // left set, every later repeat would restart the animator again.
                    circleRenderer.restartRequested = false;
                    animator.cancel();
                    animator.setDuration(1332);
                    animator.start();
                    // Both branches return, so pending is only cleared here, and a restart skips
                    // the rotation increment below.
                    if (ringModel.pending) {
                        ringModel.pending = false;
                        return;
                    }
                    return;
                }
                // When there is no restart, rotation counts completed repeats.
                circleRenderer.rotation += 1.0f;
                return;

    // onAnimationStart, default:
                ((CircleRenderer) target).rotation = 0.0f;
                /**
                 * Starting from the 0 just set, three repeats without a restart request leave
                 * rotation at 3.0 until the next start resets it.
                 */
                return;
