package app.database;

import app.database2.k_2;
import app.database2.p;
import w0.f_2;

public final class WhiteListInsertAdapter
extends k_2 {
    
    public WhiteListInsertAdapter(p database) {
        super(database);
    }
    
    @Override
    public String b() {
        // A conflicting key replaces the row instead of failing. white_list is bound as the text
        // already held in the entity, with no conversion here.
        return "INSERT OR REPLACE INTO `WhiteListEntity` (`app_id`,`white_list`) VALUES (?,?)";
    }
    
    @Override
    public void d(f_2 stmt, Object value) {
        WhiteListEntity entity = (WhiteListEntity) value;
        if (entity.appId == null) {
            stmt.t(1);
        } else {
            stmt.k(1, entity.appId);
        }
        if (entity.whiteList == null) {
            stmt.t(2);
        } else {
            stmt.k(2, entity.whiteList);
        }
    }
    
}
