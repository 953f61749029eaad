package app.database;

import app.database2.k_2;
import app.database2.p;
import w0.f_2;

public final class DisplayedTutorialInsertAdapter
extends k_2 {
    
    public DisplayedTutorialInsertAdapter(p database) {
        super(database);
    }
    
    @Override
    public String b() {
        // A conflicting key replaces the existing row instead of failing, so repeated inserts for
        // one app id do not throw.
        return "INSERT OR REPLACE INTO `DisplayedTutorialEntity` (`app_id`) VALUES (?)";
    }
    
    @Override
    public void d(f_2 stmt, Object value) {
        DisplayedTutorialEntity entity = (DisplayedTutorialEntity) value;
        if (entity.appId == null) {
            stmt.t(1);
        } else {
            stmt.k(1, entity.appId);
        }
    }
    
}
