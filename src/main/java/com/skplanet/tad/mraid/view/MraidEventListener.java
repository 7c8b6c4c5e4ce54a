/*
 * Callbacks for MraidView events: load, expand, resize, the closing of an expand or a resize,
 * close and touch. Each callback receives the view that raised it.
 */
package com.skplanet.tad.mraid.view;

public interface MraidEventListener {

    public void onExpanded(MraidView view);

    public void onResized(MraidView view);

    public void onExpandClosed(MraidView view);

    public void onResizeClosed(MraidView view);

    public void onLoaded(MraidView view);

    public void onClosed(MraidView view);

    public void onTouched(MraidView view);
}
