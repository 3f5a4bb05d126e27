/*
 * Finds a result column by name. Also holds registerHandler, a stand-in for kotlinx.coroutines'
 * JobKt.invokeOnCompletion (library internal) that the RegisterSelectFunction copy calls.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class FontFileMapper {
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static void registerHandler(RequestDispatcher dispatcher, boolean onCancelling, JoinHandler handler) {
    }
}
