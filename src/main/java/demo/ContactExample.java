/*
 * Shows the bean and ContactImpl reaching the same stored contacts: rows added through the bean
 * are then found, changed and deleted through ContactImpl, whose close ends the run.
 */
package demo;

import demo.entity.Contact;

import java.util.List;

/**
 * A caller's part: fills the form bean for two contacts, then queries, updates and removes through
 * ContactImpl, printing what comes back.
 */
public class ContactExample {

    public static void main(String[] args) {
        ContactBean bean = new ContactBean();
        bean.setFirstName("Jane");
        bean.setLastName("Doe");
        bean.setPhone("123 456 7890");
        bean.addContact();
        bean.setFirstName("Mary");
        bean.setLastName("Doe");
        bean.setPhone("555 000 1111");
        bean.addContact();
        System.out.println("Contacts: " + bean.getContacts());

        ContactImpl contacts = new ContactImpl();
        // Blank fields match anything and the others match case-insensitive substrings, so "doe"
        // plus "000" picks Mary (555 000 1111) and skips Jane.
        List<Contact> found = contacts.executeQuery("", "doe", "000");
        System.out.println("Found: " + found);
        // get(0) throws if nothing matched.
        Contact mary = found.get(0);
        mary.setPhone("555 999 2222");
        contacts.updateContact(mary);
        System.out.println("Updated: " + contacts.executeQuery("mary", "", "999"));
        contacts.removeContact(contacts.executeQuery("jane", "doe", "").get(0));
        System.out.println("Contacts: " + bean.getContacts());
        contacts.close();
    }
}
