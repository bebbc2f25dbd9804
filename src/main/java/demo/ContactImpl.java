/*
 * Runs JPA work on Contact entities against the persistence unit named in the constructor. The
 * factory lives until close; each operation opens its own EntityManager into the shared em field,
 * runs one query or one transaction, and closes it. executeQuery builds JPQL with one clause per
 * non-empty filter; getContacts calls it with no filters.
 */
package demo;

import demo.entity.Contact;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class ContactImpl implements Contacts {

    private EntityManagerFactory emf;
    private EntityManager em;
    private final String EMPTYSTRING = "";

    public ContactImpl() {
        emf = Persistence.createEntityManagerFactory("JPAContactJNDIPU");
        System.out.println("*** in ContactImpl()" + emf);
    }

    public List<Contact> executeQuery(String firstName,
            String lastName, String phone) {
        Query q = null;
        List<Contact> result = null;
        boolean paramSpecified  = false;

        StringBuffer buf = new StringBuffer("Select c from Contact c where ");
        String query = null;
        // Arguments must be non-null; an empty string omits that filter. Each clause ends in " and
        // ", trimmed below.
        if(!firstName.equals(EMPTYSTRING)) {
            paramSpecified = true;
            buf.append("upper(c.firstName) like :firstName and ");
        }
        if(!lastName.equals(EMPTYSTRING))  {
            paramSpecified = true;
            buf.append("upper(c.lastName) like :lastName and ");
        }
        if(!phone.equals(EMPTYSTRING)) {
            paramSpecified = true;
            buf.append("upper(c.phone) like :phone and ");
        }
        //remove the last and/where clause
        if(paramSpecified) {
            // Cuts four characters, the final "and "; with no filters, cutting seven from "Select
            // c from Contact c where " leaves "Select c from Contact c".
            query = buf.substring(0,buf.length()-" and".length());
        } else {
            query = buf.substring(0,buf.length()-" where ".length());
        }
        System.out.println("Query is \"" + query + "\"");
        try {
            em = emf.createEntityManager();
            q = em.createQuery(query);
            // Parameters are bound under the same tests that added their clauses, since JPA
            // rejects a name the query lacks. Uppercased and wrapped in %, and matched against
            // upper(column), "ja" becomes "%JA%" and finds "Jane".
            if(!firstName.equals(EMPTYSTRING)) 
                q = q.setParameter("firstName", "%" + firstName.toUpperCase() + "%");
            if(!lastName.equals(EMPTYSTRING))
                q = q.setParameter("lastName", "%" + lastName.toUpperCase() + "%");
            if(!phone.equals(EMPTYSTRING))
                q = q.setParameter("phone", "%" + phone.toUpperCase() + "%");
            result = q.getResultList();
            System.out.println("rows returned=" + result.size());
        } finally {
            em.close();
        }
        return result;
    }

    public void close() {
        // After this no EntityManager can be created, so the instance cannot be reused.
        emf.close();
        System.out.println("***closed down Enity Manager Factory***");
    }

    public void addContact(Contact contact) {
        try {
            System.out.println("***in addContact(): contact:" + contact);
            System.out.println("***emf:" + emf);
            em = emf.createEntityManager();
            System.out.println("***em:" + em);
            System.out.println("***creating tx");
            em.getTransaction().begin();
            em.persist(contact);
            System.out.println("***after persist");
            em.getTransaction().commit();
            System.out.println("row created");
        } finally {
            // A failed persist leaves the transaction active; roll it back before closing.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    public void removeContact(Contact contact) {
        try {
            if (contact != null) {
                em = emf.createEntityManager();
                em.getTransaction().begin();
                // remove needs a managed entity, so a possibly detached contact is merged first
                // and its managed copy removed; a null contact skips all work.
                Contact mergedContact = em.merge(contact);
                em.remove(mergedContact);
                em.getTransaction().commit();
                System.out.println("row removed");
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    public void updateContact(Contact contact) {
        try {
            em = emf.createEntityManager();
            em.getTransaction().begin();
            // Copies the contact's state onto the managed entity of the same identity, or a new
            // one if none exists; the commit writes it.
            em.merge(contact);
            em.getTransaction().commit();
            System.out.println("row :"+ contact + " updated");
        } finally {
            // A failed merge leaves the transaction active; roll it back before closing.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    public List<Contact> getContacts() {
        return executeQuery(EMPTYSTRING, EMPTYSTRING, EMPTYSTRING);
    }
}
