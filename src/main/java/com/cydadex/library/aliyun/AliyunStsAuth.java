/*
 * Plain holder for one set of Aliyun STS temporary credentials: access key id, access key secret,
 * security token and expiration. Each field has one getter and one setter, with no checks or
 * conversion.
 */
package com.cydadex.library.aliyun;

public class AliyunStsAuth {
    private String AccessKeyId;
    
    private String AccessKeySecret;
    
    private String SecurityToken;
    
    /**
     * Kept as the raw string it was set with; nothing in this class parses it or compares it with
     * the current time.
     */
    private String Expiration;
    
    public String getAccessKeyId() {
        return AccessKeyId;
    }
    
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }
    
    public String getAccessKeySecret() {
        return AccessKeySecret;
    }
    
    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }
    
    public String getSecurityToken() {
        return SecurityToken;
    }
    
    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
    
    public String getExpiration() {
        return Expiration;
    }
    
    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
