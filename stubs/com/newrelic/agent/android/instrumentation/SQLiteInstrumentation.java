// Stand-in for the New Relic Android agent's instrumentation class
// com.newrelic.agent.android.instrumentation.SQLiteInstrumentation (the agent is not served).
// The real class times the statement and then runs it; here execSQL only runs it.
package com.newrelic.agent.android.instrumentation;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        database.execSQL(sql);
    }
}
