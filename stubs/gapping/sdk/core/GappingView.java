/*
 * Stand-in for the gapping 3D ad engine's view. The real engine is a renderer with native code
 * and is not rebuilt here: this view draws nothing. It checks the engine folder and the content
 * pak as the engine would, and raises the engine's events to its listener on the calling thread.
 */
package gapping.sdk.core;

import android.content.Context;
import android.view.View;

import java.io.File;

public class GappingView extends View {

    private GappingListener listener = null;
    private String version = null;
    private String enginePath = null;
    private GappingTypes.GappingMenuState menuState = null;
    private int contentsViewTop = 0;
    private GappingTypes.GappingViewType viewType = null;
    private String menuType = null;
    private float scale = 1;
    private float marginX = 0;
    private float marginY = 0;
    private boolean removeSound = false;

    public GappingView(Context context) {
        super(context);
    }

    public void setGappingLister(GappingListener listener) {
        this.listener = listener;
    }

    public void init(String version, String enginePath) {
        this.version = version;
        this.enginePath = enginePath;
    }

    /**
     * Ready when the engine folder given to init exists.
     */
    public boolean isReady() {
        return enginePath != null && new File(enginePath).isDirectory();
    }

    public void setGappingMenuState(GappingTypes.GappingMenuState menuState) {
        this.menuState = menuState;
    }

    public void setContentsViewTop(int contentsViewTop) {
        this.contentsViewTop = contentsViewTop;
    }

    public void setViewType(GappingTypes.GappingViewType viewType, String menuType, float scale, float marginX, float marginY) {
        this.viewType = viewType;
        this.menuType = menuType;
        this.scale = scale;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public void setRemoveSound(boolean removeSound) {
        this.removeSound = removeSound;
    }

    public void start() {
        trigger(GappingTypes.GappingEvent.LOADING_REQUEST, null, 0);
    }

    /**
     * Plays the content pak, or closes with a contents error when the pak file is missing.
     */
    public void load(String pakPath, String option) {
        if (pakPath != null && new File(pakPath).isFile()) {
            trigger(GappingTypes.GappingEvent.PLAY_REQUEST, pakPath, 0);
        } else {
            trigger(GappingTypes.GappingEvent.FORCE_CLOSE_CONTENTS_ERROR, pakPath, -1);
        }
    }

    /**
     * Stands for a touch in the content that raises the action with the given message.
     */
    public void performContentsAction(String message) {
        trigger(GappingTypes.GappingEvent.CONTENTS_ACTION, message, 0);
    }

    // Nothing is drawn, so there is nothing to pause, resume or stop.
    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
        listener = null;
    }

    private void trigger(GappingTypes.GappingEvent event, String message, int result) {
        event.set(message, result);
        if (listener != null) {
            listener.onTrigger(event);
        }
    }
}
