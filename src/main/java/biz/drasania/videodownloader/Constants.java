/*
 * Holds one shared constant, DEFAULT_VALUE, whose value is null.
 */
package biz.drasania.videodownloader;

public final class Constants {

    public static final String DEFAULT_VALUE = null;
}
