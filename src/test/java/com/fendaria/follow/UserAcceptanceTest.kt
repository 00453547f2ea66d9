package com.fendaria.follow

import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.common.service.core.model.Credentials
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.common.service.internal.model.ShareServiceFactory.resolve
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.RealmKeyValueStore
import com.fendaria.follow.database.realm.bulk.RealmShareRepository
import com.fendaria.stubserver.StandInServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.util.UUID

/** The legal chain as LegalApiProvider and LegalAgreementFactory join it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserAcceptanceTest {
    private lateinit var server: StandInServer
    private lateinit var repository: RealmShareRepository
    private lateinit var legal: UserAcceptanceManager

    @Before
    fun setUp() {
        // RealmDb reads its passphrase through DatabaseKeyProvider, which needs an
        // "AndroidKeyStore" provider on the JVM, so this comes first.
        TestAndroidKeyStore.install()
        // The !! fails setup at once if the seed resource is not on the test classpath.
        server = StandInServer(0, javaClass.getResourceAsStream("/share-seed.json")!!.readBytes().toString(Charsets.UTF_8))
        // Set before the resolve calls below: the assertion in the test shows that those login and
        // follow URLs end up on server.url(), not on the hosts written in them.
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url())
        val realmDb = RealmDb(RuntimeEnvironment.getApplication())
        repository = RealmShareRepository(realmDb)
        // The app number "SW10583" and version "4.0.4" given here come back as the query
        // parameters the test expects on the agreements URL.
        val presenter = LegalAgreementPresenter(resolve("https://followapi.example/legalwebservices/Services/"),
            resolve("https://login.example/LegalWeb/Agreements/"), resolve("https://login.example/identity/connect/token"),
            UUID.fromString("00000000-0000-0000-0000-000000000001"), "SW10583", "4.0.4", { }, "YOUR_UAM_CODE_CHALLENGE")
        legal = UserAcceptanceManager(repository, presenter, RealmKeyValueStore(realmDb))
    }

    @After
    fun tearDown() {
        // Cleared so later tests do not resolve against a server that has stopped.
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun tokenIsGrantedOnlyForTheStoredAccountAndOpensTheAgreementsPage() {
        repository.updateCredentials(Credentials("5a1d8c2e-2222-4f3b-8a9d-000000000002", "seeded-follower", "wrong-pass"))
        // A rejected login gives null here rather than an exception.
        assertNull(legal.fetchAgreementsUrl())
        repository.updateCredentials(Credentials("5a1d8c2e-2222-4f3b-8a9d-000000000002", "seeded-follower", "seeded-pass"))
        val page = legal.fetchAgreementsUrl()!!
        // The first argument is the failure message, so a mismatch prints the URL that was got.
        // The doubled slash is expected as it stands, after the presenter's base path that ends in
        // a slash.
        assertTrue(page, page.startsWith(server.url() + "/LegalWeb/Agreements//UserAgreements?appNumber=SW10583&appVersion=4.0.4"))
        assertTrue(URL(page).readText().contains("Accepted: false"))
    }
}
