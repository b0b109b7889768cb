/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package app.host;

public abstract class ResourceIds {
    public static final int view_tree_view_model_store_owner = 2131296804;
}
