/*
 * Writes the current Firebase Instance ID token to the debug log whenever Firebase signals a token
 * refresh.
 */
package zenrivan.amazfit;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
    // The callback takes no arguments, so the new token is read from the shared instance.
    Log.d("Not", "Token [" + FirebaseInstanceId.getInstance().getToken() + "]");
    }
}
