package com.cydadex.library.account;

/**
 * The signed-in user, as the page hands it over (parsed by fastjson) and as UserManage stores it
 * (Gson).
 */
public class UserInfo {

    private String userId;

    private String accountName;

    private String access_token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
