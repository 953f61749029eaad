package app.model;

/**
 * Base of the list item view models built from API responses.
 */
public class BaseViewModel {
    public String mThumbnail;
}
