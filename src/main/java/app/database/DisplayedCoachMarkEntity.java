/*
 * Holds a single public app id field, which the constructor sets to an empty string.
 */
package app.database;

public final class DisplayedCoachMarkEntity {

    public String appId;

    public DisplayedCoachMarkEntity() {
        super();
        appId = "";
    }

}
