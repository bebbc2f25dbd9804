/*
 * Persistence operations on Contact entities: filtered lookup, create, update, delete and release.
 */
package demo;

import demo.entity.Contact;

import java.util.List;

public interface Contacts {
    List<Contact> executeQuery(String firstName, String lastName, String phone);
    void close();
    void addContact(Contact contact);
    void removeContact(Contact contact);
    void updateContact(Contact contact);
}
