/*
 * Maps a JSON object with an appArgs array of strings, through Gson, to a bean whose equality,
 * hash and text form depend only on that list.
 */
package edu.gardevia.tacc.tapis.apps.client.gen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The parameters of a job: the arguments passed to the application.
 */
public class ParameterSet {
  public static final String SERIALIZED_NAME_APP_ARGS = "appArgs";
  @SerializedName(SERIALIZED_NAME_APP_ARGS)
  private List<String> appArgs;

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show here; the
   * setter below does the same.
   */
  public ParameterSet appArgs(List<String> appArgs) {
    this.appArgs = appArgs;
    return this;
  }

  public List<String> getAppArgs() {
    return appArgs;
  }

  public void setAppArgs(List<String> appArgs) {
    this.appArgs = appArgs;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ParameterSet parameterSet = (ParameterSet) o;
    // Lists compare element by element in order, so [-n, 4] and [4, -n] differ, and a null list
    // differs from an empty one.
    return Objects.equals(this.appArgs, parameterSet.appArgs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(appArgs);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ParameterSet {\n");
    sb.append("    appArgs: ").append(toIndentedString(appArgs)).append("\n");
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
