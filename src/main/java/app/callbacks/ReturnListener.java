package app.callbacks;

/**
 * A screen that wants to know when another screen was pushed over it.
 */
public interface ReturnListener {

    void onReturn();
}
