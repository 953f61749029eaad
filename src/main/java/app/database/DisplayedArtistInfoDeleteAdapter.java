package app.database;

import app.database2.p;
import app.database2.u_2;

public final class DisplayedArtistInfoDeleteAdapter
extends u_2 {
    
    public DisplayedArtistInfoDeleteAdapter(p database) {
        super(database);
    }
    
    @Override
    public String b() {
        // There is no WHERE clause, so every row in the table is deleted.
        return "DELETE FROM DisplayedArtistInfoEntity";
    }
    
}
