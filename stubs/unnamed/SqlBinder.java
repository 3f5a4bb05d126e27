// Stand-in for androidx.sqlite.db.SupportSQLiteProgram under its R8 name (library internal).
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlBinder extends SupportSQLiteProgram {
}
