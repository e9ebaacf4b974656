package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.sqlite.db.SupportSQLiteDatabase
import o.UploadWorkerDao

/**
 * The app's Room database; PrireRoDB_Impl states its tables. ServiceLocator builds it with the
 * migrations below and a SQLCipher passphrase kept in [passwordPreferences].
 */
abstract class PrireRoDB : RoomDatabase() {

    abstract fun getUploadWorkerDao(): UploadWorkerDao

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        beginTransaction()
        try {
            for (table in tables) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        private val tables = arrayOf("accounts", "responses", "events", "event_locks", "analytics_events", "blocked_users", "content_uuids")

        private const val passwordPrefsName = "db_password_prefs"

        /**
         * Encrypted preferences holding the database passphrase; the file name doubles as the
         * master key alias, as in ServiceLocator.encryptedPrefs.
         */
        @JvmStatic
        fun passwordPreferences(context: Context): SharedPreferences =
            EncryptedSharedPreferences.create(
                context,
                passwordPrefsName,
                MasterKey.Builder(context, passwordPrefsName)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

        /**
         * Step n of the schema history, from version n to n + 1. PrireRoDB_Impl states schema
         * version 1, so no database on this version needs a step and none carries changes.
         */
        private fun step(version: Int): Migration = object : Migration(version, version + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {
            }
        }

        @JvmStatic fun migration1(): Migration = step(1)
        @JvmStatic fun migration2(): Migration = step(2)
        @JvmStatic fun migration3(): Migration = step(3)
        @JvmStatic fun migration4(): Migration = step(4)
        @JvmStatic fun migration5(): Migration = step(5)
        @JvmStatic fun migration6(): Migration = step(6)
        @JvmStatic fun migration7(): Migration = step(7)
    }
}
