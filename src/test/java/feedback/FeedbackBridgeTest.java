/*
 * Covers the feedback helpers. BridgeResponse serializes to code, message and result JSON, and
 * isTrustedHost accepts only listed hosts and their subdomains. formatFileSize steps units by
 * 1024, and JsonConverter round-trips nested maps and lists.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feedback.appeal.BridgeMethods;
import feedback.appeal.BridgeResponse;
import feedback.core.FeedbackUtils;
import feedback.core.JsonConverter;

@RunWith(RobolectricTestRunner.class)
public class FeedbackBridgeTest {

    @Test
    public void bridgeResponseIsCodeMessageAndResultJson() throws Exception {
        // The one-argument constructor is the success form, with code CODE_1000 and message
        // SUCCESS, and put() fills the result object.
        JSONObject ok = new JSONObject(new BridgeResponse(BridgeMethods.SUBMIT_APPEAL).put("id", "a1").build().toJson());
        assertEquals(BridgeResponse.CODE_1000, ok.getInt("code"));
        assertEquals("SUCCESS", ok.getString("message"));
        assertEquals("a1", ok.getJSONObject("result").getString("id"));

        JSONObject failed = new JSONObject(new BridgeResponse(BridgeMethods.GET_APPEAL_INFO, BridgeResponse.CODE_1002, "no data")
                .build().toJson());
        // A failure built with a code and message carries an empty result object.
        assertEquals("{}", failed.getString("result"));
    }

    @Test
    public void onlyListedHostsAndTheirSubdomainsAreTrusted() {
        assertTrue(FeedbackUtils.isTrustedHost("https://a.oscar.example/appeal"));
        // Matching ignores case, and a value without a scheme is still parsed for its host.
        assertTrue(FeedbackUtils.isTrustedHost("GRAPH.QQ.COM/x"));
        // A host that only ends with the listed name's letters, or puts the listed name in front
        // of another domain, is rejected, and so is a string with no host.
        assertFalse(FeedbackUtils.isTrustedHost("https://xoscar.example/"));
        assertFalse(FeedbackUtils.isTrustedHost("https://oscar.example.evil.test/"));
        assertFalse(FeedbackUtils.isTrustedHost("::"));
    }

    @Test
    public void fileSizesStepBy1024WithTwoDecimals() {
        assertEquals("500B", FeedbackUtils.formatFileSize(500));
        // 1536 / 1024 = 1.5, printed with two decimals as 1.50KB, while counts below 1024 print as
        // plain bytes.
        assertEquals("1.50KB", FeedbackUtils.formatFileSize(1536));
        assertEquals("3.00MB", FeedbackUtils.formatFileSize(3L * 1024 * 1024));
        // Long arithmetic keeps 2 GiB, 2147483648 bytes, from overflowing an int.
        assertEquals("2.00GB", FeedbackUtils.formatFileSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void jsonConverterRoundTripsNestedMapsAndLists() throws Exception {
        Map<String, Object> inner = new HashMap<>();
        inner.put("n", 2.5d);
        Map<String, Object> map = new HashMap<>();
        map.put("s", "x");
        map.put("i", 3);
        map.put("list", Arrays.<Object>asList("a", 1L, inner));
        map.put("flag", true);

        Map<String, Object> back = JsonConverter.toMap(new JSONObject(JsonConverter.toJsonString(map)));
        assertEquals("x", back.get("s"));
        // The number comes back as the Integer 3 rather than a widened long or double.
        assertEquals(3, back.get("i"));
        List<?> list = (List<?>) back.get("list");
        assertEquals(3, list.size());
        assertEquals(2.5d, ((Map<?, ?>) list.get(2)).get("n"));
        assertFalse(back.containsKey("flag"));
        assertEquals("", JsonConverter.toJsonString(null));
    }
}
