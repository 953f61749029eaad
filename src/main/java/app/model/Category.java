package app.model;

/**
 * One entry of a list page's category picker. The "ALL" entry has a null id.
 */
public final class Category {
    public final String id;
    public final String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
