/*
 * Answers the "decode" request. It reads every phone-number row from the contacts provider into a
 * JSON array of {fullName, phone} objects and passes that array as a string to
 * UserRestSource.phoneFriends. When contacts permission is missing, it posts the empty answer
 * itself instead of asking the server.
 */
package com.zalteria.mommypocket.services;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.PhoneListRestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the phone's contacts and asks the server which of them use the app (method "decode").
 * The server answers with the two lists encoded, which PhoneFriendsPresenter decodes; without the
 * contacts permission the answer is an empty one.
 */
public class PhoneFriendsService extends IntentService {

    public PhoneFriendsService() {
        super("PhoneFriendsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other method are ignored.
        if (intent == null || !"decode".equals(intent.getStringExtra("method"))) {
            return;
        }
        // Permission is checked at run time. Code 200 with no data lets listeners finish instead
        // of waiting for a reply that never comes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            BusProvider.getDataBusInstance().post(new PhoneListRestResponse.PhoneFriends(200));
            return;
        }
        JSONArray contacts = new JSONArray();
        // The column order fixes the indexes used below: 0 is the name, 1 is the number.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // query may return null; the loop condition then reads nothing and an empty array is sent.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(1);
                // Rows without a number are skipped.
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                JSONObject contact = new JSONObject();
                contact.put("fullName", cursor.getString(0));
                // Keeps only digits and '+'. For example, "+1 (555) 010-2000" becomes
                // "+15550102000".
                contact.put("phone", phone.replaceAll("[^0-9+]", ""));
                contacts.put(contact);
            }
        } catch (Exception e) {
            // A failure partway through keeps the contacts already collected, and they are still
            // sent below.
            LogUtil.e(e.getMessage());
        }
        // Always sent once the permission is held, even as "[]" when no contact has a number.
        DataCenter.getUserRestSource(this).phoneFriends(contacts.toString());
    }
}
