/*
 * Request body for phone verification, holding a message token, an optional code, a force-replace
 * flag and two fixed type numbers. The one-argument constructor delegates to the full one with a
 * null code and forceReplace false. Two nested token classes carry role, phone and code, and the
 * native variant adds a password.
 */
package com.allalix.yxrequest.userRegister.request;

import java.io.Serializable;

public class BindPhoneReq implements Serializable {

    private String code;

    /**
     * Starts at 2 through the field initializer; no constructor or setter changes it.
     */
    private int verificationType = 2;

    private String verificationMsgToken;

    private int deviceType;

    private boolean forceReplace;

    public BindPhoneReq(String verificationMsgToken) {
        this(verificationMsgToken, null, false);
    }

    public BindPhoneReq(String verificationMsgToken, String code, boolean forceReplace) {
        this.verificationMsgToken = verificationMsgToken;
        // Every instance gets deviceType 1, because the short constructor also runs this one.
        this.deviceType = 1;
        this.code = code;
        this.forceReplace = forceReplace;
    }


    public static class ImportedMsgToken implements Serializable {

        private int roleType;

        private String phoneNumber;

        private String verificationCode;

        public ImportedMsgToken(int roleType, String phoneNumber, String verificationCode){
            this.roleType = roleType;
            this.phoneNumber = phoneNumber;
            this.verificationCode = verificationCode;
        }
    }

    /**
     * Passes roleType, phoneNumber and verificationCode to super, then adds the password.
     */
    public static class NativeMsgToken extends ImportedMsgToken implements Serializable {
        private String password;

        public NativeMsgToken(int roleType, String phoneNumber, String verificationCode, String password){
            super(roleType, phoneNumber, verificationCode);
            this.password = password;
        }

    }

}
