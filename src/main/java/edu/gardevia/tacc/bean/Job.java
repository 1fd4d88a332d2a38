/*
 * Holds one job record whose JSON names come from the @JsonProperty annotations on its accessors,
 * such as charge_number and start_time, with _id and _rev carrying the document identity and
 * revision. Times are kept as strings and parsed to Date on demand. matchString flattens the key
 * fields into one string for comparing records. The inherited toJsonString uses Java field names
 * instead and skips the two private fields.
 */
package edu.gardevia.tacc.bean;

import java.text.DecimalFormat;
import java.util.Date;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.annotate.JsonProperty;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Job extends AbstractBean
{
	// database bean fields
    private String docId;
    private String docRev;
	protected String chargeNumber;
	protected String resourceName;
	protected String jobName;
	protected int processors;
	protected String startTime;
	protected int gridId;
	protected String queue;
	protected String portalUsername;
	protected String localJobId;
	protected double sus;
	protected String endTime;
	protected String submitTime;
	protected String localUsername;
	protected JsonNode[] attributes;
	protected int nodes;
	protected String jobId;
	protected int walltime;
	
    @JsonProperty("_id")
    public String getDocId() { return docId; }
    @JsonProperty("_id")
    public void setDocId(String docId) { this.docId = docId;}
    
    @JsonProperty("_rev")
    public String getDocRev() { return docRev; }
    @JsonProperty("_rev")
    public void setDocRev(String docRev) { this.docRev = docRev;}

    @JsonProperty("charge_number")
	public String getChargeNumber() {
		return chargeNumber;
	}

    @JsonProperty("charge_number")
	public void setChargeNumber(String chargeNumber) {
		this.chargeNumber = chargeNumber;
	}

    @JsonProperty("resource_name")
	public String getResourceName() {
		return resourceName;
	}

    @JsonProperty("resource_name")
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

    @JsonProperty("name")
	public String getJobName() {
		return jobName;
	}

    @JsonProperty("name")
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

    @JsonProperty("processors")
	public int getProcessors() {
		return processors;
	}


    @JsonProperty("processors")
	public void setProcessors(int processors) {
		this.processors = processors;
	}

    @JsonProperty("start_time")
	public String getStartTime() {
		return startTime;
	}

    @JsonProperty("start_time")
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Date getStartTimeAsDate() {
		// Expects yyyy-MM-dd HH:mm:ss followed by an offset with a colon, such as +05:30; text in
		// any other shape makes parseDateTime throw IllegalArgumentException.
		DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ssZZ").parseDateTime(startTime);
		return dt.toDate();
	}
	
    @JsonProperty("grid_id")
	public int getGridId() {
		return gridId;
	}

    @JsonProperty("grid_id")
	public void setGridId(int gridId) {
		this.gridId = gridId;
	}

    @JsonProperty("queue")
	public String getQueue() {
		return queue;
	}

    @JsonProperty("queue")
	public void setQueue(String queue) {
		this.queue = queue;
	}

    @JsonProperty("tgup_username")
	public String getPortalUsername() {
		return portalUsername;
	}

    @JsonProperty("tgup_username")
	public void setPortalUsername(String username) {
		this.portalUsername = username;
	}

    @JsonProperty("local_id")
	public String getLocalJobId() {
		return localJobId;
	}

    @JsonProperty("local_id")
	public void setLocalJobId(String localJobId) {
		this.localJobId = localJobId;
	}

    @JsonProperty("sus")
	public double getSus() {
		return sus;
	}

    @JsonProperty("sus")
	public void setSus(double sus) {
		this.sus = sus;
	}
	
    @JsonProperty("end_time")
	public String getEndTime() {
		return endTime;
	}

    @JsonProperty("end_time")
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Date getEndTimeAsDate() {
		// Uses the same pattern and failure rule as getStartTimeAsDate.
		DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ssZZ").parseDateTime(endTime);
		return dt.toDate();
	}
	
    @JsonProperty("submit_time")
	public String getSubmitTime() {
		return submitTime;
	}

    @JsonProperty("submit_time")
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	
	public Date getSubmitTimeAsDate() {
		// Uses the same pattern and failure rule as getStartTimeAsDate.
		DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ssZZ").parseDateTime(submitTime);
		return dt.toDate();
	}

    @JsonProperty("owner")
	public String getLocalUsername() {
		return localUsername;
	}

    @JsonProperty("owner")
	public void setLocalUsername(String username) {
		this.localUsername = username;
	}
	
	public JsonNode[] getAttributes() {
		return attributes;
	}

	public void setAttributes(JsonNode[] attributes) {
		this.attributes = attributes;
	}
	
    @JsonProperty("nodes")
	public int getNodes() {
		return nodes;
	}

    @JsonProperty("nodes")
	public void setNodes(int nodes) {
		this.nodes = nodes;
	}

    /**
     * Maps to id, which is separate from the _id document key held in docId.
     */
    @JsonProperty("id")
	public String getJobId()
    {
		return jobId;
	}

    @JsonProperty("id")
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

    @JsonProperty("walltime")
	public int getWalltime() {
		return walltime;
	}

    @JsonProperty("walltime")
	public void setWalltime(int walltime) {
		this.walltime = walltime;
	}

	@Override
	public String toString() {
		return "JobBean [chargeNumber=" + chargeNumber + ", resourceName="
				+ resourceName + ", jobName=" + jobName + ", processors="
				+ processors + ", startTime=" + startTime + ", gridId="
				+ gridId + ", queue=" + queue + ", portalUsername="
				+ portalUsername + ", localJobId=" + localJobId + ", sus="
				+ sus + ", endTime=" + endTime + ", submitTime=" + submitTime
				+ ", localUsername=" + localUsername + ", attributes="
				+ attributes + ", nodes=" + nodes + ", jobId=" + jobId
				+ ", walltime=" + walltime + "]";
	}
    
    /**
     * Builds a string of the job's key fields, used to match it against another record
     */
    public String matchString()
    {
    	// Renders at least one integer digit and exactly four decimals.
    	DecimalFormat df = new DecimalFormat("#0.0000"); 
    	
    	// Joins the values without separators, so two records match only when every part renders
    	// the same text: walltime 90 becomes 1.5000, sus 12.0 stays 12.0, and a null string field
    	// becomes null.
    	return chargeNumber + jobId + jobName + startTime + endTime + queue
    			+ processors + df.format(walltime/60.0) + sus;
    }
}
