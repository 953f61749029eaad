package app.event;

/**
 * Posted when a radio row is rewound, so the next play request is logged again.
 */
public final class PauseEvent {
}
