/*
 * A DAO job on a connection for one key: kind 0 reads its JSON, 1 tells whether it exists, 2
 * deletes it.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import dev.welretro.uranophilelab.utils.KeyValueDao_Impl;

import kotlin.jvm.functions.Function1;

public final class KeyTask implements Function1<SQLiteConnection, Object> {
    private final String key;
    private final int kind;

    public KeyTask(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 0:
                return KeyValueDao_Impl.runGetJson(key, connection);
            case 1:
                return KeyValueDao_Impl.runExists(key, connection);
            default:
                return KeyValueDao_Impl.runDeleteByKey(key, connection);
        }
    }
}
