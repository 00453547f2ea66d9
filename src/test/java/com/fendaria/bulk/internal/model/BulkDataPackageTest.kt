/*
 * Builds BulkDataPackage instances and passes them through the JsonConverter round trip used for
 * storage. It then checks what comes back: the post body built from a stored package, a sensor
 * session record's version, and the size limits of add. The open helper checks each signed
 * section's Hmac against RequestSigner before unpacking it, so a section that fails signing fails
 * the test before its content is looked at.
 */
package com.fendaria.bulk.internal.model

import com.fendaria.bulk.core.models.external.SensorCalibrationState
import com.fendaria.bulk.core.models.external.SensorSessionRecord
import com.fendaria.bulk.core.models.external.SensorSessionRecordInfo
import com.fendaria.bulk.core.models.external.SensorSessionState
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.bulk.core.records.PackageSizeException
import com.fendaria.bulk.internal.signing.JsonConverter
import com.fendaria.bulk.internal.signing.RequestSigner
import com.google.common.io.BaseEncoding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.UUID
import java.util.zip.GZIPInputStream

class BulkDataPackageTest {

    private fun screen(name: String) = UserActivityRecord().apply {
        recordedSystemTime = Date(1_700_000_000_000L)
        // Display time equals system time, so the record carries one fixed instant and the test
        // does not depend on the clock.
        recordedDisplayTime = recordedSystemTime
        userActivityType = "Displaying Screen"
        data = name
    }

    /** A stored container: the HMAC covers Content, which is the gzipped, base64 JSON. */
    private fun open(container: String, account: UUID): JsonObject {
        val json = JsonParser().parse(container).asJsonObject
        val content = json["Content"].asString
        assertEquals(RequestSigner.sign(account, content), json["Hmac"].asString)
        // Unpacks in the reverse order of packing: base64 decode first, then gunzip, then read the
        // JSON text.
        val text = GZIPInputStream(BaseEncoding.base64().decode(content).inputStream()).reader().readText()
        return JsonParser().parse(text).asJsonObject
    }

    private fun roundTrip(pkg: BulkDataPackage) =
            JsonConverter.instance.fromJson2(JsonConverter.instance.toJson2(pkg), BulkDataPackage::class.java)

    @Test
    fun storedPackageGivesSignedBodyWithTheScreenRecord() {
        val account = UUID.randomUUID()
        val pkg = BulkDataPackage("FollowApp", "", 1_700_000_000, account)
        assertTrue(pkg.add(screen("Dashboard Screen")))

        // The body is extracted from the round-tripped copy, so it shows what a package read back
        // from storage would post.
        val post = extractPostPatientData2Body(roundTrip(pkg)).DataPost

        assertEquals(0, post.version)
        // The header is not packed. postHeader is JSON whose Content field is itself a JSON
        // string, which is why it takes two parses.
        val header = JsonParser().parse(JsonParser().parse(post.postHeader).asJsonObject["Content"].asString).asJsonObject
        assertEquals(account.toString(), header["PatientId"].asString)
        assertEquals(1_700_000_000, header["SequenceNumber"].asInt)
        val manifest = open(post.privateDataManifest, account)["Entries"].asJsonArray[0].asJsonObject
        assertEquals("UserActivityRecord", manifest["RecordType"].asString)
        assertEquals(1, manifest["Count"].asInt)
        val content = open(post.privateDataContent, account)["Entries"].asJsonArray[0].asJsonObject
        // Records inside an entry is a JSON array held as a string, so it needs its own parse.
        val record = JsonParser().parse(content["Records"].asString).asJsonArray[0].asJsonObject
        assertEquals("Displaying Screen", record["UserActivityType"].asString)
        assertEquals("Dashboard Screen", record["Data"].asString)
        assertEquals(0, open(post.publicDataContent, account)["Entries"].asJsonArray.size())
    }

    @Test
    fun storedPackageKeepsSensorSessionVersion() {
        val info = SensorSessionRecordInfo.SensorSessionRecordInfoV2(null, Date(0), SensorSessionState.SessionExpired,
                "8G1234", 42, 10L, 2L, SensorCalibrationState.FactoryCalMode, "s1")
        val pkg = BulkDataPackage("FollowApp", "", 1, UUID.randomUUID())
        assertTrue(pkg.add(SensorSessionRecord(info)))

        val stored = roundTrip(pkg).sensorSessionRecords.single()

        assertEquals(info, stored.record)
        assertEquals("1.1", stored.RecordVersion)
    }

    @Test
    fun fullPackageRejectsRecordWithoutCountingIt() {
        val pkg = BulkDataPackage("FollowApp", "", 1, UUID.randomUUID())
        // Each record's Data holds 300,000 characters, and three of them fit in one package. The
        // fourth add returns false and leaves both the size and the count of records unchanged.
        val big = screen("x".repeat(300_000))
        repeat(3) { assertTrue(pkg.add(big)) }
        val size = pkg.sizeOfPackage

        assertFalse(pkg.add(big))
        assertEquals(size, pkg.sizeOfPackage)
        assertEquals(3, pkg.getTotalSizeOfRecords())
    }

    @Test
    fun recordOverTheWholeLimitThrows() {
        val pkg = BulkDataPackage("FollowApp", "", 1, UUID.randomUUID())
        // A record too large even for an empty package throws PackageSizeException instead of
        // returning false.
        assertThrows(PackageSizeException::class.java) { pkg.add(screen("x".repeat(1_100_000))) }
    }
}
