/*
 * JobAttributes carries the settings for running one job as a mutable data object that Gson turns
 * to and from JSON. Each private field is bound to a JSON key through @SerializedName, which reads
 * the public constant declared just above the field. Callers fill an instance either with fluent
 * methods that return this, so calls can be chained, or with plain void setters, and they read it
 * back through getters. No setter checks its input, and every field starts as null, so every
 * getter can return null. equals, hashCode and toString all go over the same seventeen fields in
 * the same order, so a new field has to be added to all three as well as given its constant, field
 * and accessors.
 */
package edu.gardevia.tacc.tapis.apps.client.gen.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Attributes used in Job execution. (DTO)
 */
public class JobAttributes {
  /**
   * The constant is the JSON key, and the annotation below reads it, so the key is defined in one
   * place. Renaming the Java field leaves the wire name unchanged, but editing the constant
   * changes what is read and written.
   */
  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName(SERIALIZED_NAME_DESCRIPTION)
  private String description;

  public static final String SERIALIZED_NAME_DYNAMIC_EXEC_SYSTEM = "dynamicExecSystem";
  @SerializedName(SERIALIZED_NAME_DYNAMIC_EXEC_SYSTEM)
  private Boolean dynamicExecSystem;

  /**
   * The explicit null means that an absent list stays null rather than becoming empty, so anything
   * that reads it through the getter must check for null before iterating.
   */
  public static final String SERIALIZED_NAME_EXEC_SYSTEM_CONSTRAINTS = "execSystemConstraints";
  @SerializedName(SERIALIZED_NAME_EXEC_SYSTEM_CONSTRAINTS)
  private List<String> execSystemConstraints = null;

  public static final String SERIALIZED_NAME_EXEC_SYSTEM_ID = "execSystemId";
  @SerializedName(SERIALIZED_NAME_EXEC_SYSTEM_ID)
  private String execSystemId;

  public static final String SERIALIZED_NAME_EXEC_SYSTEM_EXEC_DIR = "execSystemExecDir";
  @SerializedName(SERIALIZED_NAME_EXEC_SYSTEM_EXEC_DIR)
  private String execSystemExecDir;

  public static final String SERIALIZED_NAME_EXEC_SYSTEM_INPUT_DIR = "execSystemInputDir";
  @SerializedName(SERIALIZED_NAME_EXEC_SYSTEM_INPUT_DIR)
  private String execSystemInputDir;

  public static final String SERIALIZED_NAME_EXEC_SYSTEM_OUTPUT_DIR = "execSystemOutputDir";
  @SerializedName(SERIALIZED_NAME_EXEC_SYSTEM_OUTPUT_DIR)
  private String execSystemOutputDir;

  public static final String SERIALIZED_NAME_EXEC_SYSTEM_LOGICAL_QUEUE = "execSystemLogicalQueue";
  @SerializedName(SERIALIZED_NAME_EXEC_SYSTEM_LOGICAL_QUEUE)
  private String execSystemLogicalQueue;

  public static final String SERIALIZED_NAME_ARCHIVE_SYSTEM_ID = "archiveSystemId";
  @SerializedName(SERIALIZED_NAME_ARCHIVE_SYSTEM_ID)
  private String archiveSystemId;

  public static final String SERIALIZED_NAME_ARCHIVE_SYSTEM_DIR = "archiveSystemDir";
  @SerializedName(SERIALIZED_NAME_ARCHIVE_SYSTEM_DIR)
  private String archiveSystemDir;

  public static final String SERIALIZED_NAME_ARCHIVE_ON_APP_ERROR = "archiveOnAppError";
  @SerializedName(SERIALIZED_NAME_ARCHIVE_ON_APP_ERROR)
  private Boolean archiveOnAppError;

  /**
   * A nested model object, so equality, hashing and printing of this field call ParameterSet's own
   * equals, hashCode and toString.
   */
  public static final String SERIALIZED_NAME_PARAMETER_SET = "parameterSet";
  @SerializedName(SERIALIZED_NAME_PARAMETER_SET)
  private ParameterSet parameterSet;

  public static final String SERIALIZED_NAME_FILE_INPUTS = "fileInputs";
  @SerializedName(SERIALIZED_NAME_FILE_INPUTS)
  private List<FileInputSpec> fileInputs = null;

  public static final String SERIALIZED_NAME_NODE_COUNT = "nodeCount";
  @SerializedName(SERIALIZED_NAME_NODE_COUNT)
  private Integer nodeCount;

  public static final String SERIALIZED_NAME_CORES_PER_NODE = "coresPerNode";
  @SerializedName(SERIALIZED_NAME_CORES_PER_NODE)
  private Integer coresPerNode;

  public static final String SERIALIZED_NAME_MEMORY_M_B = "memoryMB";
  @SerializedName(SERIALIZED_NAME_MEMORY_M_B)
  private Integer memoryMB;

  public static final String SERIALIZED_NAME_MAX_MINUTES = "maxMinutes";
  @SerializedName(SERIALIZED_NAME_MAX_MINUTES)
  private Integer maxMinutes;


  /**
   * Fluent form of setDescription: it stores the value and returns this, so calls chain, as in new
   * JobAttributes().description("d").nodeCount(2).
   */
  public JobAttributes description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getDescription() {
    // Returns null when the value was never set, or when the JSON had no such key or had an
    // explicit null.
    return description;
  }


  /**
   * Same effect as the fluent method but returns nothing, which is the shape that bean-style tools
   * expect.
   */
  public void setDescription(String description) {
    this.description = description;
  }


  /**
   * Boolean rather than boolean, so there are three states: null (unset), true and false. Unboxing
   * a null into a boolean throws NullPointerException.
   */
  public JobAttributes dynamicExecSystem(Boolean dynamicExecSystem) {
    this.dynamicExecSystem = dynamicExecSystem;
    return this;
  }

   /**
   * Get dynamicExecSystem
   * @return dynamicExecSystem
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public Boolean getDynamicExecSystem() {
    return dynamicExecSystem;
  }


  public void setDynamicExecSystem(Boolean dynamicExecSystem) {
    this.dynamicExecSystem = dynamicExecSystem;
  }


  /**
   * Keeps the caller's list reference without copying it. Later changes the caller makes to that
   * list show through here, and addExecSystemConstraintsItem appends into that same list.
   */
  public JobAttributes execSystemConstraints(List<String> execSystemConstraints) {
    this.execSystemConstraints = execSystemConstraints;
    return this;
  }

  /**
   * Appends one constraint, creating an ArrayList on first use. For example, on a fresh object,
   * adding "a" and then "b" leaves ["a", "b"]. If the stored list came from a caller and cannot be
   * modified, the add throws UnsupportedOperationException instead.
   */
  public JobAttributes addExecSystemConstraintsItem(String execSystemConstraintsItem) {
    if (this.execSystemConstraints == null) {
      this.execSystemConstraints = new ArrayList<>();
    }
    this.execSystemConstraints.add(execSystemConstraintsItem);
    return this;
  }

   /**
   * Get execSystemConstraints
   * @return execSystemConstraints
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public List<String> getExecSystemConstraints() {
    // Returns the live list, not a copy, so changing it changes this object and its hashCode.
    return execSystemConstraints;
  }


  public void setExecSystemConstraints(List<String> execSystemConstraints) {
    this.execSystemConstraints = execSystemConstraints;
  }


  public JobAttributes execSystemId(String execSystemId) {
    this.execSystemId = execSystemId;
    return this;
  }

   /**
   * Get execSystemId
   * @return execSystemId
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getExecSystemId() {
    return execSystemId;
  }


  public void setExecSystemId(String execSystemId) {
    this.execSystemId = execSystemId;
  }


  public JobAttributes execSystemExecDir(String execSystemExecDir) {
    this.execSystemExecDir = execSystemExecDir;
    return this;
  }

   /**
   * Get execSystemExecDir
   * @return execSystemExecDir
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getExecSystemExecDir() {
    return execSystemExecDir;
  }


  public void setExecSystemExecDir(String execSystemExecDir) {
    this.execSystemExecDir = execSystemExecDir;
  }


  public JobAttributes execSystemInputDir(String execSystemInputDir) {
    this.execSystemInputDir = execSystemInputDir;
    return this;
  }

   /**
   * Get execSystemInputDir
   * @return execSystemInputDir
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getExecSystemInputDir() {
    return execSystemInputDir;
  }


  public void setExecSystemInputDir(String execSystemInputDir) {
    this.execSystemInputDir = execSystemInputDir;
  }


  public JobAttributes execSystemOutputDir(String execSystemOutputDir) {
    this.execSystemOutputDir = execSystemOutputDir;
    return this;
  }

   /**
   * Get execSystemOutputDir
   * @return execSystemOutputDir
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getExecSystemOutputDir() {
    return execSystemOutputDir;
  }


  public void setExecSystemOutputDir(String execSystemOutputDir) {
    this.execSystemOutputDir = execSystemOutputDir;
  }


  public JobAttributes execSystemLogicalQueue(String execSystemLogicalQueue) {
    this.execSystemLogicalQueue = execSystemLogicalQueue;
    return this;
  }

   /**
   * Get execSystemLogicalQueue
   * @return execSystemLogicalQueue
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getExecSystemLogicalQueue() {
    return execSystemLogicalQueue;
  }


  public void setExecSystemLogicalQueue(String execSystemLogicalQueue) {
    this.execSystemLogicalQueue = execSystemLogicalQueue;
  }


  public JobAttributes archiveSystemId(String archiveSystemId) {
    this.archiveSystemId = archiveSystemId;
    return this;
  }

   /**
   * Get archiveSystemId
   * @return archiveSystemId
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getArchiveSystemId() {
    return archiveSystemId;
  }


  public void setArchiveSystemId(String archiveSystemId) {
    this.archiveSystemId = archiveSystemId;
  }


  public JobAttributes archiveSystemDir(String archiveSystemDir) {
    this.archiveSystemDir = archiveSystemDir;
    return this;
  }

   /**
   * Get archiveSystemDir
   * @return archiveSystemDir
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public String getArchiveSystemDir() {
    return archiveSystemDir;
  }


  public void setArchiveSystemDir(String archiveSystemDir) {
    this.archiveSystemDir = archiveSystemDir;
  }


  /**
   * Same three states as dynamicExecSystem: null is distinct from false, and equals treats them as
   * different values.
   */
  public JobAttributes archiveOnAppError(Boolean archiveOnAppError) {
    this.archiveOnAppError = archiveOnAppError;
    return this;
  }

   /**
   * Get archiveOnAppError
   * @return archiveOnAppError
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public Boolean getArchiveOnAppError() {
    return archiveOnAppError;
  }


  public void setArchiveOnAppError(Boolean archiveOnAppError) {
    this.archiveOnAppError = archiveOnAppError;
  }


  public JobAttributes parameterSet(ParameterSet parameterSet) {
    this.parameterSet = parameterSet;
    return this;
  }

   /**
   * Get parameterSet
   * @return parameterSet
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public ParameterSet getParameterSet() {
    return parameterSet;
  }


  public void setParameterSet(ParameterSet parameterSet) {
    this.parameterSet = parameterSet;
  }


  /**
   * Stores the reference as given, with the same sharing as execSystemConstraints.
   */
  public JobAttributes fileInputs(List<FileInputSpec> fileInputs) {
    this.fileInputs = fileInputs;
    return this;
  }

  /**
   * Works like addExecSystemConstraintsItem: the first call creates the list, and each call
   * appends one spec at the end, keeping the order of insertion, which equals also compares.
   */
  public JobAttributes addFileInputsItem(FileInputSpec fileInputsItem) {
    if (this.fileInputs == null) {
      this.fileInputs = new ArrayList<>();
    }
    this.fileInputs.add(fileInputsItem);
    return this;
  }

   /**
   * Get fileInputs
   * @return fileInputs
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public List<FileInputSpec> getFileInputs() {
    // Returns the stored list itself, or null if nothing was ever set or added.
    return fileInputs;
  }


  public void setFileInputs(List<FileInputSpec> fileInputs) {
    this.fileInputs = fileInputs;
  }


  /**
   * Integer, so null means unset. No range is enforced here: zero or negative values are stored
   * and sent unchanged.
   */
  public JobAttributes nodeCount(Integer nodeCount) {
    this.nodeCount = nodeCount;
    return this;
  }

   /**
   * Get nodeCount
   * @return nodeCount
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public Integer getNodeCount() {
    return nodeCount;
  }


  public void setNodeCount(Integer nodeCount) {
    this.nodeCount = nodeCount;
  }


  public JobAttributes coresPerNode(Integer coresPerNode) {
    this.coresPerNode = coresPerNode;
    return this;
  }

   /**
   * Get coresPerNode
   * @return coresPerNode
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public Integer getCoresPerNode() {
    return coresPerNode;
  }


  public void setCoresPerNode(Integer coresPerNode) {
    this.coresPerNode = coresPerNode;
  }


  public JobAttributes memoryMB(Integer memoryMB) {
    this.memoryMB = memoryMB;
    return this;
  }

   /**
   * Get memoryMB
   * @return memoryMB
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public Integer getMemoryMB() {
    return memoryMB;
  }


  public void setMemoryMB(Integer memoryMB) {
    this.memoryMB = memoryMB;
  }


  /**
   * Accepts any Integer, with no bound checked against the other sizing fields.
   */
  public JobAttributes maxMinutes(Integer maxMinutes) {
    this.maxMinutes = maxMinutes;
    return this;
  }

   /**
   * Get maxMinutes
   * @return maxMinutes
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")

  public Integer getMaxMinutes() {
    return maxMinutes;
  }


  public void setMaxMinutes(Integer maxMinutes) {
    this.maxMinutes = maxMinutes;
  }



  /**
   * Two instances are equal only when all seventeen fields are equal, compared pairwise with
   * Objects.equals, so two nulls match. The identity check is a shortcut. Because the check
   * compares getClass, an instance of a subclass never equals a JobAttributes instance, which
   * keeps the relation symmetric.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    JobAttributes jobAttributes = (JobAttributes) o;
    // The lists compare element by element in order, so [a, b] is not equal to [b, a].
    return Objects.equals(this.description, jobAttributes.description) &&
        Objects.equals(this.dynamicExecSystem, jobAttributes.dynamicExecSystem) &&
        Objects.equals(this.execSystemConstraints, jobAttributes.execSystemConstraints) &&
        Objects.equals(this.execSystemId, jobAttributes.execSystemId) &&
        Objects.equals(this.execSystemExecDir, jobAttributes.execSystemExecDir) &&
        Objects.equals(this.execSystemInputDir, jobAttributes.execSystemInputDir) &&
        Objects.equals(this.execSystemOutputDir, jobAttributes.execSystemOutputDir) &&
        Objects.equals(this.execSystemLogicalQueue, jobAttributes.execSystemLogicalQueue) &&
        Objects.equals(this.archiveSystemId, jobAttributes.archiveSystemId) &&
        Objects.equals(this.archiveSystemDir, jobAttributes.archiveSystemDir) &&
        Objects.equals(this.archiveOnAppError, jobAttributes.archiveOnAppError) &&
        Objects.equals(this.parameterSet, jobAttributes.parameterSet) &&
        Objects.equals(this.fileInputs, jobAttributes.fileInputs) &&
        Objects.equals(this.nodeCount, jobAttributes.nodeCount) &&
        Objects.equals(this.coresPerNode, jobAttributes.coresPerNode) &&
        Objects.equals(this.memoryMB, jobAttributes.memoryMB) &&
        Objects.equals(this.maxMinutes, jobAttributes.maxMinutes);
  }

  /**
   * Hashes the same fields that equals compares, which keeps equal objects on equal hashes.
   * Changing any field, including an element of a list it holds, after the object is put in a
   * HashSet or used as a HashMap key changes its hash, so later lookups miss it.
   */
  @Override
  public int hashCode() {
    return Objects.hash(description, dynamicExecSystem, execSystemConstraints, execSystemId, execSystemExecDir, execSystemInputDir, execSystemOutputDir, execSystemLogicalQueue, archiveSystemId, archiveSystemDir, archiveOnAppError, parameterSet, fileInputs, nodeCount, coresPerNode, memoryMB, maxMinutes);
  }


  /**
   * Builds a readable dump that puts one field per line, with the name and then the value, between
   * a header line and a closing brace.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class JobAttributes {\n");
    // Each value goes through toIndentedString, so a nested object that prints itself over several
    // lines stays indented under its field name.
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    dynamicExecSystem: ").append(toIndentedString(dynamicExecSystem)).append("\n");
    sb.append("    execSystemConstraints: ").append(toIndentedString(execSystemConstraints)).append("\n");
    sb.append("    execSystemId: ").append(toIndentedString(execSystemId)).append("\n");
    sb.append("    execSystemExecDir: ").append(toIndentedString(execSystemExecDir)).append("\n");
    sb.append("    execSystemInputDir: ").append(toIndentedString(execSystemInputDir)).append("\n");
    sb.append("    execSystemOutputDir: ").append(toIndentedString(execSystemOutputDir)).append("\n");
    sb.append("    execSystemLogicalQueue: ").append(toIndentedString(execSystemLogicalQueue)).append("\n");
    sb.append("    archiveSystemId: ").append(toIndentedString(archiveSystemId)).append("\n");
    sb.append("    archiveSystemDir: ").append(toIndentedString(archiveSystemDir)).append("\n");
    sb.append("    archiveOnAppError: ").append(toIndentedString(archiveOnAppError)).append("\n");
    sb.append("    parameterSet: ").append(toIndentedString(parameterSet)).append("\n");
    sb.append("    fileInputs: ").append(toIndentedString(fileInputs)).append("\n");
    sb.append("    nodeCount: ").append(toIndentedString(nodeCount)).append("\n");
    sb.append("    coresPerNode: ").append(toIndentedString(coresPerNode)).append("\n");
    sb.append("    memoryMB: ").append(toIndentedString(memoryMB)).append("\n");
    sb.append("    maxMinutes: ").append(toIndentedString(maxMinutes)).append("\n");
    // The closing brace has no indent and no trailing newline. When this object is nested inside
    // another's output, the outer toIndentedString indents it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing, since calling toString on null
    // would fail.
    if (o == null) {
      return "null";
    }
    // Pushes every line after the first four spaces right by putting them after each newline, so
    // "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", which places the nested
    // block one level deeper. The first line gets no indent because it follows the field label on
    // the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
