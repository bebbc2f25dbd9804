/*
 * Tests ContactBean and ContactImpl against one shared store: rows added through one ContactImpl
 * are found and removed by another, so every test tags its last names with a per-instance token
 * and the after-each hook deletes rows carrying it. lastNames sorts results so assertions do not
 * depend on query order.
 */
package demo;

import static org.junit.jupiter.api.Assertions.*;

import demo.entity.Contact;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ContactTest {

    // Unique to the run, so rows that earlier runs left behind never match.
    private final String tok = "Tok" + System.nanoTime();
    /**
     * JUnit Jupiter makes a new test instance per method, so each test gets its own store and
     * token.
     */
    private final ContactImpl store = new ContactImpl();

    @AfterEach
    void removeWhatWasAdded() {
        // A separate instance is used because the test's own store may already be closed.
        ContactImpl cleaner = new ContactImpl();
        cleaner.executeQuery("", tok, "").forEach(cleaner::removeContact);
        cleaner.close();
    }

    private static List<String> lastNames(List<Contact> contacts) {
        return contacts.stream().map(Contact::getLastName).sorted().collect(Collectors.toList());
    }

    @Test
    void beanAddsContactThatGetContactsReturns() {
        ContactBean bean = new ContactBean();
        bean.setFirstName("Ann");
        bean.setLastName("Lee" + tok);
        bean.setPhone("555 0101");
        bean.addContact();
        List<Contact> all = bean.getContacts();
        assertTrue(all.stream().anyMatch(c -> c.getLastName().equals("Lee" + tok)
                && c.getFirstName().equals("Ann") && c.getPhone().equals("555 0101")));
    }

    @Test
    void setFirstNameFiresSamplePropertyToAddedListenersOnly() {
        ContactBean bean = new ContactBean();
        List<PropertyChangeEvent> kept = new ArrayList<>();
        List<PropertyChangeEvent> removed = new ArrayList<>();
        PropertyChangeListener gone = removed::add;
        bean.addPropertyChangeListener(kept::add);
        bean.addPropertyChangeListener(gone);
        bean.removePropertyChangeListener(gone);
        bean.setFirstName("Ann");
        bean.setFirstName("Bea");
        // The removed listener receives nothing, so both events reach only the kept one.
        assertEquals(2, kept.size());
        PropertyChangeEvent last = kept.get(1);
        // First-name changes are reported under PROP_SAMPLE_PROPERTY, with the previous name as
        // the old value.
        assertEquals(ContactBean.PROP_SAMPLE_PROPERTY, last.getPropertyName());
        assertEquals("Ann", last.getOldValue());
        assertEquals("Bea", last.getNewValue());
        assertTrue(removed.isEmpty());
    }

    @Test
    void executeQueryMatchesSubstringsIgnoringCaseAndAndsFields() {
        store.addContact(new Contact("Alice", "Smith" + tok, "111"));
        store.addContact(new Contact("Alicia", "Jones" + tok, "222"));
        assertEquals(List.of("Jones" + tok, "Smith" + tok),
                lastNames(store.executeQuery("", tok.toLowerCase(), "")));
        // "aLiCe" is in "Alice" but not in "Alicia", and the last name must match too, so only
        // Smith is returned.
        assertEquals(List.of("Smith" + tok), lastNames(store.executeQuery("aLiCe", tok, "")));
        // Phone "22" is a substring of "222" only.
        assertEquals(List.of("Jones" + tok), lastNames(store.executeQuery("", tok, "22")));
        // All-blank criteria return every row, including other tests' rows, so only containment is
        // checked.
        List<String> all = lastNames(store.executeQuery("", "", ""));
        assertTrue(all.containsAll(List.of("Jones" + tok, "Smith" + tok)));
    }

    @Test
    void updateStoresChangeAndRemoveDeletes() {
        store.addContact(new Contact("Carl", "Ray" + tok, "333"));
        Contact carl = store.executeQuery("", tok, "").get(0);
        carl.setPhone("444");
        store.updateContact(carl);
        assertEquals("444", store.executeQuery("", tok, "").get(0).getPhone());
        // A null argument must leave the row in place without throwing.
        store.removeContact(null);
        assertEquals(1, store.executeQuery("", tok, "").size());
        store.removeContact(store.executeQuery("", tok, "").get(0));
        assertTrue(store.executeQuery("", tok, "").isEmpty());
    }

    @Test
    void closeReleasesTheFactory() {
        store.close();
        // Any query after close is expected to throw.
        assertThrows(RuntimeException.class, () -> store.executeQuery("", "", ""));
    }
}
