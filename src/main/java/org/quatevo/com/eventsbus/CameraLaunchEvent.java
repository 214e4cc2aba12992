package org.quatevo.com.eventsbus;

/**This event will be used to launch the camera fragment...*/

public class CameraLaunchEvent {
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int fragmentIndex;

    public CameraLaunchEvent() {
    }

    public CameraLaunchEvent(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }
}
