/*
 * Maps one row of zones: an area with a caller-assigned string key, census figures, JTS geometries
 * for its centroid and shape, and inverse one-to-many sets of CensusValue and CrimesOfficial rows.
 * The child entities own the zone foreign key. The add and remove helpers therefore update both
 * the in-memory set and the child's zone field, and only the child's change is written. Both sets
 * start empty, so the helpers work on a freshly built Zone.
 */
package eu.cyneno.model;

import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name="zones")
@NamedQuery(name="Zone.findAll", query="SELECT z FROM Zone z")
public class Zone implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator, so the id must be set before persisting. Because it is the key, two
	 * zones with the same string collide.
	 */
	@Id
	@Column(unique=true, nullable=false, length=255)
	private String id;

	@Column(name="avg_household_size")
	private Double avgHouseholdSize;

	private Geometry centroid;

	@Column(name="country_code", length=255)
	private String countryCode;

	@Column(name="household_residents")
	private Integer householdResidents;

	private Integer households;

	@Column(length=255)
	private String name;

	@Column(name="population_density")
	private Double populationDensity;

	/**
	 * This maps to a column named shape. The centroid is stored separately and is not derived from
	 * the shape here.
	 */
	private Geometry shape;

	private Double size;

	@Column(name="usual_residents")
	private Integer usualResidents;

	@Column(name="zone_code", length=255)
	private String zoneCode;

	//bi-directional one-to-many association to CensusValue
	@OneToMany(mappedBy="zone")
	private Set<CensusValue> censusValues = new HashSet<>();

	//bi-directional one-to-many association to CrimesOfficial
	@OneToMany(mappedBy="zone")
	private Set<CrimesOfficial> crimesOfficials = new HashSet<>();

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public Zone() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Double getAvgHouseholdSize() {
		return this.avgHouseholdSize;
	}

	public void setAvgHouseholdSize(Double avgHouseholdSize) {
		this.avgHouseholdSize = avgHouseholdSize;
	}

	public Geometry getCentroid() {
		return this.centroid;
	}

	public void setCentroid(Geometry centroid) {
		this.centroid = centroid;
	}

	public String getCountryCode() {
		return this.countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Integer getHouseholdResidents() {
		return this.householdResidents;
	}

	public void setHouseholdResidents(Integer householdResidents) {
		this.householdResidents = householdResidents;
	}

	public Integer getHouseholds() {
		return this.households;
	}

	public void setHouseholds(Integer households) {
		this.households = households;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getPopulationDensity() {
		return this.populationDensity;
	}

	public void setPopulationDensity(Double populationDensity) {
		this.populationDensity = populationDensity;
	}

	public Geometry getShape() {
		return this.shape;
	}

	public void setShape(Geometry shape) {
		this.shape = shape;
	}

	public Double getSize() {
		return this.size;
	}

	public void setSize(Double size) {
		this.size = size;
	}

	public Integer getUsualResidents() {
		return this.usualResidents;
	}

	public void setUsualResidents(Integer usualResidents) {
		this.usualResidents = usualResidents;
	}

	public String getZoneCode() {
		return this.zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	public Set<CensusValue> getCensusValues() {
		return this.censusValues;
	}

	/**
	 * Replaces the whole set without touching the children's zone fields, so changing the set
	 * alone does not alter the stored links.
	 */
	public void setCensusValues(Set<CensusValue> censusValues) {
		this.censusValues = censusValues;
	}

	/**
	 * CensusValue owns the foreign key (mappedBy zone), so this sets both sides; adding to the set
	 * alone would not store the link.
	 */
	public CensusValue addCensusValue(CensusValue censusValue) {
		getCensusValues().add(censusValue);
		censusValue.setZone(this);

		return censusValue;
	}

	/**
	 * Clearing the child's zone is what removes the stored link. The child row itself stays unless
	 * it is deleted separately.
	 */
	public CensusValue removeCensusValue(CensusValue censusValue) {
		getCensusValues().remove(censusValue);
		censusValue.setZone(null);

		return censusValue;
	}

	public Set<CrimesOfficial> getCrimesOfficials() {
		return this.crimesOfficials;
	}

	public void setCrimesOfficials(Set<CrimesOfficial> crimesOfficials) {
		this.crimesOfficials = crimesOfficials;
	}

	/**
	 * Same rule as addCensusValue: CrimesOfficial owns the key.
	 */
	public CrimesOfficial addCrimesOfficial(CrimesOfficial crimesOfficial) {
		getCrimesOfficials().add(crimesOfficial);
		crimesOfficial.setZone(this);

		return crimesOfficial;
	}

	/**
	 * Works like removeCensusValue for crime rows: the set entry is removed and the child's zone
	 * becomes null.
	 */
	public CrimesOfficial removeCrimesOfficial(CrimesOfficial crimesOfficial) {
		getCrimesOfficials().remove(crimesOfficial);
		crimesOfficial.setZone(null);

		return crimesOfficial;
	}

}
