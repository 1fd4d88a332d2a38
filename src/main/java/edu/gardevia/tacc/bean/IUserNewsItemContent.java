/*
 * Declares a get and set pair for a text content value.
 */
package edu.gardevia.tacc.bean;

public interface IUserNewsItemContent{

	public String getContent();
	public void setContent(String content);
}
