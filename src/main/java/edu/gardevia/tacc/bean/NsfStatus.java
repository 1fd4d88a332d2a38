/*
 * Holds a single name string, null until set, with a getter and setter.
 */
package edu.gardevia.tacc.bean;

public class NsfStatus extends AbstractBean
{
	String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
