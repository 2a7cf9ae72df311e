/*
 * Maps one row of crimes_officials, joined to its zone through zone_id; the database assigns the
 * id when the row is inserted.
 */
package eu.cyneno.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * An official crime record of a zone.
 */
@Entity
@Table(name="crimes_officials")
public class CrimesOfficial implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;

	//bi-directional many-to-one association to Zone
	@ManyToOne
	@JoinColumn(name="zone_id")
	private Zone zone;

	/**
	 * Changes only the record's side of the association, leaving the zone's collection as it is.
	 */
	public void setZone(Zone zone) {
		this.zone = zone;
	}

}
