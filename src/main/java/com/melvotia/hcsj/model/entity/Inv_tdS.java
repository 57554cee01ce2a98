/*
 * Holds a count plus a list of user rows. count is a separate field, so nothing ties it to the
 * size of rows.
 */
package com.melvotia.hcsj.model.entity;

import java.util.List;

public class Inv_tdS {
    public int count;
    public List<RowsBean> rows;

    public static class RowsBean {
        public int id;
        public String phone;
        public String nickName;
        public int sex;
        public String avatar;
        public boolean verified;
        public int level;
        public String createdAt;
        public String updatedAt;
    }
}
