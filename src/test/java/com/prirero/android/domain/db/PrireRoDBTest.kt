/*
 * Builds the app's Room database with its seven migrations and checks one account's round trip
 * through the DAO: inserted, read back equal, deleted, then counted as zero.
 */
package com.prirero.android.domain.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The database as ServiceLocator builds it, minus SQLCipher's SupportFactory: its native library
 * is built for Android only and does not load on the test JVM.
 */
@RunWith(RobolectricTestRunner::class)
class PrireRoDBTest {
    /**
     * allowMainThreadQueries lets the DAO's blocking calls run on the test thread instead of being
     * rejected by Room.
     */
    private fun build(): PrireRoDB = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java, "PrireRoDb")
        .addMigrations(PrireRoDB.migration1(), PrireRoDB.migration2(), PrireRoDB.migration3(), PrireRoDB.migration4(),
            PrireRoDB.migration5(), PrireRoDB.migration6(), PrireRoDB.migration7())
        .allowMainThreadQueries().build()

    @Test
    fun accountIsStoredReadAndRemoved() = runBlocking {
        val dao = build().getUploadWorkerDao()
        val account = DBAccount("a@example.org", DBAccount.Type.Email, credentials = mapOf("k" to "v"), token = "t")
        dao.insertAccount(account)
        // getAccounts is a flow; first takes its current list, which must be exactly the one
        // inserted account.
        assertEquals(listOf(account), dao.getAccounts().first())
        dao.deleteAccount(account)
        assertEquals(0, dao.getAccountsCount())
    }
}
