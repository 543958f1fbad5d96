/*
 * A phone book entry for web pages. Its name is set once in the constructor. Its list of phone
 * numbers starts empty and keeps duplicates in the order they were added.
 */
package com.huawei.hwmfoundation.utils.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone book entry as handed to web pages.
 */
public class Contact {
    private String name;
    private List<String> phoneNumbers = new ArrayList<>();

    public Contact(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void addPhoneNumber(String phoneNumber) {
        phoneNumbers.add(phoneNumber);
    }
}
