package eu.cyneno.model;

import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user, one end of a UserSensor link.
 */
@Entity
@Table(name="cr_user")
public class CrUser implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// A random UUID that Hibernate's uuid2 generator assigns on persist, stored in a column of type uuid.
	@Id
	@GenericGenerator(name = "uuid2", strategy = "uuid2")
	@GeneratedValue(generator = "uuid2")
	@Column(name = "user_id", columnDefinition = "uuid")
	private UUID userId;
	
}
