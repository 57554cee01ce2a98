// Stands in for the update library's update record, read from the update JSON.
package com.vector.update_app;

public class UpdateAppBean {
    String update;
    String new_version;
    String update_log;
    String target_size;
    String apk_file_url;
    boolean constraint;
}
