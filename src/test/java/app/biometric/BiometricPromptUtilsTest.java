/*
 * Robolectric tests that check the prompt info built from the activity and that failure, success
 * and error results reach the caller in order on the main thread. The test class is itself the
 * AuthenticationCallback, so every result appends to the shared seen string, which the final
 * assertion compares as a whole.
 */
package app.biometric;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.*;
import androidx.biometric.BiometricPrompt.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BiometricPromptUtilsTest extends AuthenticationCallback {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    PromptInfo info = BiometricPromptUtils.createPromptInfo(activity);
    String seen = "";

    /**
     * A result delivered off the main looper thread appends a marker instead, so the string
     * comparison also catches wrong-thread delivery.
     */
    void see(String result) { seen += Looper.getMainLooper().isCurrentThread() ? result : "off UI thread "; }
    public void onAuthenticationError(int code, CharSequence text) { see(code + " " + text); }
    public void onAuthenticationFailed() { see("failed "); }
    public void onAuthenticationSucceeded(AuthenticationResult result) { see("succeeded "); }

    @Test
    public void promptInfoComesFromTheAppStrings() {
        Assert.assertEquals("Log in|Use fingerprint|Touch the sensor|Cancel|false", info.getTitle() + "|" + info.getSubtitle()
                + "|" + info.getDescription() + "|" + info.getNegativeButtonText() + "|" + info.isConfirmationRequired());
    }

    @Test
    public void everyResultReachesTheCaller() {
        BiometricPrompt prompt = BiometricPromptUtils.createBiometricPrompt(activity, this);
        prompt.authenticate(info);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Runs the posted callbacks, so "failed succeeded " is recorded before the second session
        // starts.
        ShadowLooper.idleMainLooper();
        prompt.authenticate(info);
        // The error handler appends code, space and text with no trailing space, giving "7
        // Lockout" at the end of the expected string.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Lockout");
        ShadowLooper.idleMainLooper();
        Assert.assertEquals("failed succeeded 7 Lockout", seen);
        Assert.assertEquals("Authentication was successful", ShadowLog.getLogsForTag("BiometricPromptUtils").get(0).msg);
    }
}
