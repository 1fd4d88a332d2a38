/*
 * Holds the fields of a request to create a system and converts them to and from JSON through
 * Gson. Each private field has a @SerializedName whose key is the public constant just above it.
 * Each of the three nested enums has its own TypeAdapter that writes and reads the enum's string
 * value. Callers can fill an instance either with chainable methods that return the same object or
 * with plain setters; both write the same field, so the last call wins. List fields start null,
 * and each add...Item method creates an ArrayList on first use. equals, hashCode and toString all
 * walk the same 32 fields, so a new field must be added to all three.
 */
package edu.gardevia.tacc.tapis.systems.client.gen.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Instances are mutable and have no synchronization: every method reads or writes fields directly.
 * Sharing one instance across threads while it is being filled needs locking outside this class.
 */
public class ReqCreateSystem {
  public static final String SERIALIZED_NAME_ID = "id";
  @SerializedName(SERIALIZED_NAME_ID)
  private String id;

  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName(SERIALIZED_NAME_DESCRIPTION)
  private String description;

  /**
   * System type LINUX or OBJECT_STORE
   */
  @JsonAdapter(SystemTypeEnum.Adapter.class)
  public enum SystemTypeEnum {
    /**
     * Each constant's string equals its own name, and that string, not the Java constant, is what
     * the adapter writes and what fromValue matches.
     */
    LINUX("LINUX"),
    
    OBJECT_STORE("OBJECT_STORE");

    /**
     * Set once by the constructor and read by getValue, toString and fromValue; nothing else
     * assigns it.
     */
    private String value;

    SystemTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire string, so toString and getValue give the same text; OBJECT_STORE prints
      // as OBJECT_STORE.
      return String.valueOf(value);
    }

    /**
     * Scans values() in declaration order and returns the first constant whose string equals the
     * argument exactly. The match is case-sensitive, so "linux" finds nothing. A null argument
     * also finds nothing because equals(null) is false. Both cases end in the exception below.
     */
    public static SystemTypeEnum fromValue(String value) {
      for (SystemTypeEnum b : SystemTypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // The message quotes the rejected text, for example Unexpected value 'WINDOWS'. When this is
      // reached from Adapter.read, this unchecked exception, not an IOException, leaves the Gson
      // read.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<SystemTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SystemTypeEnum enumeration) throws IOException {
        // Writes the wire string as a JSON string, so LINUX becomes "LINUX" in the output.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SystemTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the next token as text and passes it to fromValue, so any text outside the
        // declared values makes the whole parse fail.
        String value = jsonReader.nextString();
        return SystemTypeEnum.fromValue(value);
      }
    }
  }

  /**
   * Null until set. Because the type is the enum, a value read from JSON can only be LINUX or
   * OBJECT_STORE.
   */
  public static final String SERIALIZED_NAME_SYSTEM_TYPE = "systemType";
  @SerializedName(SERIALIZED_NAME_SYSTEM_TYPE)
  private SystemTypeEnum systemType;

  public static final String SERIALIZED_NAME_OWNER = "owner";
  @SerializedName(SERIALIZED_NAME_OWNER)
  private String owner;

  public static final String SERIALIZED_NAME_HOST = "host";
  @SerializedName(SERIALIZED_NAME_HOST)
  private String host;

  /**
   * Boxed Boolean, so a request can leave the flag unset (null) instead of sending false. A caller
   * who unboxes getEnabled() in a condition gets a NullPointerException while it is null.
   */
  public static final String SERIALIZED_NAME_ENABLED = "enabled";
  @SerializedName(SERIALIZED_NAME_ENABLED)
  private Boolean enabled;

  public static final String SERIALIZED_NAME_EFFECTIVE_USER_ID = "effectiveUserId";
  @SerializedName(SERIALIZED_NAME_EFFECTIVE_USER_ID)
  private String effectiveUserId;

  /**
   * Default authorization method for the system
   */
  @JsonAdapter(DefaultAuthnMethodEnum.Adapter.class)
  public enum DefaultAuthnMethodEnum {
    /**
     * Four accepted wire strings, each spelled exactly like its constant; fromValue compares
     * against them in this order.
     */
    PASSWORD("PASSWORD"),
    
    PKI_KEYS("PKI_KEYS"),
    
    ACCESS_KEY("ACCESS_KEY"),
    
    CERT("CERT");

    private String value;

    DefaultAuthnMethodEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Same exact-match scan as in SystemTypeEnum: "PKI_KEYS" returns PKI_KEYS, while "pki_keys" or
     * null throws IllegalArgumentException.
     */
    public static DefaultAuthnMethodEnum fromValue(String value) {
      for (DefaultAuthnMethodEnum b : DefaultAuthnMethodEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<DefaultAuthnMethodEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final DefaultAuthnMethodEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public DefaultAuthnMethodEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return DefaultAuthnMethodEnum.fromValue(value);
      }
    }
  }

  public static final String SERIALIZED_NAME_DEFAULT_AUTHN_METHOD = "defaultAuthnMethod";
  @SerializedName(SERIALIZED_NAME_DEFAULT_AUTHN_METHOD)
  private DefaultAuthnMethodEnum defaultAuthnMethod;

  /**
   * Holds a Credential object by reference. For this field, equals, hashCode and toString here
   * delegate to Credential's own methods.
   */
  public static final String SERIALIZED_NAME_AUTHN_CREDENTIAL = "authnCredential";
  @SerializedName(SERIALIZED_NAME_AUTHN_CREDENTIAL)
  private Credential authnCredential;

  public static final String SERIALIZED_NAME_BUCKET_NAME = "bucketName";
  @SerializedName(SERIALIZED_NAME_BUCKET_NAME)
  private String bucketName;

  public static final String SERIALIZED_NAME_ROOT_DIR = "rootDir";
  @SerializedName(SERIALIZED_NAME_ROOT_DIR)
  private String rootDir;

  /**
   * Supported transfer methods (set of {SFTP,S3}).
   */
  @JsonAdapter(TransferMethodsEnum.Adapter.class)
  public enum TransferMethodsEnum {
    SFTP("SFTP"),
    
    S3("S3");

    private String value;

    TransferMethodsEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Exact match again: "S3" returns S3 and "SFTP" returns SFTP; any other text, or null, throws.
     */
    public static TransferMethodsEnum fromValue(String value) {
      for (TransferMethodsEnum b : TransferMethodsEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    /**
     * Gson's list handling calls this adapter once for each element of transferMethods. So
     * ["SFTP","S3"] reads as two constants, and one unknown entry makes the whole list fail to
     * parse.
     */
    public static class Adapter extends TypeAdapter<TransferMethodsEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TransferMethodsEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TransferMethodsEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return TransferMethodsEnum.fromValue(value);
      }
    }
  }

  /**
   * Starts null, not empty. equals treats null and an empty list as different values, and
   * addTransferMethodsItem is what replaces null with a list.
   */
  public static final String SERIALIZED_NAME_TRANSFER_METHODS = "transferMethods";
  @SerializedName(SERIALIZED_NAME_TRANSFER_METHODS)
  private List<TransferMethodsEnum> transferMethods = null;

  /**
   * Boxed Integer, where null means not given. Nothing here checks the range, so any int,
   * including 0 or a negative number, is stored as passed; the same holds for proxyPort.
   */
  public static final String SERIALIZED_NAME_PORT = "port";
  @SerializedName(SERIALIZED_NAME_PORT)
  private Integer port;

  public static final String SERIALIZED_NAME_USE_PROXY = "useProxy";
  @SerializedName(SERIALIZED_NAME_USE_PROXY)
  private Boolean useProxy;

  public static final String SERIALIZED_NAME_PROXY_HOST = "proxyHost";
  @SerializedName(SERIALIZED_NAME_PROXY_HOST)
  private String proxyHost;

  public static final String SERIALIZED_NAME_PROXY_PORT = "proxyPort";
  @SerializedName(SERIALIZED_NAME_PROXY_PORT)
  private Integer proxyPort;

  /**
   * Plain string. Nothing in this class checks that it names an existing system or that isDtn
   * agrees with it; each DTN-related field is stored independently.
   */
  public static final String SERIALIZED_NAME_DTN_SYSTEM_ID = "dtnSystemId";
  @SerializedName(SERIALIZED_NAME_DTN_SYSTEM_ID)
  private String dtnSystemId;

  public static final String SERIALIZED_NAME_DTN_MOUNT_POINT = "dtnMountPoint";
  @SerializedName(SERIALIZED_NAME_DTN_MOUNT_POINT)
  private String dtnMountPoint;

  public static final String SERIALIZED_NAME_DTN_MOUNT_SOURCE_PATH = "dtnMountSourcePath";
  @SerializedName(SERIALIZED_NAME_DTN_MOUNT_SOURCE_PATH)
  private String dtnMountSourcePath;

  public static final String SERIALIZED_NAME_IS_DTN = "isDtn";
  @SerializedName(SERIALIZED_NAME_IS_DTN)
  private Boolean isDtn;

  public static final String SERIALIZED_NAME_CAN_EXEC = "canExec";
  @SerializedName(SERIALIZED_NAME_CAN_EXEC)
  private Boolean canExec;

  public static final String SERIALIZED_NAME_JOB_WORKING_DIR = "jobWorkingDir";
  @SerializedName(SERIALIZED_NAME_JOB_WORKING_DIR)
  private String jobWorkingDir;

  public static final String SERIALIZED_NAME_JOB_ENV_VARIABLES = "jobEnvVariables";
  @SerializedName(SERIALIZED_NAME_JOB_ENV_VARIABLES)
  private List<KeyValueString> jobEnvVariables = null;

  /**
   * Stored exactly as given. No check here ties it to jobMaxJobsPerUser, so a per-user limit
   * larger than the overall limit is accepted.
   */
  public static final String SERIALIZED_NAME_JOB_MAX_JOBS = "jobMaxJobs";
  @SerializedName(SERIALIZED_NAME_JOB_MAX_JOBS)
  private Integer jobMaxJobs;

  public static final String SERIALIZED_NAME_JOB_MAX_JOBS_PER_USER = "jobMaxJobsPerUser";
  @SerializedName(SERIALIZED_NAME_JOB_MAX_JOBS_PER_USER)
  private Integer jobMaxJobsPerUser;

  public static final String SERIALIZED_NAME_JOB_IS_BATCH = "jobIsBatch";
  @SerializedName(SERIALIZED_NAME_JOB_IS_BATCH)
  private Boolean jobIsBatch;

  public static final String SERIALIZED_NAME_BATCH_SCHEDULER = "batchScheduler";
  @SerializedName(SERIALIZED_NAME_BATCH_SCHEDULER)
  private String batchScheduler;

  /**
   * Starts null like the other lists and is appended to by addBatchLogicalQueuesItem.
   */
  public static final String SERIALIZED_NAME_BATCH_LOGICAL_QUEUES = "batchLogicalQueues";
  @SerializedName(SERIALIZED_NAME_BATCH_LOGICAL_QUEUES)
  private List<LogicalQueue> batchLogicalQueues = null;

  public static final String SERIALIZED_NAME_BATCH_DEFAULT_LOGICAL_QUEUE = "batchDefaultLogicalQueue";
  @SerializedName(SERIALIZED_NAME_BATCH_DEFAULT_LOGICAL_QUEUE)
  private String batchDefaultLogicalQueue;

  public static final String SERIALIZED_NAME_JOB_CAPABILITIES = "jobCapabilities";
  @SerializedName(SERIALIZED_NAME_JOB_CAPABILITIES)
  private List<Capability> jobCapabilities = null;

  public static final String SERIALIZED_NAME_TAGS = "tags";
  @SerializedName(SERIALIZED_NAME_TAGS)
  private List<String> tags = null;

  /**
   * Declared as Object, so Gson writes whatever runtime value it holds. When reading JSON into
   * this field, Gson has no target class and builds generic maps, lists, strings, numbers or
   * booleans instead.
   */
  public static final String SERIALIZED_NAME_NOTES = "notes";
  @SerializedName(SERIALIZED_NAME_NOTES)
  private Object notes;

  /**
   * Chainable form of setId: it writes the same field and returns this, so a call chain such as
   * new ReqCreateSystem().id("s1").host("h") fills one object step by step.
   */
  public ReqCreateSystem id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getId() {
    return id;
  }

  /**
   * Void form for code that expects bean setters. It and id(...) overwrite each other, so the last
   * call wins.
   */
  public void setId(String id) {
    this.id = id;
  }

  public ReqCreateSystem description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Takes the enum, not a string, so a caller building the request in Java cannot pass a value
   * outside the declared constants, though it can pass null.
   */
  public ReqCreateSystem systemType(SystemTypeEnum systemType) {
    this.systemType = systemType;
    return this;
  }

   /**
   * System type LINUX or OBJECT_STORE
   * @return systemType
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public SystemTypeEnum getSystemType() {
    return systemType;
  }

  public void setSystemType(SystemTypeEnum systemType) {
    this.systemType = systemType;
  }

  public ReqCreateSystem owner(String owner) {
    this.owner = owner;
    return this;
  }

   /**
   * Get owner
   * @return owner
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public ReqCreateSystem host(String host) {
    this.host = host;
    return this;
  }

   /**
   * Get host
   * @return host
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public ReqCreateSystem enabled(Boolean enabled) {
    this.enabled = enabled;
    return this;
  }

   /**
   * Get enabled
   * @return enabled
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  public ReqCreateSystem effectiveUserId(String effectiveUserId) {
    this.effectiveUserId = effectiveUserId;
    return this;
  }

   /**
   * Get effectiveUserId
   * @return effectiveUserId
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getEffectiveUserId() {
    return effectiveUserId;
  }

  public void setEffectiveUserId(String effectiveUserId) {
    this.effectiveUserId = effectiveUserId;
  }

  public ReqCreateSystem defaultAuthnMethod(DefaultAuthnMethodEnum defaultAuthnMethod) {
    this.defaultAuthnMethod = defaultAuthnMethod;
    return this;
  }

   /**
   * Default authorization method for the system
   * @return defaultAuthnMethod
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public DefaultAuthnMethodEnum getDefaultAuthnMethod() {
    return defaultAuthnMethod;
  }

  public void setDefaultAuthnMethod(DefaultAuthnMethodEnum defaultAuthnMethod) {
    this.defaultAuthnMethod = defaultAuthnMethod;
  }

  /**
   * Stores the reference, so later changes to the Credential object are visible through this
   * request.
   */
  public ReqCreateSystem authnCredential(Credential authnCredential) {
    this.authnCredential = authnCredential;
    return this;
  }

   /**
   * Get authnCredential
   * @return authnCredential
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Credential getAuthnCredential() {
    return authnCredential;
  }

  public void setAuthnCredential(Credential authnCredential) {
    this.authnCredential = authnCredential;
  }

  public ReqCreateSystem bucketName(String bucketName) {
    this.bucketName = bucketName;
    return this;
  }

   /**
   * Get bucketName
   * @return bucketName
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getBucketName() {
    return bucketName;
  }

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  public ReqCreateSystem rootDir(String rootDir) {
    this.rootDir = rootDir;
    return this;
  }

   /**
   * Get rootDir
   * @return rootDir
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getRootDir() {
    return rootDir;
  }

  public void setRootDir(String rootDir) {
    this.rootDir = rootDir;
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes the caller makes show up here, and
   * addTransferMethodsItem adds into that same list.
   */
  public ReqCreateSystem transferMethods(List<TransferMethodsEnum> transferMethods) {
    this.transferMethods = transferMethods;
    return this;
  }

  /**
   * Creates an ArrayList only while the field is still null, then appends. There is no duplicate
   * check, so adding SFTP twice leaves [SFTP, SFTP]. If the stored list was passed in and cannot
   * be modified, add throws UnsupportedOperationException.
   */
  public ReqCreateSystem addTransferMethodsItem(TransferMethodsEnum transferMethodsItem) {
    if (this.transferMethods == null) {
      this.transferMethods = new ArrayList<TransferMethodsEnum>();
    }
    this.transferMethods.add(transferMethodsItem);
    return this;
  }

   /**
   * Supported transfer methods (set of {SFTP,S3}).
   * @return transferMethods
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public List<TransferMethodsEnum> getTransferMethods() {
    // Returns the stored list itself, so a caller that adds to the result changes this object. The
    // result is null when nothing was set or added.
    return transferMethods;
  }

  public void setTransferMethods(List<TransferMethodsEnum> transferMethods) {
    this.transferMethods = transferMethods;
  }

  public ReqCreateSystem port(Integer port) {
    this.port = port;
    return this;
  }

   /**
   * Get port
   * @return port
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Integer getPort() {
    return port;
  }

  public void setPort(Integer port) {
    this.port = port;
  }

  public ReqCreateSystem useProxy(Boolean useProxy) {
    this.useProxy = useProxy;
    return this;
  }

   /**
   * Get useProxy
   * @return useProxy
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Boolean getUseProxy() {
    return useProxy;
  }

  public void setUseProxy(Boolean useProxy) {
    this.useProxy = useProxy;
  }

  public ReqCreateSystem proxyHost(String proxyHost) {
    this.proxyHost = proxyHost;
    return this;
  }

   /**
   * Get proxyHost
   * @return proxyHost
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getProxyHost() {
    return proxyHost;
  }

  public void setProxyHost(String proxyHost) {
    this.proxyHost = proxyHost;
  }

  public ReqCreateSystem proxyPort(Integer proxyPort) {
    this.proxyPort = proxyPort;
    return this;
  }

   /**
   * Get proxyPort
   * @return proxyPort
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Integer getProxyPort() {
    return proxyPort;
  }

  public void setProxyPort(Integer proxyPort) {
    this.proxyPort = proxyPort;
  }

  public ReqCreateSystem dtnSystemId(String dtnSystemId) {
    this.dtnSystemId = dtnSystemId;
    return this;
  }

   /**
   * Get dtnSystemId
   * @return dtnSystemId
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getDtnSystemId() {
    return dtnSystemId;
  }

  public void setDtnSystemId(String dtnSystemId) {
    this.dtnSystemId = dtnSystemId;
  }

  public ReqCreateSystem dtnMountPoint(String dtnMountPoint) {
    this.dtnMountPoint = dtnMountPoint;
    return this;
  }

   /**
   * Get dtnMountPoint
   * @return dtnMountPoint
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getDtnMountPoint() {
    return dtnMountPoint;
  }

  public void setDtnMountPoint(String dtnMountPoint) {
    this.dtnMountPoint = dtnMountPoint;
  }

  public ReqCreateSystem dtnMountSourcePath(String dtnMountSourcePath) {
    this.dtnMountSourcePath = dtnMountSourcePath;
    return this;
  }

   /**
   * Get dtnMountSourcePath
   * @return dtnMountSourcePath
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getDtnMountSourcePath() {
    return dtnMountSourcePath;
  }

  public void setDtnMountSourcePath(String dtnMountSourcePath) {
    this.dtnMountSourcePath = dtnMountSourcePath;
  }

  public ReqCreateSystem isDtn(Boolean isDtn) {
    this.isDtn = isDtn;
    return this;
  }

   /**
   * Get isDtn
   * @return isDtn
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Boolean getIsDtn() {
    return isDtn;
  }

  public void setIsDtn(Boolean isDtn) {
    this.isDtn = isDtn;
  }

  public ReqCreateSystem canExec(Boolean canExec) {
    this.canExec = canExec;
    return this;
  }

   /**
   * Get canExec
   * @return canExec
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Boolean getCanExec() {
    return canExec;
  }

  public void setCanExec(Boolean canExec) {
    this.canExec = canExec;
  }

  public ReqCreateSystem jobWorkingDir(String jobWorkingDir) {
    this.jobWorkingDir = jobWorkingDir;
    return this;
  }

   /**
   * Get jobWorkingDir
   * @return jobWorkingDir
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getJobWorkingDir() {
    return jobWorkingDir;
  }

  public void setJobWorkingDir(String jobWorkingDir) {
    this.jobWorkingDir = jobWorkingDir;
  }

  public ReqCreateSystem jobEnvVariables(List<KeyValueString> jobEnvVariables) {
    this.jobEnvVariables = jobEnvVariables;
    return this;
  }

  /**
   * Same lazy start as addTransferMethodsItem. Entries keep insertion order, and two entries with
   * the same key are both kept because nothing here compares them.
   */
  public ReqCreateSystem addJobEnvVariablesItem(KeyValueString jobEnvVariablesItem) {
    if (this.jobEnvVariables == null) {
      this.jobEnvVariables = new ArrayList<KeyValueString>();
    }
    this.jobEnvVariables.add(jobEnvVariablesItem);
    return this;
  }

   /**
   * Get jobEnvVariables
   * @return jobEnvVariables
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public List<KeyValueString> getJobEnvVariables() {
    return jobEnvVariables;
  }

  public void setJobEnvVariables(List<KeyValueString> jobEnvVariables) {
    this.jobEnvVariables = jobEnvVariables;
  }

  public ReqCreateSystem jobMaxJobs(Integer jobMaxJobs) {
    this.jobMaxJobs = jobMaxJobs;
    return this;
  }

   /**
   * Get jobMaxJobs
   * @return jobMaxJobs
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Integer getJobMaxJobs() {
    return jobMaxJobs;
  }

  public void setJobMaxJobs(Integer jobMaxJobs) {
    this.jobMaxJobs = jobMaxJobs;
  }

  public ReqCreateSystem jobMaxJobsPerUser(Integer jobMaxJobsPerUser) {
    this.jobMaxJobsPerUser = jobMaxJobsPerUser;
    return this;
  }

   /**
   * Get jobMaxJobsPerUser
   * @return jobMaxJobsPerUser
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Integer getJobMaxJobsPerUser() {
    return jobMaxJobsPerUser;
  }

  public void setJobMaxJobsPerUser(Integer jobMaxJobsPerUser) {
    this.jobMaxJobsPerUser = jobMaxJobsPerUser;
  }

  public ReqCreateSystem jobIsBatch(Boolean jobIsBatch) {
    this.jobIsBatch = jobIsBatch;
    return this;
  }

   /**
   * Get jobIsBatch
   * @return jobIsBatch
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Boolean getJobIsBatch() {
    return jobIsBatch;
  }

  public void setJobIsBatch(Boolean jobIsBatch) {
    this.jobIsBatch = jobIsBatch;
  }

  public ReqCreateSystem batchScheduler(String batchScheduler) {
    this.batchScheduler = batchScheduler;
    return this;
  }

   /**
   * Get batchScheduler
   * @return batchScheduler
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getBatchScheduler() {
    return batchScheduler;
  }

  public void setBatchScheduler(String batchScheduler) {
    this.batchScheduler = batchScheduler;
  }

  public ReqCreateSystem batchLogicalQueues(List<LogicalQueue> batchLogicalQueues) {
    this.batchLogicalQueues = batchLogicalQueues;
    return this;
  }

  /**
   * Queues are appended in call order. Nothing here checks that batchDefaultLogicalQueue names one
   * of them.
   */
  public ReqCreateSystem addBatchLogicalQueuesItem(LogicalQueue batchLogicalQueuesItem) {
    if (this.batchLogicalQueues == null) {
      this.batchLogicalQueues = new ArrayList<LogicalQueue>();
    }
    this.batchLogicalQueues.add(batchLogicalQueuesItem);
    return this;
  }

   /**
   * Get batchLogicalQueues
   * @return batchLogicalQueues
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public List<LogicalQueue> getBatchLogicalQueues() {
    return batchLogicalQueues;
  }

  public void setBatchLogicalQueues(List<LogicalQueue> batchLogicalQueues) {
    this.batchLogicalQueues = batchLogicalQueues;
  }

  public ReqCreateSystem batchDefaultLogicalQueue(String batchDefaultLogicalQueue) {
    this.batchDefaultLogicalQueue = batchDefaultLogicalQueue;
    return this;
  }

   /**
   * Get batchDefaultLogicalQueue
   * @return batchDefaultLogicalQueue
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public String getBatchDefaultLogicalQueue() {
    return batchDefaultLogicalQueue;
  }

  public void setBatchDefaultLogicalQueue(String batchDefaultLogicalQueue) {
    this.batchDefaultLogicalQueue = batchDefaultLogicalQueue;
  }

  public ReqCreateSystem jobCapabilities(List<Capability> jobCapabilities) {
    this.jobCapabilities = jobCapabilities;
    return this;
  }

  /**
   * Lazily creates the list, then appends; capabilities are neither merged nor checked against
   * each other.
   */
  public ReqCreateSystem addJobCapabilitiesItem(Capability jobCapabilitiesItem) {
    if (this.jobCapabilities == null) {
      this.jobCapabilities = new ArrayList<Capability>();
    }
    this.jobCapabilities.add(jobCapabilitiesItem);
    return this;
  }

   /**
   * Get jobCapabilities
   * @return jobCapabilities
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public List<Capability> getJobCapabilities() {
    return jobCapabilities;
  }

  public void setJobCapabilities(List<Capability> jobCapabilities) {
    this.jobCapabilities = jobCapabilities;
  }

  public ReqCreateSystem tags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  /**
   * Same pattern for tags: adding "a" and then "a" again gives a two-entry list ["a", "a"].
   */
  public ReqCreateSystem addTagsItem(String tagsItem) {
    if (this.tags == null) {
      this.tags = new ArrayList<String>();
    }
    this.tags.add(tagsItem);
    return this;
  }

   /**
   * Get tags
   * @return tags
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * Accepts any object; how it looks in JSON depends on how Gson serializes that object's runtime
   * class.
   */
  public ReqCreateSystem notes(Object notes) {
    this.notes = notes;
    return this;
  }

   /**
   * Get notes
   * @return notes
  **/
  @Nullable
  @ApiModelProperty(value = "")

  public Object getNotes() {
    return notes;
  }

  public void setNotes(Object notes) {
    this.notes = notes;
  }


  /**
   * Value equality over every field. The getClass test means an instance of a subclass never
   * equals a plain ReqCreateSystem, in either direction.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReqCreateSystem reqCreateSystem = (ReqCreateSystem) o;
    // Objects.equals counts two nulls as equal and otherwise calls the field's own equals. For the
    // lists this is order-sensitive, so [SFTP, S3] and [S3, SFTP] differ, and a null list differs
    // from an empty one.
    return Objects.equals(this.id, reqCreateSystem.id) &&
        Objects.equals(this.description, reqCreateSystem.description) &&
        Objects.equals(this.systemType, reqCreateSystem.systemType) &&
        Objects.equals(this.owner, reqCreateSystem.owner) &&
        Objects.equals(this.host, reqCreateSystem.host) &&
        Objects.equals(this.enabled, reqCreateSystem.enabled) &&
        Objects.equals(this.effectiveUserId, reqCreateSystem.effectiveUserId) &&
        Objects.equals(this.defaultAuthnMethod, reqCreateSystem.defaultAuthnMethod) &&
        Objects.equals(this.authnCredential, reqCreateSystem.authnCredential) &&
        Objects.equals(this.bucketName, reqCreateSystem.bucketName) &&
        Objects.equals(this.rootDir, reqCreateSystem.rootDir) &&
        Objects.equals(this.transferMethods, reqCreateSystem.transferMethods) &&
        Objects.equals(this.port, reqCreateSystem.port) &&
        Objects.equals(this.useProxy, reqCreateSystem.useProxy) &&
        Objects.equals(this.proxyHost, reqCreateSystem.proxyHost) &&
        Objects.equals(this.proxyPort, reqCreateSystem.proxyPort) &&
        Objects.equals(this.dtnSystemId, reqCreateSystem.dtnSystemId) &&
        Objects.equals(this.dtnMountPoint, reqCreateSystem.dtnMountPoint) &&
        Objects.equals(this.dtnMountSourcePath, reqCreateSystem.dtnMountSourcePath) &&
        Objects.equals(this.isDtn, reqCreateSystem.isDtn) &&
        Objects.equals(this.canExec, reqCreateSystem.canExec) &&
        Objects.equals(this.jobWorkingDir, reqCreateSystem.jobWorkingDir) &&
        Objects.equals(this.jobEnvVariables, reqCreateSystem.jobEnvVariables) &&
        Objects.equals(this.jobMaxJobs, reqCreateSystem.jobMaxJobs) &&
        Objects.equals(this.jobMaxJobsPerUser, reqCreateSystem.jobMaxJobsPerUser) &&
        Objects.equals(this.jobIsBatch, reqCreateSystem.jobIsBatch) &&
        Objects.equals(this.batchScheduler, reqCreateSystem.batchScheduler) &&
        Objects.equals(this.batchLogicalQueues, reqCreateSystem.batchLogicalQueues) &&
        Objects.equals(this.batchDefaultLogicalQueue, reqCreateSystem.batchDefaultLogicalQueue) &&
        Objects.equals(this.jobCapabilities, reqCreateSystem.jobCapabilities) &&
        Objects.equals(this.tags, reqCreateSystem.tags) &&
        Objects.equals(this.notes, reqCreateSystem.notes);
  }

  /**
   * Hashes the same fields that equals compares, so equal objects get equal hashes. Every field is
   * mutable, so changing one after using the object as a HashSet element or HashMap key changes
   * its hash, and the entry can then no longer be found.
   */
  @Override
  public int hashCode() {
    // Objects.hash combines the values in this order and counts a null field as 0, so unset fields
    // still take part.
    return Objects.hash(id, description, systemType, owner, host, enabled, effectiveUserId, defaultAuthnMethod, authnCredential, bucketName, rootDir, transferMethods, port, useProxy, proxyHost, proxyPort, dtnSystemId, dtnMountPoint, dtnMountSourcePath, isDtn, canExec, jobWorkingDir, jobEnvVariables, jobMaxJobs, jobMaxJobsPerUser, jobIsBatch, batchScheduler, batchLogicalQueues, batchDefaultLogicalQueue, jobCapabilities, tags, notes);
  }


  /**
   * Builds a multi-line text with one line per field, including unset ones, and uses
   * toIndentedString so nested values line up under their label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReqCreateSystem {\n");
    
    // With only id "s1" set, the output is the header line, then "    id: s1", then "
    // description: null", and so on for every field, ending with a closing brace.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    // Enum fields print through their toString, which is the wire string, so this line reads
    // "systemType: LINUX" when set.
    sb.append("    systemType: ").append(toIndentedString(systemType)).append("\n");
    sb.append("    owner: ").append(toIndentedString(owner)).append("\n");
    sb.append("    host: ").append(toIndentedString(host)).append("\n");
    sb.append("    enabled: ").append(toIndentedString(enabled)).append("\n");
    sb.append("    effectiveUserId: ").append(toIndentedString(effectiveUserId)).append("\n");
    sb.append("    defaultAuthnMethod: ").append(toIndentedString(defaultAuthnMethod)).append("\n");
    // The nested Credential prints through its own toString, and any newlines in it are indented
    // four more spaces.
    sb.append("    authnCredential: ").append(toIndentedString(authnCredential)).append("\n");
    sb.append("    bucketName: ").append(toIndentedString(bucketName)).append("\n");
    sb.append("    rootDir: ").append(toIndentedString(rootDir)).append("\n");
    // List fields print through the list's own toString, for example [SFTP, S3], with each
    // element's text as that element's toString gives it.
    sb.append("    transferMethods: ").append(toIndentedString(transferMethods)).append("\n");
    sb.append("    port: ").append(toIndentedString(port)).append("\n");
    sb.append("    useProxy: ").append(toIndentedString(useProxy)).append("\n");
    sb.append("    proxyHost: ").append(toIndentedString(proxyHost)).append("\n");
    sb.append("    proxyPort: ").append(toIndentedString(proxyPort)).append("\n");
    sb.append("    dtnSystemId: ").append(toIndentedString(dtnSystemId)).append("\n");
    sb.append("    dtnMountPoint: ").append(toIndentedString(dtnMountPoint)).append("\n");
    sb.append("    dtnMountSourcePath: ").append(toIndentedString(dtnMountSourcePath)).append("\n");
    sb.append("    isDtn: ").append(toIndentedString(isDtn)).append("\n");
    sb.append("    canExec: ").append(toIndentedString(canExec)).append("\n");
    sb.append("    jobWorkingDir: ").append(toIndentedString(jobWorkingDir)).append("\n");
    sb.append("    jobEnvVariables: ").append(toIndentedString(jobEnvVariables)).append("\n");
    sb.append("    jobMaxJobs: ").append(toIndentedString(jobMaxJobs)).append("\n");
    sb.append("    jobMaxJobsPerUser: ").append(toIndentedString(jobMaxJobsPerUser)).append("\n");
    sb.append("    jobIsBatch: ").append(toIndentedString(jobIsBatch)).append("\n");
    sb.append("    batchScheduler: ").append(toIndentedString(batchScheduler)).append("\n");
    sb.append("    batchLogicalQueues: ").append(toIndentedString(batchLogicalQueues)).append("\n");
    sb.append("    batchDefaultLogicalQueue: ").append(toIndentedString(batchDefaultLogicalQueue)).append("\n");
    sb.append("    jobCapabilities: ").append(toIndentedString(jobCapabilities)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    notes: ").append(toIndentedString(notes)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null becomes the text null rather than causing a NullPointerException, which lets toString
    // print unset fields.
    if (o == null) {
      return "null";
    }
    // Only the lines after the first are shifted, because the first line continues after the field
    // label: "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
