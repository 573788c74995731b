/*
 * Checks what MelreVanReporter hands to the two listeners that setUp installs, each of which
 * captures every report as a name and JSON params pair. Most tests read the params of the newest
 * core entry. The statics d_2.h and CoreHook.a are reassigned before every test because some tests
 * change them. installAweme and collectDeviceInfo must run before a report for the Aweme package
 * fields to appear in it.
 */
package melrevan

import android.content.pm.PackageInfo
import com.ss.android.melrevan.base.d_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.ss.android.melrevan.base.a_2 as BaseHook
import com.ss.android.melrevan.core.a_2 as CoreHook

@RunWith(RobolectricTestRunner::class)
class MelreVanReporterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so both capture lists start empty and single()
     * sees only the current test's report.
     */
    private val core = ArrayList<Pair<String, JSONObject>>()
    private val v3 = ArrayList<Pair<String, JSONObject>>()

    @Before
    fun setUp() {
        // Reassigned before every test because withoutSessionDurationIsEventTime sets d_2.h to
        // null.
        d_2.h = d_2().apply { a = "s1"; b = "1200002"; c = "800002"; e = 1000 }
        CoreHook.a = "12"
        CoreHook.b = CoreHook.Listener { name, params -> core += name to params }
        BaseHook.a = BaseHook.Listener { name, params -> v3 += name to params }
    }

    private fun installAweme() = shadowOf(app.packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.ss.android.ugc.aweme"; versionName = "30.1" })

    /**
     * Throws NoSuchElementException when no report has reached the core listener.
     */
    private fun last(): JSONObject = core.last().second

    @Test
    fun processNodeReachesBothListeners() {
        installAweme()
        MelreVanReporter.collectDeviceInfo(app)
        MelreVanReporter.reportProcessNode("pay", "start", "tap", time = 4000)
        assertEquals("out_wallet_rd_process_desc", core.single().first)
        assertEquals("out_wallet_rd_process_desc", v3.single().first)
        val p = last()
        assertEquals("pay", p["process_node"])
        assertEquals("start", p["process_desc"])
        assertEquals("tap", p["detail_desc"])
        assertEquals("1200002", p["merchant_id"])
        assertEquals("800002", p["app_id"])
        assertEquals("vip_pay", p["cj_biz_tag"])
        // The expected 3000 is the passed time 4000 minus the 1000 set in setUp; with d_2.h null,
        // the last test gets the raw time instead.
        assertEquals(3000L, p["client_duration"])
        assertEquals(12, p["aid"])
        assertEquals(false, p["dy_available"])
        assertEquals("30.1", p["dy_pkg_version_name"])
    }

    @Test
    fun eventKeyOverridesCommonKey() {
        MelreVanReporter.reportEvent("e", JSONObject().put("merchant_id", "mine").put("os_name", "x"))
        assertEquals("mine", last()["merchant_id"])
        assertEquals("x", last()["os_name"])
    }

    @Test
    fun nonNumericOuterIdDropsAid() {
        // A non-numeric id goes out only as outer_aid, whereas the "12" set in setUp arrives as
        // the integer aid 12.
        CoreHook.a = "12a"
        MelreVanReporter.reportEvent("e", JSONObject())
        assertEquals("12a", last()["outer_aid"])
        assertFalse(last().has("aid"))
    }

    @Test
    fun nullContextKeepsOldSnapshot() {
        installAweme()
        MelreVanReporter.collectDeviceInfo(app)
        shadowOf(app.packageManager).removePackage("com.ss.android.ugc.aweme")
        // A null context leaves the earlier snapshot in place, so the removed package's version
        // 30.1 still shows.
        MelreVanReporter.collectDeviceInfo(null)
        MelreVanReporter.reportEvent("e", JSONObject())
        assertEquals("30.1", last()["dy_pkg_version_name"])
    }

    @Test
    fun withoutSessionDurationIsEventTime() {
        d_2.h = null
        MelreVanReporter.reportEvent("e", JSONObject(), 777)
        assertEquals(777L, last()["client_duration"])
        assertFalse(last().has("merchant_id"))
    }
}
