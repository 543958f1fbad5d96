/*
 * Queries the contacts provider for contacts whose display name contains the keyword, or all
 * contacts when the keyword is empty, sorted by name. It then reads every phone row and attaches
 * each number to its matching contact. Results go to the callback on the calling thread: success
 * with the list, or failure with -1 and the exception text if a query throws a RuntimeException.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.contact.Contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's address book: contacts whose name contains the keyword, with their numbers.
 */
public class AddressBookUtil {

    public void query(Activity activity, String keyword, boolean hasPhoneNumber, HwmCallback<List<Contact>> callback) {
        String selection = null;
        String[] args = null;
        if (!TextUtils.isEmpty(keyword)) {
            selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            // Wildcards on both sides give a substring match, e.g. keyword "an" matches "Dana" and
            // "Jane".
            args = new String[] {"%" + keyword + "%"};
        }
        // Both maps are keyed by contact id and keep insertion order, so the results follow the
        // name sort.
        Map<String, List<String>> numbers = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, selection, args,
                ContactsContract.Contacts.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                names.put(cursor.getString(0), cursor.getString(1));
                numbers.put(cursor.getString(0), new ArrayList<>());
            }
            try (Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                while (phones != null && phones.moveToNext()) {
                    // Numbers whose contact was not matched have no list and are skipped.
                    List<String> list = numbers.get(phones.getString(0));
                    if (list != null) {
                        list.add(phones.getString(1));
                    }
                }
            }
        } catch (RuntimeException e) {
            callback.onFailed(-1, e.toString());
            return;
        }
        List<Contact> contacts = new ArrayList<>();
        for (Map.Entry<String, String> entry : names.entrySet()) {
            List<String> phoneNumbers = numbers.get(entry.getKey());
            // With hasPhoneNumber set, contacts without any number are left out; otherwise every
            // matched contact is returned. phoneNumbers is never null here, because both maps got
            // the same keys.
            if (!hasPhoneNumber || !phoneNumbers.isEmpty()) {
                Contact contact = new Contact(entry.getValue());
                phoneNumbers.forEach(contact::addPhoneNumber);
                contacts.add(contact);
            }
        }
        callback.onSuccess(contacts);
    }
}
