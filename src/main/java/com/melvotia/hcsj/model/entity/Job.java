package com.melvotia.hcsj.model.entity;

import java.util.List;

/**
 * Describes one job with its start and done flags, a times count, text fields, condition records
 * and two string lists. Each of the three nested classes wraps a single level field.
 */
public class Job {
    public boolean start;
    public boolean done;
    public int times;
    public String details;
    public String jobId;
    public String name;
    public OpenConditionBean openCondition;
    public DoneConditionBean doneCondition;
    public DoneDetailsBean doneDetails;
    public String cycle;
    public List<String> notFinished;
    public List<String> rewardBox;

    public static class OpenConditionBean {
        public int level;
    }

    public static class DoneConditionBean {
        public int level;
    }

    public static class DoneDetailsBean {
        /**
         * Here level is a String, while the open and done conditions hold it as an int.
         */
        public String level;
    }
}
