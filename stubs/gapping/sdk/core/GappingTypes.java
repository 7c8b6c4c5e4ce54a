/*
 * Stand-in for the gapping 3D ad engine's types (outside code, a renderer with native code, not
 * rebuilt here). See GappingView.
 */
package gapping.sdk.core;

public class GappingTypes {

    /**
     * What the engine reports. It sets the event's message and result before it triggers it.
     */
    public enum GappingEvent {
        LOADING_REQUEST,
        PLAY_REQUEST,
        FORCE_CLOSE_NO_ENGINE,
        FORCE_CLOSE_CONTENTS_ERROR,
        FORCE_CLOSE_ENGINE_ERROR,
        ERROR_DLL_1,
        ERROR_DLL_2,
        ERROR_DLL_3,
        ERROR_DLL_4,
        ERROR_DLL_9,
        ERROR_UNSUPPORTED_OPENGL,
        CONTENTS_ACTION;

        private String message = null;
        private int result = 0;

        public String getMessage() {
            return message;
        }

        public int getResult() {
            return result;
        }

        void set(String message, int result) {
            this.message = message;
            this.result = result;
        }
    }

    public enum GappingMenuState {
        DISABLE
    }

    public enum GappingViewType {
        INTERSTITIAL
    }
}
