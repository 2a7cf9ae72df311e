/*
 * Checks that a zone's name, figures, point and polygon, and child records survive a round trip
 * through the database. It also checks that removing records from a zone unlinks them without
 * deleting them, and that a zone without an id is refused.
 */
package eu.cyneno.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;

public class ZoneTest {

	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("backend");

	/** Stores the zone under a fresh id with two census values and one crime record. */
	private static String store(Zone zone) {
		// The zone id is not generated, so a random one per call keeps repeated runs from
		// colliding.
		zone.setId(UUID.randomUUID().toString());
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		em.persist(zone);
		// The records returned by the add methods are persisted after the zone, giving two census
		// values and one crime record per call.
		em.persist(zone.addCensusValue(new CensusValue()));
		em.persist(zone.addCensusValue(new CensusValue()));
		em.persist(zone.addCrimesOfficial(new CrimesOfficial()));
		em.getTransaction().commit();
		em.close();
		return zone.getId();
	}

	@Test
	public void storesZoneWithFiguresGeometriesAndRecords() {
		GeometryFactory geometry = new GeometryFactory(new PrecisionModel(), 4326);
		Geometry centroid = geometry.createPoint(new Coordinate(4.35, 50.85));
		// The first and last coordinates are equal, closing the ring into a triangle as a JTS
		// polygon requires.
		Geometry shape = geometry.createPolygon(new Coordinate[] { new Coordinate(4.3, 50.8),
				new Coordinate(4.4, 50.8), new Coordinate(4.4, 50.9), new Coordinate(4.3, 50.8) });
		Zone zone = new Zone();
		zone.setName("Centre");
		zone.setUsualResidents(1200);
		zone.setAvgHouseholdSize(2.3);
		zone.setCentroid(centroid);
		zone.setShape(shape);
		String id = store(zone);

		EntityManager em = emf.createEntityManager();
		Zone read = em.find(Zone.class, id);
		assertEquals("Centre", read.getName());
		assertEquals(Integer.valueOf(1200), read.getUsualResidents());
		// A delta of 0 demands that 2.3 come back exactly.
		assertEquals(2.3, read.getAvgHouseholdSize(), 0);
		assertTrue(centroid.equalsExact(read.getCentroid()));
		assertTrue(shape.equalsExact(read.getShape()));
		assertEquals(2, read.getCensusValues().size());
		assertEquals(1, read.getCrimesOfficials().size());
		assertTrue(em.createNamedQuery("Zone.findAll", Zone.class).getResultList().contains(read));
		em.close();
	}

	@Test
	public void removedRecordsLeaveTheZone() {
		String id = store(new Zone());
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		Zone zone = em.find(Zone.class, id);
		// The removed value is kept so its id can still be queried after the zone drops it.
		CensusValue removed = zone.removeCensusValue(zone.getCensusValues().iterator().next());
		zone.removeCrimesOfficial(zone.getCrimesOfficials().iterator().next());
		em.getTransaction().commit();
		em.close();

		em = emf.createEntityManager();
		zone = em.find(Zone.class, id);
		assertEquals(1, zone.getCensusValues().size());
		assertEquals(0, zone.getCrimesOfficials().size());
		// A count of 1 expects the removed row still to exist with a null zone, so removal unlinks
		// rather than deletes.
		assertEquals(1L, em.createQuery("SELECT COUNT(c) FROM CensusValue c WHERE c.id = :id AND c.zone IS NULL")
				.setParameter("id", emf.getPersistenceUnitUtil().getIdentifier(removed)).getSingleResult());
		em.close();
	}

	@Test(expected = PersistenceException.class)
	public void zoneWithoutIdIsRefused() {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		// Persisting a zone whose id was never set must throw, which ends the test before any
		// commit.
		em.persist(new Zone());
	}

}
