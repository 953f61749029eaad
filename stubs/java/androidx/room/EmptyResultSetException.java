package androidx.room;

/**
 * Stands in for androidx.room.EmptyResultSetException of room-rxjava2, which no registry here
 * serves: thrown when a query that must yield one row yields none.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
