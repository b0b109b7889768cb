/*
 * Callers fill the public fields, may set a rationale, then call request. request hands the
 * permissions and rationale to TedPermission and passes its verdict on to the listener.
 */
package app.permission;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.List;

import app.dialog.DialogActionListener;

/**
 * A runtime permission request through TedPermission, which finds its own Context. The listener
 * hears onAccepted when every permission is granted and onDeclined otherwise.
 */
public final class PermissionRequest {
    public DialogActionListener listener;
    public String[] permissions;
    public int rationaleResId;

    public void setRationale(int resId) {
        this.rationaleResId = resId;
    }

    /**
     * The listener is copied into a local when the request starts, so changing the field later
     * does not affect this request; with a null listener the result is dropped.
     */
    public void request() {
        final DialogActionListener listener = this.listener;
        TedPermission.create()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (listener != null) {
                            listener.onAccepted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        if (listener != null) {
                            listener.onDeclined();
                        }
                    }
                })
                .setRationaleMessage(rationaleResId)
                .setPermissions(permissions)
                .check();
    }
}
