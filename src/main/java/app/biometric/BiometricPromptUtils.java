/*
 * Builds the androidx biometric prompt pieces for an activity. It creates a PromptInfo whose texts
 * come from string resources, and a BiometricPrompt whose results are passed on to a callback
 * supplied by the caller.
 */
package app.biometric;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import in.gsmarttoken.gsmartfin.R;

import java.util.concurrent.Executor;

//This object provides several BiometricPrompt utility functions.

public abstract class BiometricPromptUtils {
    /**
     * Confirmation is turned off, so passive methods such as face can succeed without an extra
     * tap. A negative button text is required here because device credentials are not allowed, and
     * build() throws without it.
     */
    public static BiometricPrompt.PromptInfo createPromptInfo(AppCompatActivity activity) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.prompt_info_title))
                .setSubtitle(activity.getString(R.string.prompt_info_subtitle))
                .setDescription(activity.getString(R.string.prompt_info_description))
                .setConfirmationRequired(false)
                .setNegativeButtonText(activity.getString(R.string.prompt_info_cancel))
                .build();
    }

    public static BiometricPrompt createBiometricPrompt(final AppCompatActivity activity, final BiometricPrompt.AuthenticationCallback callback) {
        // The main executor runs every callback on the UI thread, so the caller's callback may
        // update views directly.
        Executor executor = ContextCompat.getMainExecutor(activity);

        // Forwards each event unchanged to callback and logs only successes; a null callback
        // throws on the first event.
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                callback.onAuthenticationError(errorCode,errString);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                callback.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Log.d("BiometricPromptUtils","Authentication was successful");
                callback.onAuthenticationSucceeded(result);
            }
        };
        return new BiometricPrompt(activity, executor, authenticationCallback);
    }

}
