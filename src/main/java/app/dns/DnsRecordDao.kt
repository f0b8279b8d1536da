/*
 * Room data access for the dns_record table: it reads all rows sorted by host, looks one up by
 * host, and inserts or deletes rows.
 */
package app.dns

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.didiglobal.lolly.data.DnsRecord

@Dao
interface DnsRecordDao {
    @Query("SELECT * FROM dns_record ORDER BY host ASC")
    fun getAll(): List<DnsRecord>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DnsRecord)

    @Delete
    fun delete(entity: DnsRecord)

    /**
     * Returns null when no row has this host.
     */
    @Query("SELECT * FROM dns_record WHERE host = :host")
    fun findByHost(host: String): DnsRecord?
}
