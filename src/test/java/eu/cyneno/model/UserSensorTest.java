/*
 * Checks three things about UserSensor links: they persist with their four dates and both ends,
 * the database refuses a second link between the same user and sensor, and validation refuses a
 * link without a sensor before any SQL runs. Every test shares the one factory held by the class.
 */
package eu.cyneno.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceUnitUtil;
import javax.persistence.RollbackException;
import javax.validation.ConstraintViolationException;

import org.junit.Test;

public class UserSensorTest {

	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("backend");

	private static UserSensor link(CrUser user, Sensor sensor) {
		UserSensor link = new UserSensor();
		link.setCrUser(user);
		link.setSensor(sensor);
		// The four distinct millisecond values make a swap between any two date columns fail an
		// assertion.
		link.setCreationDate(new Timestamp(1));
		link.setLastModifiedDate(new Timestamp(2));
		link.setInitDate(new Timestamp(3));
		link.setRegisteredDate(new Timestamp(4));
		return link;
	}

	/**
	 * Persists the arguments in order in one transaction, so users and sensors must come before
	 * links that use them; the manager is closed even if commit throws.
	 */
	private static void store(Object... entities) {
		EntityManager em = emf.createEntityManager();
		try {
			em.getTransaction().begin();
			for (Object entity : entities) {
				em.persist(entity);
			}
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	@Test
	public void linksTwoUsersToOneSensor() {
		CrUser first = new CrUser();
		CrUser second = new CrUser();
		Sensor sensor = new Sensor();
		UserSensor firstLink = link(first, sensor);
		UserSensor secondLink = link(second, sensor);
		store(first, second, sensor, firstLink, secondLink);
		// Both links share one sensor but must still get different ids.
		assertNotEquals(firstLink.getUserSensorId(), secondLink.getUserSensorId());

		EntityManager em = emf.createEntityManager();
		PersistenceUnitUtil ids = emf.getPersistenceUnitUtil();
		UserSensor read = em.find(UserSensor.class, secondLink.getUserSensorId());
		assertEquals(new Timestamp(1), read.getCreationDate());
		assertEquals(new Timestamp(2), read.getLastModifiedDate());
		assertEquals(new Timestamp(3), read.getInitDate());
		assertEquals(new Timestamp(4), read.getRegisteredDate());
		// Identifiers are compared instead of instances because read belongs to a different entity
		// manager than second.
		assertEquals(ids.getIdentifier(second), ids.getIdentifier(read.getCrUser()));
		assertEquals(ids.getIdentifier(sensor), ids.getIdentifier(read.getSensor()));
		List<UserSensor> all = em.createNamedQuery("UserSensor.findAll", UserSensor.class).getResultList();
		assertTrue(all.contains(read));
		assertTrue(all.contains(em.find(UserSensor.class, firstLink.getUserSensorId())));
		em.close();
	}

	@Test
	public void refusesSecondLinkBetweenSameUserAndSensor() {
		CrUser user = new CrUser();
		Sensor sensor = new Sensor();
		store(user, sensor, link(user, sensor));
		try {
			store(link(user, sensor));
			fail();
		} catch (RollbackException e) {
			// The unique-constraint failure sits two causes below the RollbackException as
			// Hibernate's exception, and 23505 is the standard unique-violation SQL state.
			assertEquals("23505", ((org.hibernate.exception.ConstraintViolationException) e.getCause().getCause()).getSQLState());
		}
	}

	@Test
	public void refusesLinkWithoutSensorBeforeSql() {
		CrUser user = new CrUser();
		store(user);
		try {
			store(link(user, null));
			fail();
		} catch (RollbackException e) {
			// Here the direct cause is the Bean Validation exception, showing the null sensor was
			// stopped before any statement ran, with exactly one violation, on sensor.
			ConstraintViolationException cause = (ConstraintViolationException) e.getCause();
			assertEquals(1, cause.getConstraintViolations().size());
			assertEquals("sensor", cause.getConstraintViolations().iterator().next().getPropertyPath().toString());
		}
	}

}
