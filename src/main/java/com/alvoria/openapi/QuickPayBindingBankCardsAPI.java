/*
 * Puts orgNo, userId, both keys and returnCode into extras and starts the binding screen for a
 * result. returnCode is also the request code, so the caller's onActivityResult sees that same
 * number.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;

/** Opens the quick-pay card binding; its result comes back to the activity under returnCode. */
public class QuickPayBindingBankCardsAPI {

    public static void startActivity(Activity activity, String orgNo, String userId, String privateKey, String publicKey, int returnCode) {
        Intent intent = new Intent(activity, JK_QuickPayBindingBankCardsActivity.class);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("userId", userId);
        intent.putExtra("private_key", privateKey);
        // The key extras are named private_key and public_Key, with different case, and must be
        // read back with exactly these names.
        intent.putExtra("public_Key", publicKey);
        intent.putExtra("returnCode", returnCode);
        activity.startActivityForResult(intent, returnCode);
    }
}
