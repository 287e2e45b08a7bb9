/*
 * Declares per-store migration steps and a combined run that reports completion through a
 * callback.
 */
package com.normevo.commodorec.migrations;

import com.normevo.commodorec.callbacks.OnReceivedCallBack;

public interface MigrationOperations {

    void migrateMember();

    void migrateClient();

    void migrateMessages();

    void runAllMigrations(OnReceivedCallBack onReceivedCallBack);
}
