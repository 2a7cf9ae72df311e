/*
 * Reads a zone id, name and centroid coordinates from the command line. In one transaction it
 * stores that zone with one census value and one crime record, plus a new user, a new sensor and
 * the link between them. It then prints every stored zone and link, and the factory is closed in
 * the finally block whatever happens before.
 */
package eu.cyneno;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;

import eu.cyneno.model.CensusValue;
import eu.cyneno.model.CrUser;
import eu.cyneno.model.CrimesOfficial;
import eu.cyneno.model.Sensor;
import eu.cyneno.model.UserSensor;
import eu.cyneno.model.Zone;

/**
 * Stores a zone and a link between a new user and sensor, then prints all zones and links.
 */
public class Example {

	public static void main(String[] args) {
		// With fewer than four arguments the program exits with status 2 before touching the
		// database; extra arguments are ignored.
		if (args.length < 4) {
			System.err.println("usage: Example <zone id> <name> <centroid x> <centroid y>");
			System.exit(2);
		}
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("backend");
		try {
			EntityManager em = emf.createEntityManager();
			em.getTransaction().begin();
			Zone zone = new Zone();
			zone.setId(args[0]);
			zone.setName(args[1]);
			// args[2] is the x and args[3] the y coordinate, and a non-numeric value throws
			// NumberFormatException inside the open transaction.
			zone.setCentroid(new GeometryFactory(new PrecisionModel(), 4326)
					.createPoint(new Coordinate(Double.parseDouble(args[2]), Double.parseDouble(args[3]))));
			em.persist(zone);
			em.persist(zone.addCensusValue(new CensusValue()));
			em.persist(zone.addCrimesOfficial(new CrimesOfficial()));
			CrUser user = new CrUser();
			Sensor sensor = new Sensor();
			em.persist(user);
			em.persist(sensor);
			UserSensor link = new UserSensor();
			link.setCrUser(user);
			link.setSensor(sensor);
			em.persist(link);
			em.getTransaction().commit();
			// Clearing detaches everything, so the queries below build new instances from the
			// stored rows.
			em.clear();

			for (Zone z : em.createNamedQuery("Zone.findAll", Zone.class).getResultList()) {
				System.out.printf("zone %s %s %s: %d census values, %d crime records%n", z.getId(), z.getName(),
						z.getCentroid(), z.getCensusValues().size(), z.getCrimesOfficials().size());
			}
			for (UserSensor u : em.createNamedQuery("UserSensor.findAll", UserSensor.class).getResultList()) {
				System.out.println("link " + u.getUserSensorId());
			}
		} finally {
			emf.close();
		}
	}

}
