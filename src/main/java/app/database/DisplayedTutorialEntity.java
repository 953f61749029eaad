/*
 * One mutable app id field, set to an empty string on construction.
 */
package app.database;

public final class DisplayedTutorialEntity {

    public String appId;

    public DisplayedTutorialEntity() {
        super();
        appId = "";
    }

}
