/*
 * Wraps a list of notice entries, each with project and notice ids, title, address, mark and
 * timestamps, all stored as strings.
 */
package com.melvotia.hcsj.model.entity;

import java.util.List;

public class Notice {
    public List<NoticesBean> notices;

    public static class NoticesBean {
        public String projectId;
        public String noticeId;
        public String title;
        public String url;
        public String mark;
        public String createdAt;
        public String updatedAt;
    }
}
