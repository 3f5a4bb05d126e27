/*
 * Writes one KeyValue row, replacing any row with the same key.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import dev.welretro.uranophilelab.utils.KeyValue;

/**
 * Room takes the SQL from createQuery and calls bind once per entity. Placeholders 1 to 3 follow
 * the column order key, json, last_updated.
 */
public final class KeyValueInsertAdapter extends EntityInsertAdapter<KeyValue> {
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `key_value` (`key`,`json`,`last_updated`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, KeyValue entity) {
        // The key is bound without a null check, so entities must carry a key.
        statement.bindText(1, entity.getKey());
        // A null json is stored explicitly as SQL NULL.
        if (entity.getJson() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getJson());
        }
        statement.bindLong(3, entity.getLastUpdated());
    }
}
