/*
 * A JPA entity with a generated integer id and a name, used by the DAO tests and the example.
 */
package org.renroro.util;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 测试与示例用的实体类.
 */
@Entity
public class Person {
	
	/**
	 * With IDENTITY the database assigns the id, so it stays null until the entity is saved. There
	 * is no setter for it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String name;
	
	/**
	 * JPA needs a no-argument constructor to create entities it loads.
	 */
	public Person() {
	}
	
	public Person(String name) {
		this.name = name;
	}
	
	public Integer getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
