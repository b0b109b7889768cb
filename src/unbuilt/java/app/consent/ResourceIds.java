/*
 * Holds four nullable Integer values, each null until assigned.
 */
package app.consent;

public final class ResourceIds {

    public Integer first, second, third, fourth;

}
