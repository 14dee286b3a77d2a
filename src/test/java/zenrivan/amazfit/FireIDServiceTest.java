/*
 * Starts FireIDService under Robolectric and checks that the first log line under the tag "Not" is
 * the current Firebase instance token wrapped as "Token [...]".
 */
package zenrivan.amazfit;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FireIDServiceTest {
    @Test
    public void startLogsTheToken() {
        Robolectric.buildService(FireIDService.class).create().startCommand(0, 1);
        assertEquals("Token [" + FirebaseInstanceId.getInstance().getToken() + "]",
                ShadowLog.getLogsForTag("Not").get(0).msg);
    }
}
