/*
 * Calls the Retrofit services directly against the test server, with no screen involved.
 * ApiClientFactory supplies the covid and address services, and RequestBodyFactory builds the
 * bodies. execute() runs each call synchronously, so its reply can be checked at once, with result
 * code 100 as success. The tests cover the token trade, a request that carries the person's
 * serial, refused tokens, and the scheme of the address-search URLs.
 */
package kr.go.belveria.sqsm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;
import retrofit2.Response;

public class ApiTest extends ServerTest {

    @Test
    public void tokenRequestTradesTheStoredTokenForANewOneAndTheKey() throws Exception {
        JsonObject enrolled = enrolled("M0001");
        String oldToken = app.getToken();

        Response<tokenData> reply = new ApiClientFactory().getCovidService()
                .getTokenData(oldToken, new RequestBodyFactory().SQSMT0001()).execute();

        assertEquals("100", reply.body().getRes_cd());
        // Results is a JSON array in a string. Its first element holds the new token under K,
        // which must differ from the old one, and the key and serial given at enrolment.
        JSONObject last = new JSONArray(reply.body().getResults()).getJSONObject(0);
        assertNotEquals(oldToken, last.getString("K"));
        assertEquals(enrolled.get("ENCPT_DECD_KEY").getAsString(), last.getString("ENCPT_DECD_KEY"));
        assertEquals(enrolled.get("ISLPRSN_SN").getAsString(), last.getString("ISLPRSN_SN"));
    }

    @Test
    public void encryptedParmIsReadBackByTheServer() throws Exception {
        JsonObject enrolled = enrolled("M0001");
        String sn = enrolled.get("ISLPRSN_SN").getAsString();

        Response<RetrofitData> reply = new ApiClientFactory().getCovidService().getRetrofitData(app.getToken(), sn,
                new RequestBodyFactory().SQSM0004(sn, enrolled.get("TRMNL_SN").getAsString())).execute();

        assertEquals("100", reply.body().getRes_cd());
        assertEquals("Hong Gildong", new JSONArray(reply.body().getResults()).getJSONObject(0).getString("ISLPRSN_NM"));
        // server.last shows the serial as the server read it from the SQSM0004 body.
        assertEquals(sn, server.last("SQSM0004").get("ISLPRSN_SN").getAsString());
    }

    @Test
    public void unknownAndReplacedTokensAreRefused() throws Exception {
        JsonObject enrolled = enrolled("M0001");
        String sn = enrolled.get("ISLPRSN_SN").getAsString();
        ApiService api = new ApiClientFactory().getCovidService();

        // A token the server never issued gets EI0002.
        assertEquals("EI0002", api.getTokenData("no-such-token", new RequestBodyFactory().SQSMT0001()).execute().body().getRes_cd());
        String replaced = app.getToken();
        // Issues this person a new token on the server, so the one the app still holds is replaced
        // and gets EI0005.
        server.newToken(sn);
        assertEquals("EI0005", api.getRetrofitData(replaced, sn,
                new RequestBodyFactory().SQSM0004(sn, enrolled.get("TRMNL_SN").getAsString())).execute().body().getRes_cd());
    }

    @Test
    public void addressSearchesTravelOverHttps() {
        ApiService juso = new ApiClientFactory().getJusoService();

        // request() builds the request without sending it, so only the URL scheme is checked and
        // no network is needed.
        assertTrue(juso.searchAddress("key", 1, 10, "세종대로", "json").request().url().isHttps());
        assertTrue(juso.searchEnglishAddress("key", 1, 10, "Sejong-daero", "json").request().url().isHttps());
    }
}
