/*
 * Stand-in for the gapping 3D ad engine's listener (outside code, a renderer with native code,
 * not rebuilt here). See GappingView.
 */
package gapping.sdk.core;

public interface GappingListener {

    public void onTrigger(GappingTypes.GappingEvent event);
}
