/*
 * A DAO job on a connection alone: kind 2 clears the search, artist and home entries, kind 3 reads
 * every row.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import dev.welretro.uranophilelab.utils.KeyValueDao_Impl;

import kotlin.jvm.functions.Function1;

public final class ConnectionTask implements Function1<SQLiteConnection, Object> {
    private final int kind;

    public ConnectionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        if (kind == 2) {
            return KeyValueDao_Impl.runClearSearchArtistHomeCache(connection);
        }
        return KeyValueDao_Impl.runGetAll(connection);
    }
}
