/*
 * Holds four strings, inst, hostname, title and popsname, each null until its setter runs, in a
 * Serializable bean built by the default no-argument constructor.
 */
package edu.gardevia.tacc.portlets.beans;

import java.io.Serializable;

public class SystemBean implements Serializable {

	/**
	 * Fixed so serialized forms stay readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String inst;
	private String hostname;
	private String title;
	private String popsname;

	public String getInst() {
		return inst;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPopsname() {
		return popsname;
	}

	public void setPopsname(String popsname) {
		this.popsname = popsname;
	}
}
