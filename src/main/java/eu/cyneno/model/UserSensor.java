/*
 * Maps one row of user_sensor, linking a CrUser to a Sensor through two required many-to-one
 * references and four timestamp columns. The persistence provider fills the UUID key on persist.
 * Nothing here sets the timestamps, so callers must.
 */
package eu.cyneno.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.GenericGenerator;

/**
 * The unique constraint lets each (sensor, user) pair appear only once, so saving a second row
 * with the same pair fails at the database.
 */
@Entity
@Table(name="user_sensor", uniqueConstraints={@UniqueConstraint(columnNames={"sensor_id", "user_id"})})
@NamedQuery(name = "UserSensor.findAll", query = "SELECT u FROM UserSensor u")
public class UserSensor implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// Hibernate's uuid2 generator creates a UUID when the entity is persisted and stores it in a
	// native uuid column, so callers normally leave this unset.
	@Id
	@NotNull
	@GenericGenerator(name = "uuid2", strategy = "uuid2")
	@GeneratedValue(generator = "uuid2")
	@Column(name = "user_sensor_id", columnDefinition = "uuid")
	private UUID userSensorId;
	
	@Column(name = "creation_date")
	private Timestamp creationDate;

	@Column(name = "last_modified_date")
	private Timestamp lastModifiedDate;
	
	@Column(name = "init_date")
	private Timestamp initDate;
	
	@Column(name = "registered_date")
	private Timestamp registeredDate;
	
	// The user is required both by bean validation and by the column, so a UserSensor cannot be
	// stored without its user.
	@ManyToOne
	@NotNull
	@JoinColumn(name = "user_id", nullable = false)
	private CrUser crUser;
	
	// The sensor is required the same way, and together with crUser it forms the unique pair.
	@ManyToOne
	@NotNull
	@JoinColumn(name = "sensor_id", nullable = false)
	private Sensor sensor;

	public UUID getUserSensorId() {
		return userSensorId;
	}

	public void setUserSensorId(UUID userSensorId) {
		this.userSensorId = userSensorId;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public Timestamp getInitDate() {
		return initDate;
	}

	public void setInitDate(Timestamp initDate) {
		this.initDate = initDate;
	}

	public Timestamp getRegisteredDate() {
		return registeredDate;
	}

	public void setRegisteredDate(Timestamp registeredDate) {
		this.registeredDate = registeredDate;
	}

	public CrUser getCrUser() {
		return crUser;
	}

	public void setCrUser(CrUser crUser) {
		this.crUser = crUser;
	}

	public Sensor getSensor() {
		return sensor;
	}

	public void setSensor(Sensor sensor) {
		this.sensor = sensor;
	}
	
}
