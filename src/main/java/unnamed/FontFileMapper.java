/*
 * Finds a result column by name.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Delegates to Room's getColumnIndexOrThrow, so a column missing from the statement's result
 * throws instead of giving -1.
 */
public final class FontFileMapper {
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
