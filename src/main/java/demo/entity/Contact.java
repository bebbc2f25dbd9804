/*
 * A persistent contact record whose id is assigned by the persistence provider, with plain getters
 * and setters for the other three fields.
 */
package demo.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A stored contact: first name, last name and phone, under a generated id.
 */
@Entity
public class Contact {

    /**
     * No setter exists, so getId returns null until the provider stores the row.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String firstName;
    private String lastName;
    private String phone;

    /**
     * JPA needs this no-argument constructor to build instances when loading rows.
     */
    public Contact() {
    }

    public Contact(String firstName, String lastName, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    /**
     * Joins with single spaces, e.g. "Jane Doe 123 456 7890"; a null field prints as "null".
     */
    public String toString() {
        return firstName + " " + lastName + " " + phone;
    }
}
