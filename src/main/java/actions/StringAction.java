package actions;

import io.reactivex.functions.Action;

import app.database.DisplayedCoachMarkEntity;
import jp.co.jalmevel.emtgapp.EMTGApplication;

/**
 * Records in Room that a one-time overlay was shown for an app id. Kind 2 is the coach mark.
 */
public final class StringAction implements Action {
    public final String appId;
    public final int kind;

    public StringAction(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                DisplayedCoachMarkEntity entity = new DisplayedCoachMarkEntity();
                entity.appId = appId;
                EMTGApplication.database.coachMarkDao().insert(entity);
                return;
            }
        }
    }
}
