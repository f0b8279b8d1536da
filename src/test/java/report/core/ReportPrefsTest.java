/*
 * Checks that ReportPrefs starts with defaults of 0 and an empty string. It also checks that its
 * setters write into the shared preferences file named by PREFS_NAME. The cached instance is
 * cleared before and after, so each run builds it afresh from the test application.
 */
package report.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportPrefsTest {

    @Test
    public void valuesAreKeptInTheKeyReportPrefs() {
        // Dropping the cached instance makes the getters read through this test's application
        // context.
        ReportPrefs.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0L, ReportPrefs.getFirstTimeRequestCamPer(context));
        assertEquals("", ReportPrefs.getFetchConfigLastModify(context));

        ReportPrefs.setFirstTimeRequestCamPer(context, 1);
        ReportPrefs.setFetchConfigLastModify(context, "Tue, 01 Jul 2025");

        // Reads the raw preferences file to prove that the setter stored a long under
        // KEY_FIRST_TIME_REQUEST_CAM_PER.
        assertEquals(1L, context.getSharedPreferences(ReportPrefs.PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(ReportPrefs.KEY_FIRST_TIME_REQUEST_CAM_PER, 0));
        assertEquals("Tue, 01 Jul 2025", ReportPrefs.getFetchConfigLastModify(context));
        ReportPrefs.instance = null;
    }
}
