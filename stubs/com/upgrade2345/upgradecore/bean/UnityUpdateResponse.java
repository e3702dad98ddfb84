/* Stand-in for the upgrade SDK's update answer: the fields of the update server's JSON reply. */
package com.upgrade2345.upgradecore.bean;

public class UnityUpdateResponse {
    /** Version code of the offered package. */
    private String version;
    /** Version name shown to the user. */
    private String user_version;
    /** 2 is a forced upgrade, anything else a normal one. */
    private int update_level;
    /** The tip policy: its type, the count or days that go with it, the daily limit, the quiet days after an install. */
    private int notice_type;
    private int notice_num;
    private int remind_num;
    private int recent_install_num;
    private String download_url;
    private transient boolean fromManualCheck;

    public String getVersion() {
        return version;
    }

    public String getUser_version() {
        return user_version;
    }

    public int getUpdate_level() {
        return update_level;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public int getNotice_num() {
        return notice_num;
    }

    public int getRemind_num() {
        return remind_num;
    }

    public int getRecent_install_num() {
        return recent_install_num;
    }

    public String getDownload_url() {
        return download_url;
    }

    public boolean isFromManualCheck() {
        return fromManualCheck;
    }

    public void setFromManualCheck(boolean manual) {
        fromManualCheck = manual;
    }
}
