/*
 * Maps a JSON object with a single name field, read and written by Gson, to a bean whose equality,
 * hash and text form all depend on that name alone.
 */
package edu.gardevia.tacc.tapis.apps.client.gen.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One file input of a job, named.
 */
public class FileInputSpec {
  public static final String SERIALIZED_NAME_NAME = "name";
  @SerializedName(SERIALIZED_NAME_NAME)
  private String name;

  /**
   * Sets the name and returns this, so calls can be chained on one object.
   */
  public FileInputSpec name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test keeps a subclass instance from ever equaling a FileInputSpec with the same
    // name.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FileInputSpec fileInputSpec = (FileInputSpec) o;
    return Objects.equals(this.name, fileInputSpec.name);
  }

  @Override
  public int hashCode() {
    // With a null name, Objects.hash gives 31 * 1 + 0 = 31, the same for every unnamed spec.
    return Objects.hash(name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FileInputSpec {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
