/*
 * Abstract base for Robolectric tests that run the app against a StubServer. The server is started
 * once and shared through a static field. The sqsm.server system property points the API clients
 * at it. Helpers enrol a person, load the keys and token returned by the server, and start
 * ForegroundService as if Android had started it. waitFor runs the main looper, where Retrofit
 * delivers replies, until a condition holds or 15 seconds pass.
 */
package kr.go.belveria.sqsm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.service.ForegroundService;
import kr.go.belveria.sqsm.util.AesCipher;
import stubserver.StubServer;

/** Tests against the stand-in server, which the app reaches through -Dsqsm.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Static, so every test class in the same JVM reuses the one server.
     */
    protected static StubServer server;
    protected ApplicationSQSM app;

    static {
        // Android's VM names itself so; Retrofit then delivers replies on the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0);
        }
        // Set before any test builds an API client, because the factory reads it when it creates
        // clients.
        System.setProperty("sqsm.server", server.url());
    }

    @Before
    public void setUpApp() {
        app = (ApplicationSQSM) RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers at start; Robolectric leaves it to us.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "kr.go.belveria.sqsm.firebaseinitprovider");
        // The host's media player plays every sound as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Runs the main looper, where the replies are delivered, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Fifteen seconds is the longest a single wait may take before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is run before each check, so replies delivered in the meantime are
            // handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // The short sleep lets the network threads finish their calls between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fields the enrolment form sends (SQSM0012) for a person in this manager's care. */
    public static JsonObject person(String managerSn) {
        // Nationality US with passport fields, and coordinates matching the home used in the
        // location tests.
        JsonObject parm = new JsonObject();
        parm.addProperty("ISLPRSN_NM", "Hong Gildong");
        parm.addProperty("TELNO", "01012341234");
        parm.addProperty("EMGNC_TELNO", "01043214321");
        parm.addProperty("NLTY_CODE", "US");
        parm.addProperty("PSPRNBR", "M00000001");
        parm.addProperty("ECSHG_MNGR_SN", managerSn);
        parm.addProperty("BRTHDY", "19800101");
        parm.addProperty("ISLLC_CTPRVN", "서울특별시");
        parm.addProperty("ISLLC_SIGNGU", "강남구");
        parm.addProperty("ISLLC_RN", "테헤란로");
        parm.addProperty("ISLLC_BULD_NO", "100");
        parm.addProperty("ISLLC_ETC_ADRES", "Room 1");
        parm.addProperty("ISLLC_XCNTS", "127.0365");
        parm.addProperty("ISLLC_YDNTS", "37.5006");
        return parm;
    }

    /** A person enrolled at the server whose token, keys and record this device holds. */
    protected JsonObject enrolled(String managerSn) {
        JsonObject reply = server.enrol(person(managerSn));
        String key = reply.get("ENCPT_DECD_KEY").getAsString();
        // The key must have at least 32 characters: the first 16 and the next 16 are the two
        // AesCipher keys.
        AesCipher.setKeys(key.substring(0, 16), key.substring(16, 32));
        // K is the token the app stores for later calls.
        app.setToken(reply.get("K").getAsString());
        // The whole reply is parsed as UserData, so its fields must use UserData's JSON names.
        app.setUserData(new Gson().fromJson(reply, UserData.class));
        return reply;
    }

    /**
     * The service as Android starts it for a person whose token is stored; the server holds the
     * record, with these settings (key, value, ...).
     */
    protected ForegroundService started(String wpsCode, String... settings) {
        JsonObject record = server.user(enrolled("M0001").get("ISLPRSN_SN").getAsString());
        record.addProperty("WPS_STTUS_CODE", wpsCode);
        // Settings come in key/value pairs; an odd count throws on settings[i + 1].
        for (int i = 0; i < settings.length; i += 2) {
            record.addProperty(settings[i], settings[i + 1]);
        }
        // User data is cleared so that the wait below ends only when the service signs in again.
        app.setUserData(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Empty scan results let the Wi-Fi side start with nothing in range.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        // Created and started with flags 0 and start ID 1, as Android delivers a first start.
        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
        waitFor("sign-in", () -> app.getUserData() != null);
        // One more idle runs whatever the sign-in reply posted.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
