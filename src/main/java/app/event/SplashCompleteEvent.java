package app.event;

/**
 * Posted on the EventBus when the splash hands over to the activity.
 */
public final class SplashCompleteEvent {
    /**
     * Whether the splash was asked to check the app version.
     */
    public final boolean needVersionInfo;

    public SplashCompleteEvent(boolean needVersionInfo) {
        this.needVersionInfo = needVersionInfo;
    }
}
