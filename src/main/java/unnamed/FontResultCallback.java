/*
 * Runs a DAO job on one of the database's connections, read-only or in a write transaction.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class FontResultCallback {
    public static Object execute(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1<SQLiteConnection, Object> task) {
        return DBUtil.performBlocking(db, isReadOnly, inTransaction, task);
    }
}
