/*
 * Sorts AppRecords alphabetically by appName with case ignored; compare fails the cast for any
 * other argument type.
 */
package app.sort;

import java.util.Comparator;

import app.model.AppRecord;

/** Orders the screens' lists; kind 7 orders AppRecords by app name, ignoring case. */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // An entry named maps sorts before Music.
        return ((AppRecord) first).appName.compareToIgnoreCase(((AppRecord) second).appName);
    }
}
