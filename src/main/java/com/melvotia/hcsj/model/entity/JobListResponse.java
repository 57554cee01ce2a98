/*
 * Public fields and nested static classes only, so a reply is read as data.jobList and then
 * per-job fields such as start, done and times; there is no behaviour.
 */
package com.melvotia.hcsj.model.entity;

import java.util.List;

/**
 * Wraps a job list with code, codeString and message. Unlike in Job, its condition bean classes
 * have no fields.
 */
public class JobListResponse {
    public int code;
    public String codeString;
    public DataBean data;
    public String message;

    public static class DataBean {
        /**
         * No default is assigned, so jobList, like every object field here, stays null unless
         * something sets it.
         */
        public List<JobListBean> jobList;

        public static class JobListBean {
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
            /**
             * Element type is left open, unlike Job, where entries are typed as String.
             */
            public List<?> notFinished;
            public List<String> rewardBox;

            public static class OpenConditionBean {
            }

            public static class DoneConditionBean {
            }

            public static class DoneDetailsBean {
            }
        }
    }
}
