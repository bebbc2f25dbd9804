/*
 * Backs a contact form: setters hold first name, last name and phone, addContact persists them as
 * a new Contact, and getContacts lists every stored contact, both through the bean's own
 * ContactImpl. Setting the first name also notifies registered PropertyChangeListeners.
 */
package demo;

import demo.entity.Contact;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactBean implements Serializable {
    public static final String PROP_SAMPLE_PROPERTY = "sampleProperty";

    private String sampleProperty;

    private String firstName;
    private String lastName;
    private String phone;
    // ContactImpl is not serializable; readObject builds a new one for a deserialized bean.
    private transient ContactImpl contactImpl;

    private PropertyChangeSupport propertySupport;

    public ContactBean() {
        // Must exist before setFirstName or either listener method runs, since each delegates to
        // it.
        propertySupport = new PropertyChangeSupport( this );
        contactImpl = new ContactImpl();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        contactImpl = new ContactImpl();
    }

    public String getFirstName() {
        System.out.println("Getting first name " + firstName);
        return firstName;
    }

    public void setFirstName(String value) {
        // The event carries sampleProperty's previous value, which is the previous first name, or
        // null on the first call; firePropertyChange sends nothing when old and new are equal and
        // non-null.
        String oldValue = sampleProperty;
        firstName = value;
        sampleProperty = firstName;
        System.out.println("Setting first name to:" + firstName);
        propertySupport.firePropertyChange(PROP_SAMPLE_PROPERTY, oldValue, sampleProperty);
    }

    public List getContacts() {
        List contacts = new ArrayList();
        contacts.add(new Contact("jane", "doe", "123 456 7890"));
        contacts.add(new Contact("mary", "doe", "123 456 7890"));
        // Empty strings switch off all three filters, so this returns every stored Contact.
        contacts = contactImpl.executeQuery("", "", "");    
        return contacts;
    }

    /** Add a PropertyChangeListener for all properties */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }

    public void addContact() {
        // Persists the current field values in its own transaction; any field never set reaches
        // the Contact as null.
        contactImpl.addContact(new Contact(firstName, lastName, phone));
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
