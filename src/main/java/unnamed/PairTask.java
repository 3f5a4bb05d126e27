/*
 * A DAO job on a connection that carries two values: kind 6 upserts a row through the DAO, kind 5
 * deletes every row whose key is not in the list.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import dev.welretro.uranophilelab.utils.KeyValue;
import dev.welretro.uranophilelab.utils.KeyValueDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PairTask implements Function1<SQLiteConnection, Object> {
    private final Object first;
    private final int kind;
    private final Object second;

    public PairTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        if (kind == 6) {
            return KeyValueDao_Impl.runUpsert((KeyValueDao_Impl) first, (KeyValue) second, connection);
        }
        return KeyValueDao_Impl.runDeleteAllExcept((String) first, (List) second, connection);
    }
}
