package com.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * Opens the system contact picker and reads the picked contact's name and phone digits.
 */
public class PhoneContacts {
    public static final int REQUEST_CODE = 0x50;

    public static class MyPhoneContacts {
        public String name;
        public String phone;
    }

    public static void openContactsPage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Null when the result is not the picker's or the contact can't be read. The phone keeps its
     * digits only, without a leading 86 country code.
     */
    public static MyPhoneContacts onPhoneContactsResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            MyPhoneContacts contacts = new MyPhoneContacts();
            contacts.name = cursor.getString(0);
            String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("\\D", "");
            contacts.phone = phone.length() > 11 && phone.startsWith("86") ? phone.substring(2) : phone;
            return contacts;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
