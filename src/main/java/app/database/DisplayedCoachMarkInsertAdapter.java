package app.database;

import app.database2.k_2;
import app.database2.p;
import w0.f_2;

public final class DisplayedCoachMarkInsertAdapter
extends k_2 {
    
    public DisplayedCoachMarkInsertAdapter(p database) {
        super(database);
    }
    
    /**
     * A conflicting key replaces the existing row instead of failing, so repeated inserts for one
     * app id do not throw.
     */
    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `DisplayedCoachMarkEntity` (`app_id`) VALUES (?)";
    }
    
    @Override
    public void d(f_2 stmt, Object value) {
        DisplayedCoachMarkEntity entity = (DisplayedCoachMarkEntity) value;
        if (entity.appId == null) {
            stmt.t(1);
        } else {
            stmt.k(1, entity.appId);
        }
    }
    
}
