/*
 * Holds a field of science as an int id, 0 until set, and a name, each with a getter and setter.
 */
package edu.gardevia.tacc.bean;

public class FieldOfScience extends AbstractBean
{
	int id;
	String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
