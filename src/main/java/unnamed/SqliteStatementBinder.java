/*
 * Adapts an Android SQLiteProgram to SupportSQLiteProgram by forwarding every bind, clear and
 * close call unchanged to the wrapped statement, so parameter indexes follow SQLite's 1-based
 * numbering.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public class SqliteStatementBinder implements SupportSQLiteProgram {
    public final SQLiteProgram statement;

    public SqliteStatementBinder(SQLiteProgram statement) {
        this.statement = statement;
    }

    @Override
    public final void bindBlob(int i, byte[] value) {
        this.statement.bindBlob(i, value);
    }

    @Override
    public final void bindNull(int i) {
        this.statement.bindNull(i);
    }

    @Override
    public final void close() {
        this.statement.close();
    }

    @Override
    public final void clearBindings() {
        this.statement.clearBindings();
    }

    @Override
    public final void bindString(int i, String string) {
        // Calling getClass throws NullPointerException for a null string, so a null value must go
        // through bindNull instead.
        string.getClass();
        this.statement.bindString(i, string);
    }

    @Override
    public final void bindDouble(int i, double v) {
        this.statement.bindDouble(i, v);
    }

    @Override
    public final void bindLong(int i, long l) {
        this.statement.bindLong(i, l);
    }
}
